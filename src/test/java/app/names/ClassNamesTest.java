/*
 * Checks that ClassNames.INSTANCE reports the fully qualified names of the n4 page settings and
 * page loader classes.
 */
package app.names;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassNamesTest {
    @Test
    public void namesThePageClasses() {
        assertEquals("n4.PageSettings", ClassNames.INSTANCE.getPageSettingsClassName());
        assertEquals("n4.PageLoader", ClassNames.INSTANCE.getPageLoaderClassName());
    }
}
