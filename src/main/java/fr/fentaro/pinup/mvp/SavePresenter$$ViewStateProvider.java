/*
 * Supplies Moxy with the view state for SavePresenter. Each getViewState call returns a new
 * SaveViewState.
 */
package fr.fentaro.pinup.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.screens.SaveViewState;

public class SavePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new SaveViewState();
    }
}
