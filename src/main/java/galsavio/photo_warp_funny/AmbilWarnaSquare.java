/*
 * Draws one hue's saturation/brightness field by multiplying two gradients. The colour picker
 * calls setHue when the hue changes, and the view then repaints itself.
 */
package galsavio.photo_warp_funny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saturation/brightness square of the colour picker for one hue: saturation grows to the
 * right, brightness falls towards the bottom.
 */
public class AmbilWarnaSquare extends View {
    private final Paint paint = new Paint();
    /**
     * Hue, saturation and value. Saturation and value stay 1, so HSVToColor yields the pure hue
     * for the right edge.
     */
    private final float[] color = {0f, 1f, 1f};

    public AmbilWarnaSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setHue(float hue) {
        color[0] = hue;
        // invalidate schedules onDraw, which rebuilds the shaders from the new hue.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shaders are rebuilt on every draw from the measured size, so they follow size
        // changes.
        Shader brightness = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE, Color.HSVToColor(color), Shader.TileMode.CLAMP);
        // Multiplying the two leaves the top-left white and the top-right the pure hue, and makes
        // the whole bottom edge black.
        paint.setShader(new ComposeShader(brightness, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }
}
