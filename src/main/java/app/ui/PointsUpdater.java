/*
 * Connects two event sources to their screens: taps on a settings image list and score reports
 * from the Game view. kind records which constructor built the object and what owner and extra
 * hold. Kinds 0 and 1 carry a SettingsFragment and its bitmap list, and kind 2 carries a
 * GameFragment and its points label.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.TextView;

import app.screens.SettingsToggleListener;

import app.util.BitmapAdapter;
import app.util.BitmapUtils;

import fr.fentaro.pinup.fragment.SettingsFragment;
import fr.fentaro.pinup.util.Game;

import java.util.List;

public final class PointsUpdater implements BitmapAdapter.OnItemClickListener, Game.ScoreListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    /**
     * A tap on a settings list (kind 0 forms, 1 backgrounds) saves that image as the chosen one,
     * behind the wait notification.
     */
    @Override
    public void onItemClick(int position) {
        SettingsFragment fragment = (SettingsFragment) owner;
        // position indexes the list passed at construction, so it must be below that list's size.
        Bitmap bitmap = (Bitmap) ((List) extra).get(position);
        // The wait notification is shown before the save starts; SettingsToggleListener with code
        // 2 receives the result once the write ends.
        fragment.mPresenter.getViewState().showWaitNotification();
        // Only the forms-list kind writes form.png. Every other kind overwrites background.png,
        // the file the screens load before downloading.
        BitmapUtils.saveBitmap(fragment.getContext(), bitmap,
                kind == SettingsFragment.FORMS_LIST ? "form.png" : "background.png",
                new SettingsToggleListener(fragment.mPresenter, 2));
    }

    public PointsUpdater(SettingsFragment f, List l, int kind) { this.kind = kind; this.owner = f; this.extra = l; }
    public PointsUpdater(GameFragment f, TextView l) { this.kind = 2; this.owner = f; this.extra = l; }
}
