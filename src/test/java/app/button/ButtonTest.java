/*
 * Tests MaterialButtonHelper on a MaterialButton inside a SaveActivity started by Robolectric. The
 * first test builds the layered background from stroke, tint, ripple and surface settings and
 * checks each layer. It then reshapes and retints the same drawables and checks that they change
 * in place. The second test checks that updatePadding moves the button's padding by the change in
 * insets.
 */
package app.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import fr.fentaro.pinup.R;
import fr.fentaro.pinup.fragment.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonTest {
    /**
     * A started activity gives the button a themed context, which the colorSurface lookup in the
     * first test needs.
     */
    private final Activity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    private final MaterialButton button = new MaterialButton(activity);
    private final MaterialButtonHelper helper = new MaterialButtonHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(4).build());

    @Test
    public void theBackgroundIsARippleOverStrokeAndFillLayers() {
        // Before createBackground runs there are no layers, so the fill drawable is null.
        assertNull(helper.getBackgroundDrawable());
        helper.strokeWidth = 3;
        helper.strokeTintList = ColorStateList.valueOf(Color.BLUE);
        helper.backgroundTintList = ColorStateList.valueOf(Color.GREEN);
        helper.rippleColor = ColorStateList.valueOf(Color.RED);
        helper.useSurfaceColor = true;
        helper.createBackground();

        // The layered drawable becomes the button's background itself.
        assertSame(helper.layerDrawable, button.getBackground());
        MaterialShapeDrawable fill = helper.getBackgroundDrawable(), stroke = helper.getStrokeDrawable();
        assertNotSame(fill, stroke);
        // With useSurfaceColor on, the fill layer carries the blue stroke, while the separate
        // stroke layer is stroked in the surface colour.
        assertEquals(Color.BLUE, fill.getStrokeColor().getDefaultColor());
        assertEquals(MaterialColors.getColor(button, R.attr.colorSurface), stroke.getStrokeColor().getDefaultColor());
        // The layer found under android.R.id.mask is the same shape drawable the helper returns.
        assertSame(helper.layerDrawable.findDrawableByLayerId(android.R.id.mask), helper.getShapeDrawable());

        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(20).build();
        // One model goes to all three drawables, and the asserts check identity, not equality.
        helper.setShapeAppearance(round);
        assertSame(round, fill.getShapeAppearanceModel());
        assertSame(round, stroke.getShapeAppearanceModel());
        assertSame(round, ((MaterialShapeDrawable) helper.getShapeDrawable()).getShapeAppearanceModel());

        helper.strokeWidth = 6;
        helper.strokeTintList = ColorStateList.valueOf(Color.CYAN);
        helper.useSurfaceColor = false;
        // With useSurfaceColor off, the stroke layer turns transparent, and the fill layer takes
        // the new width and colour.
        helper.updateTint();
        assertEquals(6, fill.getStrokeWidth(), 0);
        assertEquals(Color.CYAN, fill.getStrokeColor().getDefaultColor());
        assertEquals(Color.TRANSPARENT, stroke.getStrokeColor().getDefaultColor());
    }

    @Test
    public void paddingFollowsTheInsets() {
        button.setPaddingRelative(5, 10, 7, 20);
        helper.insetTop = 6;
        helper.insetBottom = 4;
        // Padding moves by the new inset minus the old one: top 10 + (8 − 6) = 12, bottom 20 + (1
        // − 4) = 17, start stays 5, and the new top inset is stored.
        helper.updatePadding(8, 1);
        assertEquals(12, button.getPaddingTop());
        assertEquals(17, button.getPaddingBottom());
        assertEquals(5, button.getPaddingStart());
        assertEquals(8, helper.insetTop);
        // Changing padding keeps the same background object.
        assertSame(helper.layerDrawable, button.getBackground());
    }
}
