package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.util.BitmapUtils;

import fr.fentaro.pinup.fragment.RecordsFragment;

/**
 * Shows a downloaded background on the records layout and saves it as background.png, where the
 * other screens look before downloading.
 */
public class RecordsBackgroundTarget implements Target {
    public final RecordsFragment fragment;
    public final ConstraintLayout layout;

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}

    /**
     * On failure the layout keeps its current background, and nothing is saved or retried.
     */
    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        layout.setBackground(new BitmapDrawable(fragment.getResources(), bitmap));
        BitmapUtils.saveBitmap(fragment.getContext(), bitmap, "background.png", ValueListener.primary);
    }

    public RecordsBackgroundTarget(RecordsFragment fragment, ConstraintLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }
}
