package app.screens;

import fr.fentaro.pinup.mvp.SettingsPresenter;

import utils.BitmapUtils;

/**
 * Modes 0 and 1 come from the load callbacks, and both take the default branch. A true result
 * hides the wait notification, and false shows a server error.
 */
public final class SettingsToggleListener implements BitmapUtils.BoolListener, BitmapUtils.BoolCallback {
    public final SettingsPresenter presenter;

    public SettingsToggleListener(SettingsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    public final int mode;

    @Override
    public void onResult(boolean result) {
        // Every mode reports the download result the same way.
        switch (mode) {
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
