/*
 * Routes an activity result back to its owner. The handler treats the owner as a GameFragment and
 * the value as the Integer produced by GameFragment's result contract.
 */
package app.ui;

import androidx.activity.result.ActivityResultCallback;

import app.prompt.Prompt;

public final class ResultCallback implements ActivityResultCallback, Prompt.ResultCallback {
    public final Object callback;

    // Leaves the game screen when the save screen reports result 1.
    @Override
    public void onActivityResult(Object value) {
        GameFragment fragment = (GameFragment) callback;
        // parseResult yields 0 when the extra is missing, so any value other than 1, including
        // that default, keeps the game screen open.
        Integer result = (Integer) value;
        if (result.intValue() == 1) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }

    public ResultCallback(Prompt cb) { this.callback = cb; }
    public ResultCallback(GameFragment cb) { this.callback = cb; }
}
