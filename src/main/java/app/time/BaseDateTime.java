package app.time;

import i1.f_2;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import u5.d_2;

/**
 * Keeps millis and chronology in volatile fields, which g() and b() read.
 */
public abstract class BaseDateTime
        extends ToStringInstant
        implements Serializable {

    /**
     * The chronology to use
     */
    public volatile f_2 chronology;
    public volatile long millis;

    /**
     * Constructor.
     *
     * @param millis    the time
     * @param chrono  the chronology
     */
    public BaseDateTime(long millis, f_2 chrono) {
        super();
        AtomicReference<Map<String, u5.f_2>> names = d_2.a;
        this.chronology = chrono;
        this.millis = millis;
        // extreme millis values switch to the chronology returned by I()
        if (this.millis == Long.MIN_VALUE || this.millis == Long.MAX_VALUE) {
            this.chronology = this.chronology.I();
        }
    }

    @Override
    public f_2 b() {
        return this.chronology;
    }

    @Override
    public long g() {
        return this.millis;
    }
}
