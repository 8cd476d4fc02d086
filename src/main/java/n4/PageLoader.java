/*
 * An empty class whose full name ClassNamesTest expects from getPageLoaderClassName.
 */
package n4;

public class PageLoader {
}
