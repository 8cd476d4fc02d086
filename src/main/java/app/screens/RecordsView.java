/*
 * Moxy view that shows the records list; SingleState keeps only the latest list.
 */
package app.screens;

import fr.fentaro.pinup.data.Record;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.SingleState;

public interface RecordsView extends MvpView {

    @SingleState
    void fillRecords(List<Record> records);
}
