/*
 * Declares an empty callback interface nested in an otherwise empty class.
 */
package app.prompt;

public class Prompt {
    public interface ResultCallback {
    }
}
