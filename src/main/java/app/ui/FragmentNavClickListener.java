package app.ui;

import android.view.View;

import androidx.fragment.app.g0_2;

import fr.fentaro.pinup.R;
import fr.fentaro.pinup.fragment.RecordsFragment;
import fr.fentaro.pinup.fragment.SettingsFragment;

/**
 * kind picks the destination: 0 is the game, 1 is records, and any other value is settings. Every
 * click builds a new fragment instance.
 */
public final class FragmentNavClickListener implements View.OnClickListener {
    public final int kind;
    public final g0_2 fragmentManager;

    @Override public final void onClick(View v) { switch (kind) {
        case 0:
            // All three branches make the same three calls and differ only in the fragment passed.
            fragmentManager.f(R.id.fragmentContainerView, new GameFragment());
            fragmentManager.c(null);
            fragmentManager.d();
            break;
        case 1:
            fragmentManager.f(R.id.fragmentContainerView, new RecordsFragment());
            fragmentManager.c(null);
            fragmentManager.d();
            break;
        default:
            fragmentManager.f(R.id.fragmentContainerView, new SettingsFragment());
            fragmentManager.c(null);
            fragmentManager.d();
            break;
    } }

    public FragmentNavClickListener(g0_2 fragmentManager, int kind) { this.kind = kind; this.fragmentManager = fragmentManager; }
}
