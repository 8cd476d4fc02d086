/*
 * Receives results from the shared bitmap helpers and relays them to the settings presenter's view
 * state, using mode to choose the target list.
 */
package app.screens;

import fr.fentaro.pinup.mvp.SettingsPresenter;

import android.graphics.Bitmap;

import app.util.BitmapUtils;

import java.util.List;

public final class SettingsToggleListener implements BitmapUtils.BoolListener, BitmapUtils.BoolCallback {
    public final SettingsPresenter presenter;

    public SettingsToggleListener(SettingsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    /**
     * Set by the callbacks: 0 for forms, 1 for backgrounds; any value other than 0 goes to the
     * backgrounds list.
     */
    public final int mode;

    /**
     * A saved image reports like a download.
     */
    @Override
    public void onSaved(boolean success) {
        onResult(success);
    }

    /**
     * Mode 0 hands the loaded list to the forms list, mode 1 to the backgrounds list.
     */
    @Override
    public void onLoaded(List<Bitmap> bitmaps) {
        if (mode == 0) {
            presenter.getViewState().loadForms(bitmaps);
        } else {
            presenter.getViewState().loadBackgrounds(bitmaps);
        }
    }

    @Override
    public void onResult(boolean result) {
        // Every mode reports the download result the same way.
        switch (mode) {
            // Mode 2 shares the default path: success hides the wait notice, failure shows the
            // server error.
            case 2: {
                ImagesView viewState = presenter.getViewState();

                if (result){
                    viewState.hideWaitNotification();
                } else {
                    viewState.showServerError();
                }

                break;
            } default: {
                ImagesView viewState = presenter.getViewState();

                if (result){
                    viewState.hideWaitNotification();
                } else {
                    viewState.showServerError();
                }
            }
        }

    }
}
