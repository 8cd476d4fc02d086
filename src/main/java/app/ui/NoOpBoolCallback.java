/*
 * Singleton save callback that ignores whether a bitmap save succeeded, for callers that need no
 * follow-up.
 */
package app.ui;

import app.util.BitmapUtils;

public final class NoOpBoolCallback implements BitmapUtils.BoolCallback {
    public static final NoOpBoolCallback instance = new NoOpBoolCallback();
    @Override public final void onSaved(boolean success) {}
}
