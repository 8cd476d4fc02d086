package app.ui.bar;

import com.google.android.material.shape.RoundedCornerTreatment;

public class ShapeState extends RoundedCornerTreatment implements Cloneable {
    public float cornerSize;
    public float cornerTopLeft;
    public float cornerTopRight;
    public float cornerBottomLeft;
    public float cornerBottomRight;

    /**
     * Passes 0 to the RoundedCornerTreatment constructor. Every corner field starts at 0f.
     */
    protected ShapeState() {
        super(0);
    }
}
