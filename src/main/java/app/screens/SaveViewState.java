/*
 * Moxy view state for SaveView. Each method builds a command, queues it with SingleStateStrategy,
 * which clears any earlier command, forwards it to attached views, then calls afterApply. Because
 * only the last command survives, a view attaching after serverError and then exit(true) sees only
 * exit(true). With no view attached the command waits in the queue.
 */
package app.screens;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SingleStateStrategy;

public class SaveViewState extends MvpViewState<SaveView> implements SaveView {

    /**
     * Carries no data; replaying it repeats the empty name state.
     */
    public class EmptyNameCommand extends ViewCommand<SaveView> {
        public EmptyNameCommand() {
            super("emptyName", SingleStateStrategy.class);
        }

        @Override
        public void apply(SaveView mvpView) {
            mvpView.emptyName();
        }
    }

    @Override
    public void emptyName() {
        EmptyNameCommand command = new EmptyNameCommand();
        // Clears older queued commands, such as an earlier serverError, before this one is kept.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (SaveView view : views)
            view.emptyName();

        viewCommands.afterApply(command);
    }

    public class ServerErrorCommand extends ViewCommand<SaveView> {
        public ServerErrorCommand() {
            super("serverError", SingleStateStrategy.class);
        }

        @Override
        public void apply(SaveView mvpView) {
            mvpView.serverError();
        }
    }

    @Override
    public void serverError() {
        ServerErrorCommand command = new ServerErrorCommand();
        // Queued before the view check, so a detached screen still shows the error on attach.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (SaveView view : views)
            view.serverError();

        viewCommands.afterApply(command);
    }

    /**
     * Replaces any queued error so a reattached view shows the input again.
     */
    public class ShowInputCommand extends ViewCommand<SaveView> {
        public ShowInputCommand() {
            super("showInput", SingleStateStrategy.class);
        }

        @Override
        public void apply(SaveView mvpView) {
            mvpView.showInput();
        }
    }

    @Override
    public void showInput() {
        ShowInputCommand command = new ShowInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (SaveView view : views)
            view.showInput();

        viewCommands.afterApply(command);
    }

    public class ExitCommand extends ViewCommand<SaveView> {
        /**
         * Stores the finishing flag so a replay passes the same value the presenter sent.
         */
        public ExitCommand(boolean finishing) {
            super("exit", SingleStateStrategy.class);
            this.finishing = finishing;
        }

        public final boolean finishing;

        @Override
        public void apply(SaveView mvpView) {
            mvpView.exit(finishing);
        }
    }

    @Override
    public void exit(boolean finishing) {
        ExitCommand command = new ExitCommand(finishing);
        // Once queued, exit stays in the queue and is replayed on each attach until another
        // command replaces it.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (SaveView view : views)
            view.exit(finishing);

        // The strategy keeps the command after it has been delivered.
        viewCommands.afterApply(command);
    }
}
