package app.screens;

import a6.b_2;
import a6.d_2;
import a6.v_2;

import fr.fentaro.pinup.mvp.SavePresenter;

import i5.h0_2;

/**
 * The success path exits without inspecting the response. Only the failure path reports a server
 * error.
 */
public class SaveCallback implements d_2<h0_2> {
    public final SavePresenter presenter;

    public SaveCallback(SavePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<h0_2> call, v_2<h0_2> response) {
        presenter.getViewState().exit(true);
    }

    @Override
    public void b(b_2<h0_2> call, Throwable t) {
        presenter.getViewState().serverError();
    }
}
