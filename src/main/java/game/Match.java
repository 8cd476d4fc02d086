package game;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * A group of same-coloured cells found on the board.
 */
public class Match {
    public final int color;
    public final ArrayList<Point> points = new ArrayList<>();

    public Match(int color) {
        this.color = color;
    }

    public int size() {
        return points.size();
    }

    public Point pointAt(int i) {
        return points.get(i);
    }
}
