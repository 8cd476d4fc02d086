/*
 * Builds and maintains a MaterialButton background made of a ripple whose content is an inset pair
 * of shape drawables, an outline layer under a tinted fill layer, and whose mask is a white shape.
 * The public fields hold the style inputs and are read when createBackground runs, so they must be
 * set before it. updatePadding can trigger that build. Afterwards findDrawable and its wrappers
 * reach into the stored ripple by layer index, so setShapeAppearance and updateTint change the
 * existing layers in place instead of rebuilding them.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import fr.fentaro.pinup.R;

public class MaterialButtonHelper {

    /**
     * The button whose background and padding this helper replaces.
     */
    public final MaterialButton button;

    public ShapeAppearanceModel shapeAppearanceModel;

    /**
     * Insets in pixels given to the InsetDrawable around the fill and outline layers;
     * updatePadding also uses insetTop and insetBottom to shift the padding.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    /**
     * Stroke width in pixels, applied to both the fill layer and the separate outline layer.
     */
    public int strokeWidth;
    /**
     * Null keeps the drawable's default tint mode, because createBackground sets the mode only
     * when this is non-null.
     */
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTintList;
    public ColorStateList strokeTintList;
    /**
     * Passed through RippleUtils.sanitizeRippleDrawableColor before the ripple receives it.
     */
    public ColorStateList rippleColor;
    /**
     * White shape used as the ripple mask, which keeps the ripple inside the button's shape; each
     * createBackground call replaces it.
     */
    public Drawable maskDrawable;
    public int elevation;
    /**
     * When true the outline layer draws in the theme's colorSurface, otherwise its outline is
     * transparent.
     */
    public boolean useSurfaceColor = false;
    /**
     * Holds the RippleDrawable built by createBackground; until then it is null and every drawable
     * getter returns null.
     */
    public LayerDrawable layerDrawable;
    /**
     * While false, updatePadding rebuilds the whole background.
     */
    public boolean backgroundApplied = false;
    public boolean updatePending;
    public boolean isSetup = false;

    /**
     * Pushes the model into every layer that exists.
     */
    public void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        // The model is stored first, so a later createBackground uses it; before the first build
        // the getters return null and nothing else changes.
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (getBackgroundDrawable() != null) {
            getBackgroundDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            // Fill and outline layers are invalidated so they redraw with the new outline.
            getBackgroundDrawable().invalidateSelf();
        }
        if (getStrokeDrawable() != null) {
            getStrokeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            getStrokeDrawable().invalidateSelf();
        }
        // With the two-layer ripple from createBackground this returns the mask, so the ripple
        // clip follows the new shape as well.
        if (getShapeDrawable() != null) {
            getShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Shifts top and bottom padding by the change in inset, so content keeps its distance from the
     * visible background. Example: top padding 20, old insetTop 6, newTopInset 10 gives a top
     * padding of 20 + 10 - 6 = 24.
     */
    public final void updatePadding(int newTopInset, int newBottomInset) {
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        int oldTopInset = insetTop;
        int oldBottomInset = insetBottom;
        // The new insets are stored before createBackground, so the rebuilt InsetDrawable uses
        // them.
        insetBottom = newBottomInset;
        insetTop = newTopInset;

        if (!backgroundApplied) {
            createBackground();
        }

        // Start and end padding are passed back unchanged; only top and bottom move.
        ViewCompat.setPaddingRelative(button,
                paddingStart,
                paddingTop + newTopInset - oldTopInset,
                paddingEnd,
                paddingBottom + newBottomInset - oldBottomInset);
    }

    /**
     * Creates three new MaterialShapeDrawables from the current model and fields and installs them
     * as the background; calling it again replaces every layer, dropping changes made directly to
     * the old ones.
     */
    public final void createBackground() {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // Lets the fill layer apply the theme's elevation overlay once its elevation is set at the
        // end of this method.
        shapeDrawable.initializeElevationOverlay(button.getContext());
        shapeDrawable.setTintList(backgroundTintList);
        if (tintMode != null) {
            shapeDrawable.setTintMode(tintMode);
        }
        // The fill layer draws its own outline with strokeTintList.
        shapeDrawable.setStroke(strokeWidth, strokeTintList);

        // Outline layer with a transparent fill; it is first in the LayerDrawable array, so it
        // draws beneath the fill layer.
        MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        strokeDrawable.setTint(Color.TRANSPARENT);
        strokeDrawable.setStroke(strokeWidth,
                useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        maskDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        maskDrawable.setTint(Color.WHITE);

        // findDrawable depends on this order: ripple layer 0 is this InsetDrawable, and inside it
        // index 0 is the outline layer and index 1 the fill layer.
        RippleDrawable rippleDrawable = new RippleDrawable(
                RippleUtils.sanitizeRippleDrawableColor(rippleColor),
                new InsetDrawable(
                        new LayerDrawable(
                                new Drawable[] {strokeDrawable, shapeDrawable}),
                        insetLeft,
                        insetTop,
                        insetRight,
                        insetBottom
                ), maskDrawable
        );
        // Must be assigned before getBackgroundDrawable below, which reads this field.
        layerDrawable = rippleDrawable;

        button.setBackground(rippleDrawable);
        // Pass elevation to the background shape drawable.
        MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
        if (backgroundDrawable != null) {
            // The int elevation is widened to float.
            backgroundDrawable.setElevation(elevation);
        }
    }

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * A ripple built by createBackground has two layers, the inset content and the mask, so index
     * 1, the mask, is returned; zero or one layer gives null.
     */
    public Shapeable getShapeDrawable() {
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 1
                // With three layers, the shape drawable is the third one.
                ? (layerDrawable.getNumberOfLayers() > 2
                ? (Shapeable) layerDrawable.getDrawable(2)
                : (Shapeable) layerDrawable.getDrawable(1))
                : null;
    }

    /**
     * Returns the fill layer, index 1 inside the inset LayerDrawable, which carries
     * backgroundTintList.
     */
    public MaterialShapeDrawable getBackgroundDrawable() {
        return findDrawable(false);
    }

    /**
     * Unwraps ripple layer 0 as an InsetDrawable, then its LayerDrawable child, and picks index 0
     * for the outline layer or 1 for the fill layer; a layerDrawable with another structure fails
     * with ClassCastException.
     */
    public final MaterialShapeDrawable findDrawable(boolean forStroke) {
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 0
                ? (MaterialShapeDrawable)
                ((LayerDrawable)
                        ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                .getDrawable(forStroke ? 0 : 1)
                : null;
    }

    public final MaterialShapeDrawable getStrokeDrawable() {
        return findDrawable(true);
    }

    /**
     * Re-applies stroke width and colors to the existing layers after strokeWidth, strokeTintList
     * or useSurfaceColor change; the fill tint is not touched, and nothing happens before
     * createBackground.
     */
    public final void updateTint() {
        MaterialShapeDrawable drawable = getBackgroundDrawable();
        MaterialShapeDrawable strokeDrawable = getStrokeDrawable();
        if (drawable != null) {
            drawable.setStroke(strokeWidth, strokeTintList);
            if (strokeDrawable != null) {
                // Same color choice as in createBackground, so the outline layer matches how it
                // was built.
                int s =
                        useSurfaceColor
                                ? MaterialColors.getColor(button, R.attr.colorSurface)
                                : Color.TRANSPARENT;
                strokeDrawable.setStroke(strokeWidth, s);
            }
        }
    }
}
