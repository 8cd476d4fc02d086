/*
 * Checks EnumUtils' code lookups and small helpers. Codes run from 1 to the table size, and a code
 * just outside either end throws NullPointerException. The index arrays must come back as a fresh
 * copy on each call.
 */
package solver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.IntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnumUtilsTest {
    /**
     * Checks both out-of-range ends, 0 and size + 1, then collects codes 1 to size in order; for
     * size 3 that is apply(1), apply(2), apply(3).
     */
    private static List<Object> table(IntFunction<Object> code, int size) {
        assertThrows(NullPointerException.class, () -> code.apply(0));
        assertThrows(NullPointerException.class, () -> code.apply(size + 1));
        return IntStream.rangeClosed(1, size).mapToObj(code).collect(Collectors.toList());
    }

    @Test
    public void codeTables() {
        assertEquals(List.of("NONE", "FATAL", "ERROR", "WARN", "INFO", "DEBUG", "VERBOSE"), table(EnumUtils::levelName, 7));
        // The order is not the identity: code 1 maps to 3, code 2 to 1 and code 3 to 2.
        assertEquals(List.of(3, 1, 2), table(EnumUtils::toCode, 3));
        assertEquals(List.of(96, 384, -1), table(EnumUtils::toSizeLimit, 3));
        assertEquals(List.of(96, 512, -1), table(EnumUtils::toLimit, 3));
        assertEquals(List.of("webview", "browser", "replacement"), table(EnumUtils::typeName, 3));
        assertEquals(List.of("data", "https", "http"), table(EnumUtils::schemeName, 3));
        // 5 minus 2 gives 3; a 0 on either side throws, as for the code tables.
        assertEquals(3, EnumUtils.difference(5, 2));
        assertThrows(NullPointerException.class, () -> EnumUtils.difference(0, 2));
        assertThrows(NullPointerException.class, () -> EnumUtils.difference(2, 0));
        assertEquals(2, EnumUtils.decrement(3));
        assertThrows(NullPointerException.class, () -> EnumUtils.decrement(0));
        // Negative numbers are handled: -4 counts as even.
        assertTrue(EnumUtils.isEven(-4));
        assertFalse(EnumUtils.isEven(7));
    }

    @Test
    public void indexArraysAreHandedOutAsCopies() {
        int[] urls = EnumUtils.urlTypeValues();
        assertArrayEquals(new int[] {1, 2, 3}, urls);
        // Writing into the returned array must not change what the next call returns.
        urls[0] = 9;
        assertArrayEquals(new int[] {1, 2, 3}, EnumUtils.urlTypeValues());
        assertArrayEquals(new int[] {1, 2, 3}, EnumUtils.schemaTypeValues());
        assertNotSame(EnumUtils.schemaTypeValues(), EnumUtils.schemaTypeValues());
    }
}
