package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import fr.fentaro.pinup.data.Name;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images in the app's files folder, tinting, and lists of images downloaded from the server.
 */
public final class BitmapUtils {
    public static final ExecutorService loader = Executors.newSingleThreadExecutor();

    public interface BoolCallback {
        void onSaved(boolean success);
    }

    public interface BoolListener {
        void onResult(boolean result);

        void onLoaded(List<Bitmap> bitmaps);
    }

    /**
     * Returns null when no such file was saved.
     */
    public static Bitmap loadBitmap(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String name, BoolCallback callback) {
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saved = false;
        }
        callback.onSaved(saved);
    }

    /**
     * A copy of the bitmap with every visible pixel in the given colour.
     */
    public static Bitmap tint(Bitmap bitmap, int color) {
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }

    /**
     * Downloads url + each name at the given size off the main thread, then hands the list, or a
     * false result when one fails, to the listener on the main thread.
     */
    public static void loadImages(String url, List<Name> names, int width, int height, BoolListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            try {
                for (Name name : names) {
                    bitmaps.add(Picasso.get().load(url + name.name).resize(width, height).get());
                }
                mainHandler.post(() -> listener.onLoaded(bitmaps));
            } catch (IOException e) {
                mainHandler.post(() -> listener.onResult(false));
            }
        });
    }
}
