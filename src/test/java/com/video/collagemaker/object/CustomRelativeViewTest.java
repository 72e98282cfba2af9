/*
 * Renders a CustomRelativeView holding a full-size red child into a 200x200 bitmap and samples
 * three pixels. The corner must be transparent, the centre must show the child, and the top edge
 * must be white. NATIVE graphics mode makes Canvas rasterise real pixels so they can be read back.
 */
package com.video.collagemaker.object;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CustomRelativeViewTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsChildrenInRoundedRectWithBorder() {
        CustomRelativeView view = new CustomRelativeView(RuntimeEnvironment.getApplication());
        View child = new View(view.getContext());
        child.setBackgroundColor(Color.RED);
        view.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Measure and layout must run before draw so the view and its child get the full 200x200
        // bounds.
        int exactly200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(exactly200, exactly200);
        view.layout(0, 0, 200, 200);

        Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));

        // (1,1) lies outside the rounded corner, and (100,2) inside the white border band along
        // the top edge.
        assertEquals(Color.TRANSPARENT, screen.getPixel(1, 1));
        assertEquals(Color.RED, screen.getPixel(100, 100));
        assertEquals(Color.WHITE, screen.getPixel(100, 2));
    }
}
