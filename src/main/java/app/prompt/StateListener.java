/*
 * Declares an interface with no methods, for other classes to implement.
 */
package app.prompt;

public interface StateListener {
}
