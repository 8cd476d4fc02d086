/*
 * Exposes the canonical names of PageSettings and PageLoader as non-null strings.
 */
package app.names

import n4.PageLoader
import n4.PageSettings

object ClassNames {
    val pageSettingsClassName = PageSettings::class.java.canonicalName as String
    val pageLoaderClassName = PageLoader::class.java.canonicalName as String
}
