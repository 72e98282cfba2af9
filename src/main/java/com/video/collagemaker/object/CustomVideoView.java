/*
 * Shows a VideoView's output inside a rounded rectangle. onSizeChanged sizes an offscreen
 * ARGB_4444 bitmap and two rectangles to the view. dispatchDraw first draws normally onto the real
 * canvas, then repeats super.dispatchDraw into the bitmap. It fills a rounded rectangle of radius
 * mCornerRadius with that bitmap through a clamped BitmapShader, then strokes a transparent
 * 15-pixel outline. The bitmap and bounds stay unset until onSizeChanged runs.
 */
package com.video.collagemaker.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    /**
     * Corner radius in pixels, 20 by default here against 50 in the layout variant; it is applied
     * to both axes on each draw.
     */
    public int mCornerRadius = 20;
    private RectF bounds;
    private RectF borderBounds;

    BitmapShader shader;
    Bitmap bitmap = null;
    Paint paint = new Paint();
    Paint paintborder = new Paint();

    public CustomVideoView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A second pass into the bitmap supplies the shader for the rounded rectangle
        super.dispatchDraw(new Canvas(bitmap));
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paintborder.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paintborder.setColor(Color.TRANSPARENT);
        paintborder.setAntiAlias(true);
        paintborder.setStyle(Paint.Style.STROKE);
        paintborder.setStrokeWidth(15);
        canvas.drawRoundRect(bounds, mCornerRadius, mCornerRadius, paint);
        canvas.drawRoundRect(borderBounds, mCornerRadius, mCornerRadius, paintborder);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap and bounds are recreated only when both dimensions change: 320x240 to 640x480
        // rebuilds them, but 320x240 to 320x480 keeps the old ones.
        if (w != oldw && h != oldh) {
            bounds = new RectF(0, 0, w, h);
            borderBounds = new RectF(0, 0, w, h);
            // At 2 bytes per ARGB_4444 pixel, a 640x480 view needs 614,400 bytes for this bitmap.
            bitmap = Bitmap.createBitmap(
                    (int) bounds.width(),
                    (int) bounds.height(),
                    Bitmap.Config.ARGB_4444
            );
        }
    }

}
