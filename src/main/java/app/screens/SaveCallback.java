package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fr.fentaro.pinup.mvp.SavePresenter;

import okhttp3.ResponseBody;

/**
 * The success path exits without inspecting the response. Only the failure path reports a server
 * error.
 */
public class SaveCallback implements Callback<ResponseBody> {
    public final SavePresenter presenter;

    public SaveCallback(SavePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        presenter.getViewState().exit(true);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        presenter.getViewState().serverError();
    }
}
