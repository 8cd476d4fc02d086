package game;

import android.os.Handler;

import fr.fentaro.pinup.util.Game;

/**
 * The game's frame loop: asks the main thread to redraw the board about every 16 ms.
 */
public class BoardLoader implements Runnable {
    public final Game game;
    public final Handler handler;

    public BoardLoader(Game game, Handler handler) {
        this.game = game;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            while (true) {
                handler.post(game::invalidate);
                Thread.sleep(16);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
