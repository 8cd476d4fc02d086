/*
 * An empty class; LinearRow's methods take one as a parameter.
 */
package solver;

public class LinearSystem {
}
