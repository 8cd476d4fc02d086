package fr.fentaro.pinup.mvp;

import a6.b_2;
import a6.d_2;
import a6.v_2;

import androidx.annotation.NonNull;

import fr.fentaro.pinup.data.Record;
import fr.fentaro.pinup.util.ServerClient;

import java.util.Collections;
import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import app.screens.RecordScoreComparator;
import app.screens.RecordsView;

import tools.ServiceProvider;

/**
 * Moxy calls onFirstViewAttach once per presenter, so records are fetched once even when the view
 * is recreated.
 */
@InjectViewState
public class RecordsPresenter extends MvpPresenter<RecordsView> {

    @Override
    public void onFirstViewAttach() {
        ServiceProvider.get(ServerClient.class)
                .getRecords()
                .y(new d_2<List<Record>>() {
                    @Override
                    public void a(
                            @NonNull b_2<List<Record>> call,
                            @NonNull v_2<List<Record>> response
                    ) {
                        // The list is sorted in place before it is passed on, so the view receives
                        // it already ordered by RecordScoreComparator.
                        Collections.sort(response.b, RecordScoreComparator.INSTANCE);
                        getViewState().fillRecords(response.b);
                    }

                    @Override
                    public void b(@NonNull b_2<List<Record>> call, @NonNull Throwable t) {
                    }
                });
    }

}
