/*
 * Moxy view for the save screen; each command is SingleState, so only the latest one is replayed.
 */
package app.screens;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.SingleState;

public interface SaveView extends MvpView {

    @SingleState
    void emptyName();

    @SingleState
    void serverError();

    @SingleState
    void showInput();

    @SingleState
    void exit(boolean finishing);
}
