package game;

import android.graphics.Point;

/**
 * A tile on its way from one pixel position to another, speed pixels per frame on each axis.
 */
public class Tile {
    public final int boardX, boardY;
    public final Point position;
    public final Point target = new Point();
    public final int speed;
    public boolean finished;

    public Tile(int boardX, int boardY, int fromX, int fromY, int toX, int toY, int speed) {
        this.boardX = boardX;
        this.boardY = boardY;
        this.position = new Point(fromX, fromY);
        this.speed = speed;
        moveTo(toX, toY);
    }

    public void moveTo(int x, int y) {
        target.set(x, y);
        finished = position.equals(target);
    }

    /**
     * Takes one frame's step toward the target and returns where the tile now is.
     */
    public Point getPosition() {
        position.x += Math.max(-speed, Math.min(speed, target.x - position.x));
        position.y += Math.max(-speed, Math.min(speed, target.y - position.y));
        finished = position.equals(target);
        return position;
    }
}
