/*
 * Custom View for a match-three board: the player drags one tile along its row or column,
 * neighbouring tiles animate aside, and on release the move is kept only if it forms a match.
 * onSizeChanged builds the Board, the Tile animation grids and five tinted sprites, and touch
 * events record the held cell and finger positions. onDraw reads that state each frame to update
 * dragState, push or snap neighbours and draw the board. On lift the move is first tried on a
 * copy; if it matches, it is applied and each matched cell is refilled by shifting its column
 * down, with points added, until no group remains.
 */
package fr.fentaro.pinup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import board.Board;

import fr.fentaro.pinup.R;

import game.BoardLoader;
import game.Match;
import game.Tile;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.BitmapUtils;
import app.ui.GameFragment;
import app.ui.PointsUpdater;

public class Game extends View {
    public Game(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Запускаем фоновую задачу в отдельном потоке
        executor = Executors.newSingleThreadExecutor();
        // A Handler on the main looper is passed to the loader with the view, so work started on
        // the background thread can post back to the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the executor's single thread and starts before any size is known, so board may
        // still be null; onDraw guards against that.
        executor.execute(new BoardLoader(this, handler));
    }

    /**
     * Runs the frame loop; stopped when the view leaves the window.
     */
    private final ExecutorService executor;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdownNow interrupts the running task and drops queued ones. The executor is created
        // only in the constructor, so it accepts no new tasks after this.
        executor.shutdownNow();
    }

    /**
     * Null until the first onSizeChanged with a positive width, and replaced on every later
     * resize.
     */
    public Board board;
    /**
     * Per-cell animations for neighbours pushed aside during a drag, indexed [column][row] like
     * the board. A slot is cleared in onDraw once its cell leaves the active swipe range.
     */
    public Tile[][] slidingTiles;
    /**
     * Per-cell drop animations created after a match. onDraw draws from a slot until the Tile
     * reports finished, then nulls it.
     */
    public Tile[][] fallingTiles;
    public Point[][] positions;
    /**
     * One sprite per colour value; board.colorAt picks the index, so colours must stay within
     * 0..4.
     */
    public Bitmap[] tileBitmaps = new Bitmap[5];
    public ScoreListener scoreListener;
    /**
     * Board column and row of the held tile; -1 means no tile is held, and both are reset after
     * every lift.
     */
    public int selectedX = -1;
    public int selectedY = -1;
    /**
     * The finger position at ACTION_DOWN. It stays fixed for the whole gesture, and its difference
     * from touchX/touchY gives the drag vector.
     */
    public float downX, downY;
    public float touchX, touchY;
    /**
     * Where inside its cell the finger grabbed the tile, so the dragged sprite keeps that point
     * under the finger instead of jumping its corner to it.
     */
    public float grabOffsetX, grabOffsetY;
    /**
     * Passed as the speed argument to every Tile animation.
     */
    private static final int gameSpeed = 20;
    /**
     * Cell and sprite size in pixels; all grid-to-pixel math is cell * tileSize + offset.
     */
    private static final int tileSize = 50;
    /**
     * y is signed and counted in cells: positive means down or right of the selected cell. It is
     * clamped so that selected + y stays on the board.
     */
    public Point dragState = new Point(0, 0); // x = mode (1 - вертикальный, 2 - горизонтальный), y = offset
    public static final int EMPTY_CELL = 0;
    public float viewWidth, viewHeight;
    /**
     * Half the leftover pixels on each axis, which centres the grid inside the view.
     */
    public int offsetX, offsetY;

    public interface ScoreListener {
    }

    /**
     * (x - offsetX) is cast to int before the integer division, e.g. x=130, offsetX=15 gives
     * 115/50 = 2. A touch in the left margin, x=10, gives -5/50 = 0.
     */
    public final int columnAt(float x) {
        return (int) (x - offsetX) / tileSize;
    }

    public final int rowAt(float y) {
        return (int) (y - offsetY) / tileSize;
    }

    /**
     * Animates the cell at (boardX, boardY) toward the cell movesCount columns to its left. It
     * retargets an existing Tile, or creates one that starts at the cell's own pixel position.
     */
    public final void pushLeft(int boardX, int boardY, int movesCount, int speed) {
        if (slidingTiles[boardX][boardY] != null) {
            slidingTiles[boardX][boardY].moveTo((boardX - movesCount) * tileSize + offsetX, boardY * tileSize + offsetY);
        } else {
            slidingTiles[boardX][boardY] = new Tile(boardX, boardY, boardX * tileSize + offsetX, boardY * tileSize + offsetY, (boardX - movesCount) * tileSize + offsetX, boardY * tileSize + offsetY, speed);
        }
    }

    public final void pushRight(int boardX, int boardY, int movesCount, int speed) {
        if (slidingTiles[boardX][boardY] != null) {
            slidingTiles[boardX][boardY].moveTo((boardX + movesCount) * tileSize + offsetX, boardY * tileSize + offsetY);
        } else {
            slidingTiles[boardX][boardY] = new Tile(boardX, boardY, boardX * tileSize + offsetX, boardY * tileSize + offsetY, (movesCount + boardX) * tileSize + offsetX, boardY * tileSize + offsetY, speed);
        }
    }

    public final void pushUp(int boardX, int boardY, int movesCount, int speed) {
        if (slidingTiles[boardX][boardY] != null) {
            slidingTiles[boardX][boardY].moveTo(boardX * tileSize + offsetX, (boardY - movesCount) * tileSize + offsetY);
        } else {
            slidingTiles[boardX][boardY] = new Tile(boardX, boardY, boardX * tileSize + offsetX, boardY * tileSize + offsetY, boardX * tileSize + offsetX, (boardY - movesCount) * tileSize + offsetY, speed);
        }
    }

    public final void pushDown(int boardX, int boardY, int movesCount, int speed) {
        // Same as the other pushes, but an out-of-range index is caught and printed, so the frame
        // goes on drawing.
        try {
            if (slidingTiles[boardX][boardY] != null) {
                slidingTiles[boardX][boardY].moveTo(boardX * tileSize + offsetX, (boardY + movesCount) * tileSize + offsetY);
            } else {
                slidingTiles[boardX][boardY] = new Tile(boardX, boardY, boardX * tileSize + offsetX, boardY * tileSize + offsetY, boardX * tileSize + offsetX, (movesCount + boardY) * tileSize + offsetY, speed);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an animated neighbour back to its own cell; cells with no animation are left alone.
     */
    public final void snapTile(int boardX, int boardY) {
        if (slidingTiles[boardX][boardY] != null) {
            slidingTiles[boardX][boardY].moveTo(boardX * tileSize + offsetX, boardY * tileSize + offsetY);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Ignores zero-width layouts, so board and the arrays are built only for a real size.
        if (getWidth() > 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            int cols = (int) (viewWidth / tileSize);
            int rows = (int) (viewHeight / tileSize);

            // Example: width 1080 gives 21 columns and 1080 % 50 = 30 spare pixels, so offsetX =
            // 15.
            offsetX = (int) (viewWidth % tileSize / 2);
            offsetY = (int) (viewHeight % tileSize / 2);

            // Создаем поле и массивы для анимации
            board = new Board(cols, rows, 5);
            // Every resize replaces the board and animation grids, so any animation in progress is
            // discarded.
            slidingTiles = new Tile[cols][rows];
            fallingTiles = new Tile[cols][rows];
            positions = new Point[cols][rows];

            for (int i = 0; i < cols; i++) {
                for (int j = 0; j < rows; j++) {
                    positions[i][j] = new Point(0, 0);
                }
            }

            // Загружаем изображение из файла, либо из ресурса если файл не найден
            Bitmap tile = BitmapUtils.loadBitmap(getContext(), "form.png");
            // Falls back to the bundled drawable when the file loader returns null.
            if (tile == null) tile = BitmapFactory.decodeResource(getResources(), R.drawable.ball);

            // Меняем размер изображения
            tile = Bitmap.createScaledBitmap(tile, tileSize, tileSize, false);

            // Перекрашиваем и запоминаем цветной спрайт
            tileBitmaps[0] = BitmapUtils.tint(tile, Color.RED);
            tileBitmaps[1] = BitmapUtils.tint(tile, Color.YELLOW);
            tileBitmaps[2] = BitmapUtils.tint(tile, Color.GREEN);
            tileBitmaps[3] = BitmapUtils.tint(tile, Color.BLUE);
            // Array index equals colour value: 0 red, 1 yellow, 2 green, 3 blue, 4 a custom
            // orange.
            tileBitmaps[4] = BitmapUtils.tint(tile, Color.parseColor("#F33A00"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN, ACTION_MOVE and ACTION_UP are consumed. ACTION_MOVE only stores the
        // finger, and onDraw does all drag bookkeeping.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Запоминаем координаты начала перемещения
            selectedX = columnAt(event.getX());
            selectedY = rowAt(event.getY());
            touchX = event.getX();
            touchY = event.getY();
            downX = event.getX();
            downY = event.getY();
            // Example: downX=140, offsetX=15, column 2 gives 140 - 15 - 100 = 25 pixels into the
            // cell.
            grabOffsetX = downX - offsetX - selectedX * tileSize;
            grabOffsetY = downY - offsetY - selectedY * tileSize;

            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Запоминаем текущие координаты тача
            touchX = event.getX();
            touchY = event.getY();

            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Проверяем можно ли произвести замену
            Board testBoard = new Board(board);
            // The move is tried on a copy so that a swap with no match leaves the live board
            // untouched.
            previewMove(testBoard);

            // With no group the live board is not changed; the code below still clears the
            // selection so the tile is drawn back in its cell.
            if (testBoard.findGroups().size() > 0) {
                // Производим перемещение на игровом поле
                previewMove(board);

                // Пока есть совпадения - удаляем
                // цикл продолжётся, если сработает каскадная реакция
                while (true) {
                    // Each pass refills every matched cell, which can create new groups. The loop
                    // stops only when findGroups returns an empty list.
                    ArrayList<Match> groups = board.findGroups();

                    if (groups.size() > 0) {
                        for (Match group : groups) {
                            // Если подключен обработчик подсчета очков
                            if (scoreListener != null) {
                                int points = group.size();

                                // A group of three scores 3. Larger groups score 3 plus the sum of
                                // k from size-3 to size, e.g. size 4 gives 3+1+2+3+4 = 13, and
                                // size 5 gives 3+2+3+4+5 = 17.
                                if (points > 3) {
                                    int morePoints = 3;

                                    for (int k = points - 3; k <= points; k++) {
                                        morePoints += k;
                                    }

                                    points = morePoints;
                                }

                                // The listener must be a PointsUpdater whose owner is a
                                // GameFragment and whose extra is a TextView, or these casts
                                // throw. The running total lives in fragment.score.
                                PointsUpdater updater = (PointsUpdater) scoreListener;
                                GameFragment fragment = (GameFragment) updater.owner;
                                ((TextView) updater.extra).setText(String.valueOf(fragment.score += points));
                            }

                            // Опускаем спавниваемые плитки вниз
                            for (int i = 0; i < group.size(); i++) {
                                // Each matched cell is refilled on its own, so a vertical group
                                // shifts its column once per cell.
                                int spawnX = group.pointAt(i).x;
                                int spawnY = group.pointAt(i).y;

                                // Проверяем, находится ли точка на игровом поле
                                if (board.inBounds(spawnX, spawnY)) {
                                    // Сдвигаем все остальные плитки вниз
                                    if (spawnY >= 1) {
                                        // Walks upward so each value is copied before it is
                                        // overwritten, e.g. for spawnY=3 rows 2→3, 1→2, 0→1.
                                        for (int k = spawnY - 1; k >= 0; k--) {
                                            int[][] grid = (int[][]) board.grid;
                                            grid[spawnX][k + 1] = grid[spawnX][k]; // Перемещаем элемент вниз
                                        }
                                    }

                                    // создаём новую плитку со случайным цветом
                                    Random r = new Random();
                                    ((int[][]) board.grid)[spawnX][0] = r.nextInt(board.colors);
                                }

                                // Every cell above the refilled one gets a drop animation covering
                                // one row.
                                for (int j = spawnY - 1; j >= 0; j--) {
                                    if (fallingTiles[spawnX][j] != null) {
                                        fallingTiles[spawnX][j].moveTo(spawnX * tileSize + offsetX, j * tileSize + offsetY);
                                    } else {
                                        // The new Tile starts one row above its target, so the
                                        // sprite slides down by one cell.
                                        fallingTiles[spawnX][j] = new Tile(spawnX, j, spawnX * tileSize + offsetX, (j - 1) * tileSize + offsetY, spawnX * tileSize + offsetX, j * tileSize + offsetY, gameSpeed);
                                    }
                                }
                            }
                        }

                        // Groups were found this pass, so the board is rescanned for a cascade.
                        continue;
                    }

                    break;
                }
            }

            // Сбрасываем начальные координаты
            selectedX = -1;
            selectedY = -1;
            // A zero mode makes the next drag choose its axis afresh. dragState.y is left as it is
            // because that first frame recomputes it.
            dragState.x = 0;

            return true;
        }

        // Other actions fall back to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * Works on the board passed in, not the field, so the same move can be applied to the test
     * copy or the live board.
     */
    public final void previewMove(Board board) {
        float dx = touchX - downX;
        float dy = touchY - downY;

        // The larger finger travel picks the axis; a tie, including no movement, counts as
        // horizontal.
        if (Math.abs(dx) < Math.abs(dy)) {
            int newY = rowAt(touchY);

            // Targets beyond the edge are clamped to the last row, and negative ones to row 0.
            if (newY >= board.height)
                newY = board.height - 1;

            if (newY < 0)
                newY = 0;

            // Only the row changes for a vertical move; the source and target cells are handed to
            // board.moveColor.
            board.moveColor(selectedX, selectedY, selectedX, newY);
        } else {
            int newX = columnAt(touchX);

            if (newX >= board.width)
                newX = board.width - 1;

            if (newX < 0)
                newX = 0;

            board.moveColor(selectedX, selectedY, newX, selectedY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until onSizeChanged has built the board.
        if (board != null) {
            // Only x is used, as a yes/no flag for whether the current sliding tile lies inside
            // the active swipe range.
            Point swipeDirection = new Point(0, 0);

            // Рисуем стационарные плитки
            for (int i = 0; i < board.height; i++) {
                // The outer loop runs over rows and the inner over columns, while the arrays are
                // indexed [column][row].
                for (int j = 0; j < board.width; j++) {
                    // Пропускаем перетаскиваемую плитку
                    if (selectedX == j && selectedY == i) {
                        continue;
                    }

                    // Если она отсутствует - пропускаем
                    if (board.colorAt(j, i) == -1 || tileBitmaps[board.colorAt(j, i)] == null) {
                        continue;
                    }

                    // A drop animation takes precedence over a slide animation for the same cell.
                    if (fallingTiles[j][i] != null) {
                        // Рисуем падаюшие плитки
                        Point coords = fallingTiles[j][i].getPosition();
                        canvas.drawBitmap(tileBitmaps[board.colorAt(j, i)], coords.x, coords.y, null);

                        // Сбрасываем анимированную плитку, когда флаг finished установлен
                        if (fallingTiles[j][i].finished) {
                            // Cleared after the final frame is drawn, so later frames draw the
                            // cell at its grid position.
                            fallingTiles[j][i] = null;
                        }
                    } else if (slidingTiles[j][i] != null) {
                        // Скидываем позицию анимированной плитки если она не в зоне действия свайперов
                        if (dragState.x == 1 && j == selectedX) {
                            // With dragState.y > 0, only rows selectedY+1 through
                            // selectedY+dragState.y stay animated, e.g. selectedY=3 and y=2 keeps
                            // rows 4 and 5.
                            swipeDirection.x = 1;

                            if (dragState.y > 0) {
                                if (i <= selectedY || i > selectedY + dragState.y) {
                                    swipeDirection.x = 0;
                                }
                            } else {
                                // With y <= 0 the kept range is selectedY+y through selectedY-1,
                                // e.g. selectedY=3 and y=-2 keeps rows 1 and 2.
                                if (i < selectedY + dragState.y || i >= selectedY) {
                                    swipeDirection.x = 0;
                                }
                            }

                        } else if (dragState.x == 2 && i == selectedY) {
                            // The horizontal case applies the same range test to columns of the
                            // selected row.
                            swipeDirection.x = 1;

                            if (dragState.y > 0) {
                                if (j <= selectedX || j > selectedX + dragState.y) {
                                    swipeDirection.x = 0;
                                }
                            } else {
                                if (j < selectedX + dragState.y || j >= selectedX) {
                                    swipeDirection.x = 0;
                                }
                            }
                        } else {
                            // Sliding tiles outside the selected row or column, including those
                            // left over from a change of axis, are reset.
                            swipeDirection.x = 0;
                        }

                        // Если анимированная плитка находится в зоне действия свайпера - перерисовываем её
                        if (swipeDirection.x != 0) {
                            // Inside the range, the tile is drawn at its animated position.
                            Point coords = slidingTiles[j][i].getPosition();
                            canvas.drawBitmap(tileBitmaps[board.colorAt(j, i)], coords.x, coords.y, null);
                        } else {
                            // В противном случае возвращаем стандартную
                            slidingTiles[j][i] = null;
                            // Outside the range, the animation is dropped and the tile is drawn at
                            // its own cell.
                            canvas.drawBitmap(tileBitmaps[board.colorAt(j, i)], j * tileSize + offsetX, i * tileSize + offsetY, null);
                        }
                    } else {
                        // В противном случае рисуем плитку на основе её координат
                        canvas.drawBitmap(tileBitmaps[board.colorAt(j, i)], j * tileSize + offsetX, i * tileSize + offsetY, null);
                    }
                }
            }

            // The drag logic runs only while a tile on the board is held; after a lift selectedX/Y
            // are -1.
            if (board.inBounds(selectedX, selectedY)) {
                float dx = touchX - downX;
                float dy = touchY - downY;

                // Определяем тип свайпа
                boolean isVertical = Math.abs(dx) < Math.abs(dy);

                // Координаты перетаскиваемой плитки: вдоль свайпа она следует за пальцем
                float bodyX = isVertical ? downX - grabOffsetX : touchX - grabOffsetX;
                // Across the swipe axis the sprite stays in its cell's column or row, and along it
                // the sprite follows the finger. It is later clamped between the margins, e.g.
                // width 1080 and offsetX 15 keep x in 15..1015.
                float bodyY = isVertical ? touchY - grabOffsetY : downY - grabOffsetY;

                // Обновляем состояние свайпа и сдвигаем соседние плитки
                // Если свайп только начался - определяем его направление
                if (dragState.x == 0) {
                    // Обозначаем свайпер
                    if (isVertical) {
                        // On the first drag frame the mode is fixed and the current target offset
                        // is applied in one step.
                        dragState.x = 1;

                        // Получаем перемещение в тайлках
                        int offset = rowAt(touchY) - selectedY;

                        // Clamping keeps the target on the board, e.g. height 8, selectedY=6 and
                        // finger row 9 gives offset 3, trimmed to 8-6-1 = 1.
                        if (selectedY + offset > board.height - 1)
                            offset = board.height - selectedY - 1;

                        if (selectedY + offset < 0) offset = -selectedY;

                        dragState.y = offset;

                        // Cells between the held tile and the target each move one cell toward the
                        // held tile's start to fill its place, e.g. selectedY=2 and offset 3 push
                        // rows 3, 4 and 5 up by one.
                        if (dragState.y > 0) {
                            for (int i = 1; i <= dragState.y; i++) {
                                pushUp(selectedX, selectedY + i, 1, gameSpeed);
                            }
                        } else {
                            for (int i = -1; i >= dragState.y; i--) {
                                pushDown(selectedX, selectedY + i, 1, gameSpeed);
                            }
                        }
                    } else {
                        // The horizontal first frame mirrors the vertical one, using columns and
                        // pushLeft/pushRight.
                        dragState.x = 2;
                        int offset = columnAt(touchX) - selectedX;

                        if (selectedX + offset > board.width - 1)
                            offset = board.width - selectedX - 1;

                        if (selectedX + offset < 0) offset = -selectedX;

                        dragState.y = offset;

                        if (dragState.y > 0) {
                            for (int i = 1; i <= dragState.y; i++) {
                                pushLeft(selectedX + i, selectedY, 1, gameSpeed);
                            }
                        } else {
                            for (int i = -1; i >= dragState.y; i--) {
                                pushRight(selectedX + i, selectedY, 1, gameSpeed);
                            }
                        }
                    }
                } else {
                    // Если свайпер активен

                    // Обозначаем свайпер
                    if (isVertical) {
                        // Если направление свайпа не изменилось
                        if (dragState.x == 1) {
                            // Получаем перемещение в тайлках
                            int offset = rowAt(touchY) - selectedY;

                            if (selectedY + offset > board.height - 1)
                                offset = board.height - selectedY - 1;

                            if (selectedY + offset < 0) offset = -selectedY;

                            // The target moved back toward the held cell, so neighbours no longer
                            // covered are snapped home.
                            if (Math.abs(offset) < Math.abs(dragState.y)) {
                                // Свайп укоротился - возвращаем плитки на место
                                if (offset > dragState.y) {
                                    // Example: y was -3 and is now -1, so cells at -3 and -2 snap
                                    // back and the one at -1 stays pushed.
                                    for (int i = dragState.y; i < offset; i += 1) {
                                        snapTile(selectedX, selectedY + i);
                                    }
                                } else {
                                    for (int i = dragState.y; i > offset; i -= 1) {
                                        snapTile(selectedX, selectedY + i);
                                    }
                                }
                            } else {
                                // The target moved further out, so only the newly covered cells
                                // are pushed. For example, y going from 1 to 3 pushes the cells at
                                // +2 and +3.
                                if (offset > dragState.y) {
                                    for (int i = dragState.y + 1; i <= offset; i++) {
                                        pushUp(selectedX, selectedY + i, 1, gameSpeed);
                                    }
                                } else {
                                    for (int i = dragState.y - 1; i >= offset; i--) {
                                        pushDown(selectedX, selectedY + i, 1, gameSpeed);
                                    }
                                }
                            }

                            // Stored after the snaps and pushes, so the next frame compares
                            // against this offset.
                            dragState.y = offset;
                        } else if (dragState.x == 2) {
                            // The axis switched to vertical; the offset is rebuilt from zero. The
                            // old row's pushed tiles are reset by the range test in the drawing
                            // loop on a later frame.
                            dragState.x = 1;
                            int offset = rowAt(touchY) - selectedY;

                            if (selectedY + offset > board.height - 1)
                                offset = board.height - selectedY - 1;

                            if (selectedY + offset < 0) offset = -selectedY;

                            dragState.y = offset;

                            if (dragState.y > 0) {
                                for (int i = 1; i <= dragState.y; i++) {
                                    pushUp(selectedX, selectedY + i, 1, gameSpeed);
                                }
                            } else {
                                for (int i = -1; i >= dragState.y; i--) {
                                    pushDown(selectedX, selectedY + i, 1, gameSpeed);
                                }
                            }
                        }
                    } else {
                        // Если направление свайпа не изменилось
                        if (dragState.x == 2) {
                            // Получаем перемещение в тайлках
                            int offset = columnAt(touchX) - selectedX;

                            if (selectedX + offset > board.width - 1)
                                offset = board.width - selectedX - 1;

                            if (selectedX + offset < 0) offset = -selectedX;

                            // Shrinking a horizontal drag snaps columns back, the same way as the
                            // vertical case.
                            if (Math.abs(offset) < Math.abs(dragState.y)) {
                                // Свайп укоротился - возвращаем плитки на место
                                if (offset > dragState.y) {
                                    for (int i = dragState.y; i < offset; i += 1) {
                                        snapTile(selectedX + i, selectedY);
                                    }
                                } else {
                                    for (int i = dragState.y; i > offset; i -= 1) {
                                        snapTile(selectedX + i, selectedY);
                                    }
                                }
                            } else {
                                if (offset > dragState.y) {
                                    for (int i = dragState.y + 1; i <= offset; i++) {
                                        pushLeft(selectedX + i, selectedY, 1, gameSpeed);
                                    }
                                } else {
                                    for (int i = dragState.y - 1; i >= offset; i--) {
                                        pushRight(selectedX + i, selectedY, 1, gameSpeed);
                                    }
                                }
                            }

                            // Stored for comparison on the next frame.
                            dragState.y = offset;

                        } else if (dragState.x == 1) {
                            // The axis switched to horizontal; the offset is rebuilt from zero,
                            // mirroring the change to vertical above.
                            dragState.x = 2;
                            int offset = columnAt(touchX) - selectedX;

                            if (selectedX + offset > board.width - 1)
                                offset = board.width - selectedX - 1;

                            if (selectedX + offset < 0) offset = -selectedX;

                            dragState.y = offset;

                            if (dragState.y > 0) {
                                for (int i = 1; i <= dragState.y; i++) {
                                    pushLeft(selectedX + i, selectedY, 1, gameSpeed);
                                }
                            } else {
                                for (int i = -1; i >= dragState.y; i--) {
                                    pushRight(selectedX + i, selectedY, 1, gameSpeed);
                                }
                            }
                        }
                    }
                }

                // Рисуем перемещаемый тайл
                canvas.drawBitmap(tileBitmaps[board.colorAt(selectedX, selectedY)], isVertical ? bodyX : Math.max(bodyX > (viewWidth - tileSize - offsetX) ? (viewWidth - tileSize - offsetX) : bodyX, offsetX), isVertical ? Math.max(bodyY > (viewHeight - tileSize - offsetY) ? (viewHeight - tileSize - offsetY) : bodyY, offsetY) : bodyY, null);
            }
        }
    }
}
