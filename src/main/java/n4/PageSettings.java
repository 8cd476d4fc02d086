/*
 * An empty class whose full name ClassNamesTest expects from getPageSettingsClassName.
 */
package n4;

public class PageSettings {
}
