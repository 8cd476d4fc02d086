/*
 * Orders records by score from highest to lowest.
 */
package app.screens;

import fr.fentaro.pinup.data.Record;

import java.util.Comparator;

public final class RecordScoreComparator implements Comparator<Record> {
    public static final RecordScoreComparator INSTANCE = new RecordScoreComparator();

    @Override
    public final int compare(Record o1, Record o2) {
        // Example: scores 10 and 30 give 30 - 10 = 20, positive, so the 30 record sorts first.
        return o2.getScore() - o1.getScore();
    }
}
