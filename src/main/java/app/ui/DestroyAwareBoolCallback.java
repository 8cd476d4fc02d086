/*
 * Shared do-nothing callback for bitmap saves and destroy events: onSaved ignores the outcome, and
 * onDestroy only forwards to the empty destroy listener.
 */
package app.ui;

import moxy.OnDestroyListener;

import app.util.BitmapUtils;

public final class DestroyAwareBoolCallback implements BitmapUtils.BoolCallback, OnDestroyListener {
    public static final DestroyAwareBoolCallback primary = new DestroyAwareBoolCallback(0);
    public static final DestroyAwareBoolCallback secondary = new DestroyAwareBoolCallback(1);

    @Override public void onSaved(boolean success) {}
    @Override public void onDestroy() { OnDestroyListener.EMPTY.onDestroy(); }

    /**
     * The int argument is not stored, so primary and secondary behave the same.
     */
    public DestroyAwareBoolCallback(int i) {}
}
