package app.time;

import f.d_2;

import org.joda.convert.ToString;

import u5.m_2;

import y5.i_2;

/**
 * Equality and hashing use both millis g() and chronology b(). Ordering uses millis only.
 */
public abstract class AbstractInstant implements m_2 {

    /**
     * Compares the millis of this instant with those of the given one.
     *
     * @param object the object to compare to
     * @return -1, 0 or 1 as this millis value is lower, equal or higher
     * @throws NullPointerException if the object is null
     */
    @Override
    public int compareTo(Object object) {
        // Equal millis with different chronologies compare as 0 even though equals returns false.
        m_2 other = (m_2) object;
        if (this == other) {
            return 0;
        }
        long otherMillis = other.g();
        long thisMillis = this.g();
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
        if (object instanceof m_2 == false) {
            return false;
        }
        m_2 other = (m_2) object;
        return (this.g() == other.g()
                && d_2.a(this.b(), other.b()));
    }

    @Override
    @ToString
    public String toString() {
        return i_2.E.b(this);
    }

    @Override
    public int hashCode() {
        long millis = this.g();
        // Folds 64-bit millis into an int the way Long.hashCode does, e.g. 1L<<32 becomes 1. The
        // chronology's hash is then added.
        int result = (int) (millis ^ (millis >>> 32));
        result = result + this.b().hashCode();
        return result;
    }
}
