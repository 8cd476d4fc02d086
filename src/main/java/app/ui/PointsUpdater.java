package app.ui;

import android.widget.TextView;

import app.util.BitmapAdapter;

import fr.fentaro.pinup.fragment.SettingsFragment;
import fr.fentaro.pinup.util.Game;

import java.util.List;

/**
 * Owner and extra are read by kind. The game screen uses kind 2, with the points TextView as
 * extra.
 */
public final class PointsUpdater implements BitmapAdapter.ValueCallback2, Game.ScoreListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public PointsUpdater(SettingsFragment f, List l, int kind) { this.kind = kind; this.owner = f; this.extra = l; }
    public PointsUpdater(GameFragment f, TextView l) { this.kind = 2; this.owner = f; this.extra = l; }
}
