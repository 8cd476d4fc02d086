/*
 * An empty class with no members, passed to LinearRow's constructor.
 */
package cache;

public class Cache {
}
