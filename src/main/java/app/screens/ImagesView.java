/*
 * Moxy view for the image settings screen; image lists are SingleState, so one is kept and
 * replayed to a reattached view, while notifications run once.
 */
package app.screens;

import android.graphics.Bitmap;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.OneExecution;
import moxy.viewstate.strategy.alias.SingleState;

public interface ImagesView extends MvpView {

    @SingleState
    void loadBackgrounds(List<Bitmap> backgrounds);

    @SingleState
    void loadForms(List<Bitmap> forms);

    @OneExecution
    void showWaitNotification();

    @OneExecution
    void hideWaitNotification();

    @OneExecution
    void showServerError();
}
