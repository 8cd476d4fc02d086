/*
 * Holds a grid of color indices and finds runs of three or more equal colors along x or y,
 * gathering connected flagged cells of one color into a Match. findGroups clears the shared
 * visited flags, calls markMatch on every cell to flag run members, then starts collectGroup from
 * each cell still flagged; collectGroup unflags what it gathers, so each cell joins one Match. The
 * random constructor rerolls grouped cells until findGroups finds none, and moveColor shifts cells
 * along one row or column. A second mode wraps a ByteBuffer and reuses width, height and colors as
 * positions and a count read from it.
 */
package board;

import android.graphics.Point;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Random;

import game.Match;

public class Board {
    public int width;
    public int height;
    public int colors;
    /**
     * Indexed [x][y], so the first index runs over width; the int[][] methods cast this field and
     * throw ClassCastException once wrap has stored a ByteBuffer here.
     */
    public Object grid;  // int[][] or ByteBuffer
    /**
     * In the int[][] mode, true means the cell lies in a run flagged by markMatch and not yet
     * gathered by collectGroup; boards made by the copy constructor share this same array.
     */
    public Object visited; // boolean[][] or TextCodec

    /**
     * Creates the shared TextCodec on first use and keeps it in visited; grid stays null and the
     * sizes stay 0 until wrap is called.
     */
    public Board() {
        if (TextCodec.defaultInstance == null) {
            TextCodec.defaultInstance = new TextCodec();
        }
        this.visited = TextCodec.defaultInstance;
    }

    /**
     * Recursive flood fill: adds (i, j) to m, unflags it, then recurses into each in-bounds
     * neighbour that is still flagged and has the same color. Unflagging before recursing stops
     * two cells from revisiting each other. Flagged runs that touch and share a color merge, e.g.
     * a horizontal and a vertical run forming an L become one Match. Recursion depth can reach the
     * number of cells gathered.
     */
    public void collectGroup(int i, int j, Match m) {
        m.points.add(new Point(i, j));
        ((boolean[][]) this.visited)[i][j] = false;

        if (inBounds(i - 1, j) && ((boolean[][]) this.visited)[i - 1][j] && ((int[][]) this.grid)[i - 1][j] == ((int[][]) this.grid)[i][j]) {
            collectGroup(i - 1, j, m);
        }
        if (inBounds(i + 1, j) && ((boolean[][]) this.visited)[i + 1][j] && ((int[][]) this.grid)[i + 1][j] == ((int[][]) this.grid)[i][j]) {
            collectGroup(i + 1, j, m);
        }
        if (inBounds(i, j - 1) && ((boolean[][]) this.visited)[i][j - 1] && ((int[][]) this.grid)[i][j - 1] == ((int[][]) this.grid)[i][j]) {
            collectGroup(i, j - 1, m);
        }
        if (inBounds(i, j + 1) && ((boolean[][]) this.visited)[i][j + 1] && ((int[][]) this.grid)[i][j + 1] == ((int[][]) this.grid)[i][j]) {
            collectGroup(i, j + 1, m);
        }
    }

