/*
 * Static helpers over small 1-based codes: two lazily built arrays holding {1, 2, 3}, handed out
 * only as clones, and fixed lookups that turn a code into a name, another code or a limit. Each
 * lookup throws NullPointerException through throw null for a code outside its range, as do
 * difference and decrement when given 0.
 */
package solver;

public class EnumUtils {
    public static int[] cachedFirst = null;
    public static int[] cachedSecond = null;

    /**
     * Synchronized on the class, so concurrent first calls build the array only once.
     */
    public static synchronized int[] getCachedFirst() {
        if (cachedFirst == null) {
            cachedFirst = createIndexArray(3);
        }
        return cachedFirst;
    }

    public static synchronized int[] getCachedSecond() {
        if (cachedSecond == null) {
            cachedSecond = createIndexArray(3);
        }
        return cachedSecond;
    }

    public static int difference(int a, int b) {
        if (a == 0) throw null;
        if (b == 0) throw null;
        return a - b;
    }

    /**
     * Returns a clone, so a caller changing its copy leaves the cached array intact.
     */
    public static int[] urlTypeValues() {
        return getCachedFirst().clone();
    }

    public static int[] schemaTypeValues() {
        return getCachedSecond().clone();
    }

    /**
     * Maps a 1-based code to a 0-based index, e.g. 3 becomes 2.
     */
    public static int decrement(int index) {
        if (index == 0) {
            throw null;
        } else {
            return index - 1;
        }
    }

    /**
     * The update stores i + 1 into values[i] using the old i, then moves i to that value, so size
     * 3 yields {1, 2, 3}.
     */
    public static int[] createIndexArray(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i = values[i] = i + 1) ;
        return values;
    }

    public static boolean isEven(int value) {
        return (value & 1) == 0;
    }

    public static String levelName(int level) {
        if (level == 1) return "NONE";
        if (level == 2) return "FATAL";
        if (level == 3) return "ERROR";
        if (level == 4) return "WARN";
        if (level == 5) return "INFO";
        if (level == 6) return "DEBUG";
        if (level == 7) return "VERBOSE";
        else throw null;
    }

    public static int toCode(int group) {
        if (group == 1) return 3;
        if (group == 2) return 1;
        if (group == 3) return 2;
        else throw null;
    }

    /**
     * Agrees with toLimit for groups 1 and 3 and differs only for group 2, 384 here against 512
     * there.
     */
    public static int toSizeLimit(int group) {
        if (group == 1) return 96;
        if (group == 2) return 384;
        if (group == 3) return -1;
        else throw null;
    }

    public static String typeName(int type) {
        if (type == 1) return "webview";
        if (type == 2) return "browser";
        if (type == 3) return "replacement";
        else throw null;
    }

    public static String schemeName(int scheme) {
        if (scheme == 1) return "data";
        if (scheme == 2) return "https";
        if (scheme == 3) return "http";
        else throw null;
    }

    public static int toLimit(int group) {
        if (group == 1) return 96;
        if (group == 2) return 512;
        if (group == 3) return -1;
        else throw null;
    }
}
