/*
 * Picasso target for the menu screen's background. A downloaded image becomes the layout
 * background and is written to background.png, the same file GameFragment loads first, so later
 * screens skip the download. The load-start and failure callbacks do nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.util.BitmapUtils;

import fr.fentaro.pinup.fragment.MenuFragment;

public class MenuBackgroundTarget implements Target {
    public final MenuFragment fragment;
    public final ConstraintLayout layout;

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}

    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        layout.setBackground(new BitmapDrawable(fragment.getResources(), bitmap));
        // The save outcome goes to the shared DestroyAwareBoolCallback, which ignores it.
        BitmapUtils.saveBitmap(fragment.getContext(), bitmap, "background.png", DestroyAwareBoolCallback.primary);
    }

    public MenuBackgroundTarget(MenuFragment fragment, ConstraintLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }
}
