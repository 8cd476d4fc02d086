/*
 * Presenter for ImagesView with no logic of its own. SettingsFragment's load callbacks receive it.
 */
package fr.fentaro.pinup.mvp;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import app.screens.ImagesView;

@InjectViewState
public class SettingsPresenter extends MvpPresenter<ImagesView> {
}
