/*
 * Supplies Moxy with the view state for RecordsPresenter. Each getViewState call returns a new
 * RecordsViewState.
 */
package fr.fentaro.pinup.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.screens.RecordsViewState;

public class RecordsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new RecordsViewState();
    }
}
