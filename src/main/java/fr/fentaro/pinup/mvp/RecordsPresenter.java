/*
 * Fetches the records list from the server once, when the first view attaches. The request runs
 * asynchronously through the Retrofit call's enqueue. On a response with a body, the list is
 * sorted by RecordScoreComparator and handed to the view state's fillRecords. A response without a
 * body and a failed request both leave the view untouched.
 */
package fr.fentaro.pinup.mvp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.annotation.NonNull;

import fr.fentaro.pinup.data.Record;
import fr.fentaro.pinup.util.ServerClient;

import java.util.Collections;
import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import app.screens.RecordScoreComparator;
import app.screens.RecordsView;

import app.util.ServiceProvider;

@InjectViewState
public class RecordsPresenter extends MvpPresenter<RecordsView> {

    @Override
    public void onFirstViewAttach() {
        // The call goes through the ServerClient from ServiceProvider. The view reaches records
        // only through getViewState, never directly.
        ServiceProvider.get(ServerClient.class)
                .getRecords()
                .enqueue(new Callback<List<Record>>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<List<Record>> call,
                            @NonNull Response<List<Record>> response
                    ) {
                        // The list is sorted in place before it is passed on, so the view receives
                        // it already ordered by RecordScoreComparator. An error status has no list.
                        if (response.body() == null) return;
                        Collections.sort(response.body(), RecordScoreComparator.INSTANCE);
                        getViewState().fillRecords(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Record>> call, @NonNull Throwable t) {
                    }
                });
    }

}
