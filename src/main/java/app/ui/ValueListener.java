/*
 * Shared save callback and state listener whose onSaved ignores the result. The constructor
 * argument is discarded, so primary and secondary act the same.
 */
package app.ui;

import app.prompt.StateListener;
import app.util.BitmapUtils;

public final class ValueListener implements BitmapUtils.BoolCallback, StateListener {
    public static final ValueListener primary = new ValueListener(0);
    public static final ValueListener secondary = new ValueListener(1);

    @Override public void onSaved(boolean success) {}

    public ValueListener(int i) {}
}
