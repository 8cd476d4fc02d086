/*
 * Tests BaseDateTime's equality, ordering, hashing, printing and chronology rules through Time.
 * Time is a small subclass that adds only the read methods, built on the inherited millis and
 * chronology. Comparison uses the milliseconds alone, while equality also needs the same
 * chronology. A separate test checks that only the extreme millisecond values make the chronology
 * switch to its UTC form.
 */
package app.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.joda.time.Chronology;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.ReadableInstant;
import org.joda.time.chrono.ISOChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstantTest {
    /**
     * Paris was one hour ahead of UTC at the epoch, so millis 0 prints as 01:00 with offset
     * +01:00.
     */
    private static final Chronology PARIS = ISOChronology.getInstance(DateTimeZone.forID("Europe/Paris"));

    /** The smallest instant the program could make of BaseDateTime. */
    static final class Time extends BaseDateTime {
        Time(long millis, Chronology chronology) {
            super(millis, chronology);
        }

        public int get(DateTimeFieldType type) { return type.getField(chronology).get(millis); }
        public DateTimeZone getZone() { return chronology.getZone(); }
        public boolean isSupported(DateTimeFieldType type) { return true; }
        public boolean isEqual(ReadableInstant other) { return compareTo(other) == 0; }
        public boolean isAfter(ReadableInstant other) { return compareTo(other) > 0; }
        public boolean isBefore(ReadableInstant other) { return compareTo(other) < 0; }
        public Instant toInstant() { return new Instant(millis); }
    }

    @Test
    public void instantsCompareByMillisAndEqualByMillisAndChronology() {
        // These two share millis 1000 but differ in zone, so compareTo gives 0 while equals is
        // false.
        Time utc = new Time(1000, ISOChronology.getInstanceUTC()), paris = new Time(1000, PARIS);
        assertEquals(0, utc.compareTo(paris));
        assertNotEquals(utc, paris);
        assertEquals(utc, new Time(1000, ISOChronology.getInstanceUTC()));
        assertNotEquals(utc, new Time(1001, ISOChronology.getInstanceUTC()));
        // compareTo returns exactly −1 or 1, even for the extremes, where a subtracted difference
        // would overflow.
        assertEquals(-1, new Time(Long.MIN_VALUE, PARIS).compareTo(new Time(Long.MAX_VALUE, PARIS)));
        assertEquals(1, new Time(Long.MAX_VALUE, PARIS).compareTo(new Time(-1, PARIS)));
        // An object that is not a Time, such as the string "1000", is never equal.
        assertTrue(utc.equals(utc) && !utc.equals("1000"));
        // The hash XORs the high and low halves of millis; for 2^32 these are 1 and 0, giving 1,
        // plus the chronology's hash.
        assertEquals(1 + PARIS.hashCode(), new Time(1L << 32, PARIS).hashCode());
    }

    @Test
    public void printsIsoAndTheExtremesSwitchToUtc() {
        assertEquals("1970-01-01T01:00:00.000+01:00", new Time(0, PARIS).toString());
        // Only the two extreme values switch to the UTC chronology; MAX_VALUE − 1 keeps Paris.
        assertSame(PARIS.withUTC(), new Time(Long.MAX_VALUE, PARIS).getChronology());
        assertSame(PARIS.withUTC(), new Time(Long.MIN_VALUE, PARIS).getChronology());
        assertSame(PARIS, new Time(Long.MAX_VALUE - 1, PARIS).getChronology());
    }
}
