/*
 * Builds the save screen from the score extra and carries out the presenter's SaveView calls. The
 * screen covers a name error on the input field, a server error dialog, showing the input, and
 * finishing with a result for the caller. SaveClickListener receives the input field and the
 * score, so the send step reads both from there.
 */
package fr.fentaro.pinup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.screens.SaveView;
import app.ui.DialogShowListener;
import app.ui.SaveClickListener;
import app.ui.ViewClickListener;
import app.ui.web.SystemUiVisibilityListener;

import fr.fentaro.pinup.R;
import fr.fentaro.pinup.mvp.SavePresenter;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

/**
 * Shows the game's score and sends it under a name. The "result" extra tells the game screen
 * whether to close (1) or stay (0).
 */
public class SaveActivity extends MvpAppCompatActivity implements SaveView {

    @InjectPresenter
    public SavePresenter mPresenter;
    /**
     * Shared with SaveClickListener and the SaveView methods; it is set in onCreate, so those must
     * run after onCreate.
     */
    public EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        hideSystemUi();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        // The back key finishes with this result, which the game screen reads as "stay".
        setResult(RESULT_CANCELED, new Intent());

        // A missing extra gives 0, which is shown and sent like any other score.
        int score = getIntent().getIntExtra("score", 0);
        ((TextView) findViewById(R.id.text_save_score)).setText(String.valueOf(score));
        input = findViewById(R.id.input_save_name);
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this, input, score));
        findViewById(R.id.btn_save_close).setOnClickListener(new ViewClickListener(this));
    }

    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(4871);
    }

    @Override
    public void emptyName() {
        input.setError(getString(R.string.msg_empty_name));
    }

    @Override
    public void serverError() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(getLayoutInflater().inflate(R.layout.alert_server_error, null))
                .create();
        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.show();
    }

    @Override
    public void showInput() {
        input.setVisibility(View.VISIBLE);
    }

    @Override
    public void exit(boolean finishing) {
        // This replaces the cancelled result set in onCreate: true sends result 1 and false sends
        // result 0, both with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("result", finishing ? 1 : 0));
        finish();
    }
}
