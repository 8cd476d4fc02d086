/*
 * Backs a RecyclerView with the caller's bitmap list. The item count comes straight from the list
 * size, and each holder wraps a bare ImageView built in code rather than inflated from a layout.
 * Binding sets the bitmap and attaches a click handler that forwards the position.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each bitmap as an image item; a tap hands its position to onItemClickListener.
 */
public class BitmapAdapter extends RecyclerView.Adapter<BitmapAdapter.ImageHolder> {
    /**
     * Held by reference, not copied; every count and bind reads the caller's current list.
     */
    public final List<Bitmap> bitmaps;
    /**
     * Must be set before any item is tapped, because the click lambda calls it without a null
     * check.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageHolder(View itemView) {
            super(itemView);
        }
    }

    public BitmapAdapter(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(new ImageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageBitmap(bitmaps.get(position));
        // The position is read at tap time rather than captured at bind time, so it follows items
        // that have moved since binding.
        image.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
}
