/*
 * Reuses the inherited ISO date-time text as the instant's string form.
 */
package app.time;

import org.joda.convert.ToString;

public abstract class ToStringInstant extends AbstractInstant {

    @Override
    @ToString
    public String toString() {
        return super.toString();
    }
}
