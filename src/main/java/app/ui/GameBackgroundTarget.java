/*
 * Picasso target that receives the downloaded game-screen background and sets it on the layout. It
 * also caches the image as background.png, which GameFragment reads before trying any download.
 * The load-start and failure callbacks do nothing, so a failed load leaves the layout's current
 * background in place.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.util.BitmapUtils;

public class GameBackgroundTarget implements Target {
    public final GameFragment fragment;
    public final ConstraintLayout layout;

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}

    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        layout.setBackground(new BitmapDrawable(fragment.getResources(), bitmap));
        // Whether the save succeeded is ignored through the shared no-op callback.
        BitmapUtils.saveBitmap(fragment.getContext(), bitmap, "background.png", NoOpBoolCallback.instance);
    }

    public GameBackgroundTarget(GameFragment fragment, ConstraintLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }
}
