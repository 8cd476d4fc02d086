/*
 * Moxy view state for RecordsView that queues fillRecords for replay and forwards it to every
 * attached view.
 */
package app.screens;

import fr.fentaro.pinup.data.Record;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SingleStateStrategy;

public class RecordsViewState extends MvpViewState<RecordsView> implements RecordsView {

    public class FillRecordsCommand extends ViewCommand<RecordsView> {
        public FillRecordsCommand(List<Record> records) {
            super("fillRecords", SingleStateStrategy.class);
            this.records = records;
        }

        public final List<Record> records;

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.fillRecords(records);
        }
    }

    @Override
    public void fillRecords(List<Record> records) {
        // The list is held in the command, so a view attaching later still receives it.
        FillRecordsCommand command = new FillRecordsCommand(records);
        // SingleStateStrategy clears earlier commands, so only the newest list is replayed.
        viewCommands.beforeApply(command);

        // Without an attached view the call stops once the command is queued.
        if (hasNotView())
            return;

        for (RecordsView view : views)
            view.fillRecords(records);

        // Lets the strategy finish; the command stays queued for replay.
        viewCommands.afterApply(command);
    }
}
