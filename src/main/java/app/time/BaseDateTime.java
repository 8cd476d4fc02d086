package app.time;

import java.io.Serializable;

import org.joda.time.Chronology;

/**
 * Keeps millis and chronology in volatile fields, which getMillis() and getChronology() read.
 */
public abstract class BaseDateTime
        extends ToStringInstant
        implements Serializable {

    /**
     * The chronology to use
     */
    public volatile Chronology chronology;
    public volatile long millis;

    /**
     * Constructor.
     *
     * @param millis    the time
     * @param chrono  the chronology
     */
    public BaseDateTime(long millis, Chronology chrono) {
        super();
        this.chronology = chrono;
        this.millis = millis;
        // extreme millis values switch to the chronology returned by withUTC()
        if (this.millis == Long.MIN_VALUE || this.millis == Long.MAX_VALUE) {
            this.chronology = this.chronology.withUTC();
        }
    }

    @Override
    public Chronology getChronology() {
        return this.chronology;
    }

    @Override
    public long getMillis() {
        return this.millis;
    }
}
