package app.time;

import org.joda.convert.ToString;
import org.joda.time.ReadableInstant;
import org.joda.time.field.FieldUtils;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Equality and hashing use both millis getMillis() and chronology getChronology(). Ordering uses
 * millis only.
 */
public abstract class AbstractInstant implements ReadableInstant {

    /**
     * Compares the millis of this instant with those of the given one.
     *
     * @param other the instant to compare to
     * @return -1, 0 or 1 as this millis value is lower, equal or higher
     * @throws NullPointerException if the object is null
     */
    @Override
    public int compareTo(ReadableInstant other) {
        // Equal millis with different chronologies compare as 0 even though equals returns false.
        if (this == other) {
            return 0;
        }
        long otherMillis = other.getMillis();
        long thisMillis = this.getMillis();
        // Explicit comparison avoids overflow; a subtraction such as Long.MAX_VALUE minus -1 would
        // wrap.
        return (thisMillis == otherMillis ? 0 : (thisMillis < otherMillis ? -1 : 1));
    }

    /**
     * Equal when both the millis and the chronology match.
     *
     * @param object the object to check against
     * @return true if millis and chronology are equal
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ReadableInstant == false) {
            return false;
        }
        ReadableInstant other = (ReadableInstant) object;
        return (this.getMillis() == other.getMillis()
                && FieldUtils.equals(this.getChronology(), other.getChronology()));
    }

    @Override
    @ToString
    public String toString() {
        return ISODateTimeFormat.dateTime().print(this);
    }

    @Override
    public int hashCode() {
        long millis = this.getMillis();
        // Folds 64-bit millis into an int the way Long.hashCode does, e.g. 1L<<32 becomes 1. The
        // chronology's hash is then added.
        int result = (int) (millis ^ (millis >>> 32));
        result = result + this.getChronology().hashCode();
        return result;
    }
}
