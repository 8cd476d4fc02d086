/*
 * Re-applies full-screen system UI each time a dialog appears. kind chooses how: kinds 0 and 1 set
 * decor-view flags on the SettingsFragment's activity, and any other kind calls
 * SaveActivity.hideSystemUi.
 */
package app.ui;

import android.content.DialogInterface;

import fr.fentaro.pinup.fragment.SaveActivity;
import fr.fentaro.pinup.fragment.SettingsFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object owner;

    // 4871: immersive sticky full-screen flags with hidden navigation.
    @Override public final void onShow(DialogInterface dialog) { switch (kind) {
        case 0: ((SettingsFragment) owner).getActivity().getWindow().getDecorView().setSystemUiVisibility(4871); break;
        case 1: ((SettingsFragment) owner).getActivity().getWindow().getDecorView().setSystemUiVisibility(4871); break;
        default: ((SaveActivity) owner).hideSystemUi(); break;
    } }

    /**
     * Fixes kind at 2, which falls to the default branch. owner is cast according to kind, so kind
     * and owner type must match.
     */
    public DialogShowListener(SaveActivity owner) { this.kind = 2; this.owner = owner; }
    public DialogShowListener(SettingsFragment owner, int kind) { this.kind = kind; this.owner = owner; }
}
