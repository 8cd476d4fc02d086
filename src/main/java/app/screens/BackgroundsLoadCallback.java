/*
 * Retrofit callback for the list of background image names; it downloads the images and sends them
 * to the settings view's backgrounds list, or shows a server error.
 */
package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fr.fentaro.pinup.data.Name;
import fr.fentaro.pinup.mvp.SettingsPresenter;

import java.util.List;

import app.util.BitmapUtils;
import app.util.ServiceProvider;

public class BackgroundsLoadCallback implements Callback<List<Name>> {
    public final SettingsPresenter presenter;

    public BackgroundsLoadCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<Name>> call, Response<List<Name>> response) {
        // The body is null for an unsuccessful status, so an error response loads nothing and
        // shows no error.
        final List<Name> fileNames = response.body();

        // Each name is resolved under the backgrounds folder of the service's base URL; listener
        // mode 1 routes the loaded bitmaps to loadBackgrounds.
        if (fileNames != null)
            BitmapUtils.loadImages(ServiceProvider.baseUrl() + "ThreeInRow/backgrounds/", fileNames, 150, 200,
                    new SettingsToggleListener(presenter, 1));
    }

    @Override
    public void onFailure(Call<List<Name>> call, Throwable t) {
        // Network or conversion failures only show the server error.
        presenter.getViewState().showServerError();
    }
}
