/*
 * Drives the save screen's two-step submit button, with SavePresenter.inputShown as the state
 * shared between clicks. The first click sets the flag and asks the view to show the name field.
 * Later clicks check the entered name and send the record through the ServerClient service, and
 * SaveCallback handles the reply on the presenter.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import app.screens.SaveCallback;
import app.util.ServiceProvider;

import fr.fentaro.pinup.fragment.SaveActivity;
import fr.fentaro.pinup.mvp.SavePresenter;
import fr.fentaro.pinup.util.ServerClient;

public final class SaveClickListener implements View.OnClickListener {
    public final SaveActivity activity;
    public final EditText input;
    public final int recordId;

    // First click reveals the name input; later clicks send the record once a name is entered.
    @Override
    public void onClick(View v) {
        SavePresenter presenter = activity.mPresenter;
        // Read before the branch even on the first click, when the field is still hidden and its
        // text goes unused.
        String name = input.getText().toString();
        if (presenter.inputShown) {
            // Only a zero-length name is rejected, so a name made of spaces is sent.
            if (name.isEmpty()) {
                presenter.getViewState().emptyName();
            } else {
                // enqueue sends the request without blocking the click handler, and SaveCallback
                // receives the response later.
                ServiceProvider.get(ServerClient.class).sendRecord(recordId, name).enqueue(new SaveCallback(presenter));
            }
        } else {
            // ViewClickListener's back handling reads this same flag to decide what exit receives.
            presenter.inputShown = true;
            presenter.getViewState().showInput();
        }
    }

    public SaveClickListener(SaveActivity activity, EditText input, int recordId) {
        this.activity = activity;
        this.input = input;
        this.recordId = recordId;
    }
}
