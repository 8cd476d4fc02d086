package app.ui.bar;

public class ShapeState extends n3.e_2 implements Cloneable {
    public float cornerSize;
    public float cornerTopLeft;
    public float cornerTopRight;
    public float cornerBottomLeft;
    public float cornerBottomRight;

    /**
     * Passes 0 to the n3.e_2 constructor. Every corner field starts at 0f.
     */
    protected ShapeState() {
        super(0);
    }
}
