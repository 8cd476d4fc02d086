package app.screens;

import a6.b_2;
import a6.d_2;
import a6.v_2;

import fr.fentaro.pinup.data.Name;
import fr.fentaro.pinup.mvp.SettingsPresenter;

import java.util.List;

import utils.BitmapUtils;

public class BackgroundsLoadCallback implements d_2<List<Name>> {
    public final SettingsPresenter presenter;

    public BackgroundsLoadCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<List<Name>> call, v_2<List<Name>> response) {
        // A null body skips loading, so the listener never runs and no result reaches the view.
        // The list is requested in mode 1.
        final List<Name> fileNames = response.b;

        if (fileNames != null)
            BitmapUtils.loadImages("http://203.0.113.10/ThreeInRow/backgrounds/", fileNames, 150, 200,
                    new SettingsToggleListener(presenter, 1));
    }

    @Override
    public void b(b_2<List<Name>> call, Throwable t) {
    }
}
