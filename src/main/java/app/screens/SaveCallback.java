package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fr.fentaro.pinup.mvp.SavePresenter;

import okhttp3.ResponseBody;

/**
 * A successful response exits as saved. An error status or a failure reports a server error.
 */
public class SaveCallback implements Callback<ResponseBody> {
    public final SavePresenter presenter;

    public SaveCallback(SavePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) presenter.getViewState().exit(true);
        else presenter.getViewState().serverError();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        presenter.getViewState().serverError();
    }
}
