/*
 * Handles back-style buttons on several screens; each constructor fixes kind to the owner's type
 * (game 0, records 1, save 2, settings 3). The game case sends the current score to SaveActivity
 * through scoreLauncher instead of leaving. Records and settings pop their fragment, and the save
 * case asks the view to exit.
 */
package app.ui;

import android.view.View;

import fr.fentaro.pinup.fragment.RecordsFragment;
import fr.fentaro.pinup.fragment.SaveActivity;
import fr.fentaro.pinup.fragment.SettingsFragment;
import fr.fentaro.pinup.mvp.SavePresenter;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override public final void onClick(View v) { switch (kind) {
        case 0:
            GameFragment fragment = (GameFragment) target;
            // Null options mean default launch options. The game screen stays until ResultCallback
            // sees result 1.
            fragment.scoreLauncher.launch(fragment.score, null);
            break;
        case 1:
            ((RecordsFragment) target).getParentFragmentManager().popBackStack();
            break;
        case 2:
            SavePresenter presenter = ((SaveActivity) target).mPresenter;
            boolean shown = presenter.inputShown;
            // Passes true while the name field is still hidden and false once SaveClickListener
            // has shown it. For example, opening the save screen and pressing back at once calls
            // exit(true).
            presenter.getViewState().exit(!shown);
            break;
        default:
            ((SettingsFragment) target).getParentFragmentManager().popBackStack();
            break;
    } }

    public ViewClickListener(RecordsFragment f) { this.kind = 1; this.target = f; }
    public ViewClickListener(SaveActivity f) { this.kind = 2; this.target = f; }
    public ViewClickListener(SettingsFragment f) { this.kind = 3; this.target = f; }
    public ViewClickListener(GameFragment f) { this.kind = 0; this.target = f; }
}
