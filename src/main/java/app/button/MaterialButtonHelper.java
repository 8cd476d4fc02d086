package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import fr.fentaro.pinup.R;

import java.util.WeakHashMap;

import m0.u_2;
import m0.x_2;

import n3.f_2;
import n3.i_2;
import n3.m_2;

/**
 * Builds and updates a button background: stroke and fill layers inside an inset, wrapped in a
 * ripple. The getters below depend on that exact layer order.
 */
public class MaterialButtonHelper {

    public final MaterialButton button;

    public i_2 shapeAppearanceModel;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTintList;
    public ColorStateList strokeTintList;
    public ColorStateList rippleColor;
    public Drawable maskDrawable;
    public int elevation;
    public boolean useSurfaceColor = false;
    public LayerDrawable layerDrawable;
    public boolean backgroundApplied = false;
    public boolean updatePending;
    public boolean isSetup = false;

    /**
     * Pushes the model into every layer that exists. The direct field writes need invalidateSelf
     * to trigger a redraw.
     */
    public void setShapeAppearance(i_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (getBackgroundDrawable() != null) {
            getBackgroundDrawable().b.a = shapeAppearanceModel;
            getBackgroundDrawable().invalidateSelf();
        }
        if (getStrokeDrawable() != null) {
            getStrokeDrawable().b.a = shapeAppearanceModel;
            getStrokeDrawable().invalidateSelf();
        }
        if (getShapeDrawable() != null) {
            getShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Shifts padding by the inset change so content keeps its place relative to the inset.
     * Example: top padding 10, inset 6 to 8, new padding 12.
     */
    public final void updatePadding(int newTopInset, int newBottomInset) {
        WeakHashMap<View, x_2> viewAnimators = u_2.a;
        int paddingStart = u_2.e_2.f(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = u_2.e_2.e(button);
        int paddingBottom = button.getPaddingBottom();

        // Old insets must be read before the fields are overwritten, or the delta is always zero.
        int oldTopInset = insetTop;
        int oldBottomInset = insetBottom;
        insetBottom = newBottomInset;
        insetTop = newTopInset;

        // The new insets are stored first, so a background built here already uses them.
        if (!backgroundApplied) {
            createBackground();
        }

        u_2.e_2.k(button,
                paddingStart,
                paddingTop + newTopInset - oldTopInset,
                paddingEnd,
                paddingBottom + newBottomInset - oldBottomInset);
    }

    /**
     * In the inner LayerDrawable, layer 0 is the stroke and layer 1 is the fill. findDrawable
     * reads those fixed indexes.
     */
    public final void createBackground() {
        f_2 shapeDrawable = new f_2(shapeAppearanceModel);
        shapeDrawable.n(button.getContext());
        shapeDrawable.setTintList(backgroundTintList);
        if (tintMode != null) {
            shapeDrawable.setTintMode(tintMode);
        }
        shapeDrawable.s(strokeWidth, strokeTintList);

        f_2 strokeDrawable = new f_2(shapeAppearanceModel);
        strokeDrawable.setTint(Color.TRANSPARENT);
        strokeDrawable.r(strokeWidth,
                useSurfaceColor ? f.a_2.j(button, R.attr.colorSurface) : Color.TRANSPARENT);

        maskDrawable = new f_2(shapeAppearanceModel);
        // The white mask limits the ripple to the shape outline.
        maskDrawable.setTint(Color.WHITE);

        RippleDrawable rippleDrawable = new RippleDrawable(
                l3.a_2.a(rippleColor),
                new InsetDrawable(
                        new LayerDrawable(
                                new Drawable[] {strokeDrawable, shapeDrawable}),
                        insetLeft,
                        insetTop,
                        insetRight,
                        insetBottom
                ), maskDrawable
        );
        layerDrawable = rippleDrawable;

        button.setInternalBackground(rippleDrawable);
        // Pass elevation to the background shape drawable.
        f_2 backgroundDrawable = getBackgroundDrawable();
        // Elevation is applied only once the background is installed and its fill layer can be
        // found.
        if (backgroundDrawable != null) {
            backgroundDrawable.o(elevation);
        }
    }

    public MaterialButtonHelper(MaterialButton button, i_2 shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * With the two-layer ripple built in createBackground, index 1 is the mask drawable.
     */
    public m_2 getShapeDrawable() {
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 1
                // With three layers, the shape drawable is the third one.
                ? (layerDrawable.getNumberOfLayers() > 2
                ? (m_2) layerDrawable.getDrawable(2)
                : (m_2) layerDrawable.getDrawable(1))
                : null;
    }

    public f_2 getBackgroundDrawable() {
        return findDrawable(false);
    }

    /**
     * Returns null before a background exists. Otherwise it assumes layer 0 is an InsetDrawable
     * around a LayerDrawable, and any other structure throws ClassCastException.
     */
    public final f_2 findDrawable(boolean forStroke) {
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 0
                ? (f_2)
                ((LayerDrawable)
                        ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                .getDrawable(forStroke ? 0 : 1)
                : null;
    }

    public final f_2 getStrokeDrawable() {
        return findDrawable(true);
    }

    /**
     * The stroke layer is refreshed only when the fill layer exists. With neither layer present,
     * nothing changes.
     */
    public final void updateTint() {
        f_2 drawable = getBackgroundDrawable();
        f_2 backgroundDrawable = getStrokeDrawable();
        if (drawable != null) {
            drawable.s(strokeWidth, strokeTintList);
            if (backgroundDrawable != null) {
                int s =
                        useSurfaceColor
                                ? f.a_2.j(button, R.attr.colorSurface)
                                : Color.TRANSPARENT;
                backgroundDrawable.r(strokeWidth, s);
            }
        }
    }
}
