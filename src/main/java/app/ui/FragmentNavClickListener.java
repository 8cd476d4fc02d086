/*
 * Moves from a menu button to another screen. It replaces the fragment container with a new game
 * (kind 0), records (kind 1) or settings (any other kind) fragment, then pushes that change on the
 * back stack.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import fr.fentaro.pinup.R;
import fr.fentaro.pinup.fragment.RecordsFragment;
import fr.fentaro.pinup.fragment.SettingsFragment;

public final class FragmentNavClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Supplied by the caller and committed inside onClick, so the caller must not commit it as
     * well.
     */
    public final FragmentTransaction transaction;

    @Override public final void onClick(View v) { switch (kind) {
        case 0:
            transaction.replace(R.id.fragmentContainerView, new GameFragment());
            // Recording the replace unnamed lets a later popBackStack on the new screen restore
            // the fragment that was there before.
            transaction.addToBackStack(null);
            transaction.commit();
            break;
        case 1:
            transaction.replace(R.id.fragmentContainerView, new RecordsFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            break;
        default:
            transaction.replace(R.id.fragmentContainerView, new SettingsFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            break;
    } }

    public FragmentNavClickListener(FragmentTransaction transaction, int kind) { this.kind = kind; this.transaction = transaction; }
}
