/*
 * Moxy view state that stands in for every attached ImagesView. Each method wraps its arguments in
 * a ViewCommand, offers it to the command queue, forwards the call to each attached view, then
 * lets the strategy finish with the command. With no view attached the command stays queued and is
 * replayed on attach. Under SingleStateStrategy each new command clears the queue, so a loadForms
 * call discards a pending loadBackgrounds and the reverse. OneExecutionStateStrategy commands are
 * queued only until they have been applied once.
 */
package app.screens;

import android.graphics.Bitmap;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class ImagesViewState extends MvpViewState<ImagesView> implements ImagesView {

    /**
     * Holds the bitmap list so the call can be replayed when a view attaches later.
     */
    public class LoadBackgroundsCommand extends ViewCommand<ImagesView> {
        public LoadBackgroundsCommand(List<Bitmap> backgrounds) {
            super("loadBackgrounds", SingleStateStrategy.class);
            this.backgrounds = backgrounds;
        }

        public final List<Bitmap> backgrounds;

        @Override
        public void apply(ImagesView mvpView) {
            mvpView.loadBackgrounds(backgrounds);
        }
    }

    @Override
    public void loadBackgrounds(List<Bitmap> backgrounds) {
        LoadBackgroundsCommand command = new LoadBackgroundsCommand(backgrounds);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached.
        viewCommands.beforeApply(command);

        // With no view attached the call ends here and waits in the queue for the next view.
        if (hasNotView())
            return;

        for (ImagesView view : views)
            view.loadBackgrounds(backgrounds);

        // afterApply gives the strategy its chance to drop the command once it has reached the
        // views.
        viewCommands.afterApply(command);
    }

    /**
     * Replay wrapper for loadForms; as a SingleState command it replaces every other queued
     * command.
     */
    public class LoadFormsCommand extends ViewCommand<ImagesView> {
        public LoadFormsCommand(List<Bitmap> forms) {
            super("loadForms", SingleStateStrategy.class);
            this.forms = forms;
        }

        public final List<Bitmap> forms;

        @Override
        public void apply(ImagesView mvpView) {
            mvpView.loadForms(forms);
        }
    }

    @Override
    public void loadForms(List<Bitmap> forms) {
        LoadFormsCommand command = new LoadFormsCommand(forms);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ImagesView view : views)
            view.loadForms(forms);

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments; OneExecution means it reaches a view once and is not replayed
     * afterwards.
     */
    public class ShowWaitCommand extends ViewCommand<ImagesView> {
        public ShowWaitCommand() {
            super("showWaitNotification", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImagesView mvpView) {
            mvpView.showWaitNotification();
        }
    }

    @Override
    public void showWaitNotification() {
        ShowWaitCommand command = new ShowWaitCommand();
        // Queued first so a wait notice sent while detached is shown on the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ImagesView view : views)
            view.showWaitNotification();

        // For this strategy afterApply removes the command, so later attaches do not show the
        // notice again.
        viewCommands.afterApply(command);
    }

    public class HideWaitCommand extends ViewCommand<ImagesView> {
        public HideWaitCommand() {
            super("hideWaitNotification", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImagesView mvpView) {
            mvpView.hideWaitNotification();
        }
    }

    @Override
    public void hideWaitNotification() {
        HideWaitCommand command = new HideWaitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ImagesView view : views)
            view.hideWaitNotification();

        viewCommands.afterApply(command);
    }

    /**
     * Error notice that a view receives once, even if it was sent while no view was attached.
     */
    public class ShowServerErrorCommand extends ViewCommand<ImagesView> {
        public ShowServerErrorCommand() {
            super("showServerError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImagesView mvpView) {
            mvpView.showServerError();
        }
    }

    @Override
    public void showServerError() {
        ShowServerErrorCommand command = new ShowServerErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ImagesView view : views)
            view.showServerError();

        // Removes the delivered error so a recreated view does not show it again.
        viewCommands.afterApply(command);
    }
}