    /**
     * Fills every cell with a color in [0, colors), then keeps rerolling every cell of every group
     * findGroups reports until none remain. colors must be positive for Random.nextInt, and with
     * one color and a side of three or more every reroll rebuilds the same run, so the loop does
     * not return.
     */
    public Board(int width, int height, int colors) {
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.visited = new boolean[width][height];
        Random random = new Random();

        this.grid = new int[width][height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                ((int[][]) this.grid)[x][y] = random.nextInt(colors);
            }
        }
        while (true) {
            ArrayList<Match> groups = findGroups();
            if (groups.size() <= 0) {
                return;
            }
            for (Match match : groups) {
                for (int i = 0; i < match.size(); i++) {
                    ((int[][]) this.grid)[match.pointAt(i).x][match.pointAt(i).y] = random.nextInt(colors);
                }
            }
        }
    }

    /**
     * Copies colors cell by cell, so moves on the copy leave the source grid intact, while visited
     * is the same array object, so findGroups on either board overwrites the other's flags. The
     * source must be in int[][] mode.
     */
    public Board(Board board) {
        this.width = board.width;
        this.height = board.height;
        int[][] newGrid = new int[board.width][board.height];
        for (int y = 0; y < board.height; y++) {
            for (int x = 0; x < board.width; x++) {
                newGrid[x][y] = ((int[][]) board.grid)[x][y];
            }
        }
        this.grid = newGrid;
        this.visited = (boolean[][]) board.visited;
        this.colors = board.colors;
    }

    /**
     * Reads the short at position height + id, where height holds the position set by wrap; any id
     * at or above colors returns 0. Example: height 12 and colors 6 make id 4 read the short at 16
     * and id 6 return 0.
     */
    public int getFieldShort(int id) {
        if (id >= this.colors) {
            return 0;
        }
        return ((ByteBuffer) this.grid).getShort(this.height + id);
    }

    /**
     * Switches to buffer mode: width keeps the base position i, height becomes i minus the int
     * stored at i, and colors becomes the short stored at that second position. Example: i 20
     * holding the int 8 gives height 12 and colors equal to the short at 12. A null buffer sets
     * all three to 0, so getFieldShort returns 0 for every non-negative id without touching the
     * buffer.
     */
    public void wrap(int i, ByteBuffer byteBuffer) {
        int fieldCount;
        this.grid = byteBuffer;
        if (byteBuffer != null) {
            this.width = i;
            this.height = i - byteBuffer.getInt(i);
            fieldCount = byteBuffer.getShort(this.height);
        } else {
            fieldCount = 0;
            this.width = 0;
            this.height = 0;
        }
        this.colors = fieldCount;
    }

    // follows the offset stored at the given position and reads the int it points to
    public int readIndirectInt(int i) {
        // Positions are relative to the base kept in width; e.g. width 20 and i 4 read the int at
        // 24, say 16, and then return the int at 40.
        int position = i + this.width;
        int target = ((ByteBuffer) this.grid).getInt(position) + position;
        return ((ByteBuffer) this.grid).getInt(target);
    }

    /**
     * Flags (i, j) and both neighbours when it is the middle of three equal colors along x, and
     * separately along y. Longer runs are covered because each inner cell centres its own triple,
     * e.g. a run over x 2..5 is flagged from centres 3 and 4. The checks i > 0 and i <= width - 2
     * keep i - 1 and i + 1 in the grid, so edge cells are only ever flagged as neighbours. It
     * never clears a flag.
     */
    public void markMatch(int i, int j) {
        if (i > 0 && i <= this.width - 2 && ((int[][]) this.grid)[i - 1][j] == ((int[][]) this.grid)[i][j] && ((int[][]) this.grid)[i + 1][j] == ((int[][]) this.grid)[i][j]) {
            ((boolean[][]) this.visited)[i - 1][j] = true;
            ((boolean[][]) this.visited)[i + 1][j] = true;
            ((boolean[][]) this.visited)[i][j] = true;
        }
        if (j > 0 && j <= this.height - 2 && ((int[][]) this.grid)[i][j - 1] == ((int[][]) this.grid)[i][j] && ((int[][]) this.grid)[i][j + 1] == ((int[][]) this.grid)[i][j]) {
            ((boolean[][]) this.visited)[i][j - 1] = true;
            ((boolean[][]) this.visited)[i][j + 1] = true;
            ((boolean[][]) this.visited)[i][j] = true;
        }
    }

    public void clearVisited() {
        for (int i = 0; i < this.width; i++) {
            for (int j = 0; j < this.height; j++) {
                ((boolean[][]) this.visited)[i][j] = false;
            }
        }
    }

    public ArrayList<Match> findGroups() {
        ArrayList<Match> groups = new ArrayList<>();
        // Needed first because markMatch only sets flags; stale flags would otherwise start extra
        // groups.
        clearVisited();
        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                markMatch(x, y);
            }
        }
        // Runs only after every cell is flagged, so a fill can reach flagged cells later in scan
        // order; cells it gathers are unflagged and skipped when the scan gets to them.
        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                if (((boolean[][]) this.visited)[x][y]) {
                    // The Match takes the color of its starting cell, and collectGroup only joins
                    // cells of that same color.
                    Match match = new Match(((int[][]) this.grid)[x][y]);
                    collectGroup(x, y, match);
                    groups.add(match);
                }
            }
        }
        return groups;
    }

    public int colorAt(int x, int y) {
        return ((int[][]) this.grid)[x][y];
    }

    /**
     * Moves the color at (fromX, fromY) to (toX, toY), shifting the cells between one step back.
     * Example: moving x 3 to x 1 puts old 1, 2 at 2, 3. Does nothing unless both points share a
     * row or a column.
     */
    public void moveColor(int fromX, int fromY, int toX, int toY) {
        // Out-of-range points and identical points leave the grid unchanged; the color is saved
        // first because the shift overwrites the source cell.
        if (inBounds(fromX, fromY) && inBounds(toX, toY)) {
            if (fromX == toX) {
                if (fromY > toY) {
                    int color = colorAt(fromX, fromY);
                    while (fromY > toY) {
                        ((int[][]) this.grid)[fromX][fromY] = ((int[][]) this.grid)[toX][fromY - 1];
                        fromY--;
                    }
                    ((int[][]) this.grid)[toX][toY] = color;
                } else if (fromY < toY) {
                    int color = colorAt(fromX, fromY);
                    while (fromY < toY) {
                        ((int[][]) this.grid)[toX][fromY] = ((int[][]) this.grid)[toX][fromY + 1];
                        fromY++;
                    }
                    ((int[][]) this.grid)[toX][toY] = color;
                }
            } else if (fromY == toY) {
                if (fromX > toX) {
                    int color = colorAt(fromX, fromY);
                    while (fromX > toX) {
                        ((int[][]) this.grid)[fromX][fromY] = ((int[][]) this.grid)[fromX - 1][fromY];
                        fromX--;
                    }
                    ((int[][]) this.grid)[toX][toY] = color;
                    return;
                }
                // Here fromX < toX: each cell from fromX to toX - 1 takes its right neighbour's
                // color, e.g. moving x 1 to x 3 puts old 2, 3 at 1, 2 and the saved color at 3.
                int color = colorAt(fromX, fromY);
                while (fromX < toX) {
                    ((int[][]) this.grid)[fromX][fromY] = ((int[][]) this.grid)[fromX + 1][fromY];
                    fromX++;
                }
                ((int[][]) this.grid)[toX][toY] = color;
            }
        }
    }

    public boolean inBounds(int x, int y) {
        return x >= 0 && x < this.width && y >= 0 && y < this.height;
    }
}
