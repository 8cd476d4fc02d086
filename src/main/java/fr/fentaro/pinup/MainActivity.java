/*
 * Hosts the menu and the screens it opens. On creation it inflates activity_main, sets the same
 * system UI visibility flags as SplashActivity and SaveActivity, and registers a
 * SystemUiVisibilityListener for visibility changes.
 */
package fr.fentaro.pinup;

import android.os.Bundle;
import android.view.View;

import app.ui.web.SystemUiVisibilityListener;

import base.BaseActivity;

/**
 * Holds the menu and the screens it opens in R.id.fragmentContainerView.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(4871);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }
}
