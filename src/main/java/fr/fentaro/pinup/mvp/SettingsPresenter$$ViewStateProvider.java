/*
 * Supplies Moxy with the view state for SettingsPresenter. Each getViewState call returns a new
 * ImagesViewState.
 */
package fr.fentaro.pinup.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.screens.ImagesViewState;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new ImagesViewState();
    }
}
