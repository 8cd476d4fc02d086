/*
 * Presenter for SaveView whose only state is the inputShown flag, which is false at creation.
 */
package fr.fentaro.pinup.mvp;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import app.screens.SaveView;

@InjectViewState
public class SavePresenter extends MvpPresenter<SaveView> {
    public boolean inputShown = false;
}
