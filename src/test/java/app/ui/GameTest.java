/*
 * Tests the game screen and its parts with Robolectric and a MockWebServer that Host.serve
 * answers. One test opens play from the menu, puts a known grid in the board and drags tiles. It
 * checks undo, scoring, the falling tile and the score handed to SaveActivity. The other tests
 * check Board's group search, colour moves and copying, then Tile movement, and then how touch
 * coordinates map to cells.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import board.Board;

import fr.fentaro.pinup.Host;
import fr.fentaro.pinup.MainActivity;
import fr.fentaro.pinup.R;
import fr.fentaro.pinup.fragment.SaveActivity;
import fr.fentaro.pinup.util.Game;

import game.Match;
import game.Tile;

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    /** A grid without any run of three: (x + 2y) mod 5. */
    private static int[][] grid(int width, int height) {
        int[][] grid = new int[width][height];
        // Along a row the colours step by one (0, 1, 2, 3, 4); down a column they step by two (0,
        // 2, 4, 1, 3), so no three neighbours in a line match.
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) grid[x][y] = (x + 2 * y) % 5;
        return grid;
    }

    private static void touch(Game game, int action, int column, int row) {
        // Cells are 50 pixels square past the board offset, and adding 25 aims at the centre; for
        // example, column 3 with offsetX 10 gives x = 185.
        float x = game.offsetX + column * 50 + 25, y = game.offsetY + row * 50 + 25;
        game.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void drag(Game game, int fromX, int fromY, int toX, int toY) {
        touch(game, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(game, MotionEvent.ACTION_MOVE, toX, toY);
        game.draw(new Canvas(Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888)));
        // The move is drawn once before the release, so the release acts on a swap that has been
        // shown.
        touch(game, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void aDragThatMakesAGroupScoresAndOneThatMakesNoneIsUndone() throws Exception {
        Host.serve(server, Map.of());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_menu_play).performClick();
        // Runs the posted fragment transaction, so the game fragment and its view exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GameFragment fragment = (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        Game game = activity.findViewById(R.id.game);
        assertTrue(game.board.width >= 5 && game.board.height >= 5);
        assertNotNull(game.tileBitmaps[4]);

        int[][] grid = grid(game.board.width, game.board.height);
        game.board.grid = grid;
        // Swapping (3,3), colour 4, with (4,3), colour 0, leaves no run in row 3 or columns 3 and
        // 4, so the swap is undone and the score stays 0.
        drag(game, 3, 3, 4, 3);
        assertArrayEquals(grid(game.board.width, game.board.height), grid);
        assertEquals(0, fragment.score);

        // Setting (0,1) and (1,1) to 1 and then moving (2,2), colour 1, up into (2,1) makes three
        // 1s across row 1.
        grid[0][1] = 1;
        grid[1][1] = 1;
        drag(game, 2, 2, 2, 1);
        assertTrue(fragment.score >= 3);
        assertEquals(String.valueOf(fragment.score), ((TextView) activity.findViewById(R.id.text_game_points)).getText().toString());
        // The colour that was at (2,1), which is 4, ends up at (2,2).
        assertEquals(4, grid[2][2]);
        // The row above falls into the emptied row and shows while it falls.
        assertEquals(0, grid[0][1]);
        // The tile falling into (0,0) exists after one more frame and is gone after three.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888));
        game.draw(canvas);
        assertNotNull(game.fallingTiles[0][0]);
        game.draw(canvas);
        game.draw(canvas);
        assertNull(game.fallingTiles[0][0]);

        activity.findViewById(R.id.btn_game_back).performClick();
        // Back from the game starts SaveActivity with the fragment's score as its score extra.
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(fragment.score, save.getIntExtra("score", -1));
    }

    @Test
    public void boardRules() {
        Board board = new Board(6, 6, 5);
        // A freshly made board has no groups; copy is taken before the grid is replaced.
        assertTrue(board.findGroups().isEmpty());
        Board copy = new Board(board);
        int[][] grid = grid(6, 6);
        board.grid = grid;
        assertTrue(board.findGroups().isEmpty());

        // An L of a row and a column that share a corner is one group of five.
        grid[0][0] = grid[1][0] = grid[2][0] = grid[0][1] = grid[0][2] = 4;
        grid[1][1] = 0;
        // The row (0,0),(1,0),(2,0) and the column (0,1),(0,2) share (0,0), so they form one group
        // of five cells in colour 4.
        List<Match> groups = board.findGroups();
        assertEquals(1, groups.size());
        assertEquals(5, groups.get(0).size());
        assertEquals(4, groups.get(0).color);

        grid = grid(6, 6);
        board.grid = grid;
        // Moving (3,2) to (1,2) puts colour 2 at x 1 and slides 0 and 1 one step right, so row 2
        // goes from 4,0,1,2 to 4,2,0,1.
        board.moveColor(3, 2, 1, 2);
        assertEquals(List.of(4, 2, 0, 1), List.of(grid[0][2], grid[1][2], grid[2][2], grid[3][2]));
        // The reverse move restores the whole grid.
        board.moveColor(1, 2, 3, 2);
        assertArrayEquals(grid(6, 6), grid);
        // Moving down column 2 slides the cells in between up, so 4,1,3,0 at rows 1 to 4 becomes
        // 1,3,0,4.
        board.moveColor(2, 1, 2, 4);
        assertEquals(List.of(1, 3, 0, 4), List.of(grid[2][1], grid[2][2], grid[2][3], grid[2][4]));
        // Neither a diagonal move nor a move to column 9, past the six columns, changes (0,0),
        // which stays 0.
        board.moveColor(0, 0, 2, 2);
        board.moveColor(0, 0, 9, 0);
        assertEquals(0, grid[0][0]);

        copy.grid = grid;
        // Copying a board copies its grid, so writing 9 into the second board's grid leaves the
        // first grid's (5,5) as it was.
        Board second = new Board(copy);
        ((int[][]) second.grid)[5][5] = 9;
        assertEquals(grid(6, 6)[5][5], grid[5][5]);
    }

    @Test
    public void tilesMoveAtTheirSpeedUntilThere() {
        // Each step is capped at speed 20: y goes −40, −20, 0, then 10, the last step covering
        // only the 10 left; after moveTo(50,10), x goes from 10 to 30.
        Tile tile = new Tile(0, 1, 10, -40, 10, 10, 20);
        assertFalse(tile.finished);
        assertEquals(-20, tile.getPosition().y);
        assertEquals(0, tile.getPosition().y);
        assertEquals(10, tile.getPosition().y);
        assertTrue(tile.finished);
        tile.moveTo(50, 10);
        assertFalse(tile.finished);
        assertEquals(30, tile.getPosition().x);
    }

    @Test
    public void cellsAreFoundPastTheBoardOffset() throws Exception {
        Host.serve(server, Map.of());
        // This Game is built directly rather than through a screen, with null as its second
        // argument.
        Game game = new Game(Robolectric.buildActivity(MainActivity.class).get(), null);
        game.offsetX = 10;
        game.offsetY = 20;
        // 65 minus offset 10 is 55, column 1; 59 gives 49, column 0; −30, left of the board, also
        // gives column 0.
        assertEquals(1, game.columnAt(65));
        assertEquals(0, game.columnAt(59));
        assertEquals(0, game.columnAt(-30));
        // 120 minus offset 20 is 100, which is row 2.
        assertEquals(2, game.rowAt(120));
    }
}
