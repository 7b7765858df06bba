/*
 * Warps a bitmap by drawing it through a mesh of 20×20 cells, which is 21×21 = 441 vertices stored
 * as 882 floats. The mesh lives in MainActivity's static meshVerts, spareVerts and originalVerts
 * arrays. initMesh resets all three arrays to an even grid. onDraw draws the bitmap through
 * meshVerts and draws the brush circle. Each touch event at a new point pushes the vertices inside
 * the brush square according to MainActivity.selectedTool. Each array must hold at least 882
 * floats.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class MeshWarpView extends View {
    private Bitmap bitmap;
    /**
     * transform is private and never changed, so inverse stays identity and touch points map one
     * to one onto bitmap coordinates.
     */
    private final Matrix transform = new Matrix();
    private final Matrix inverse = new Matrix();
    private int meshWidth;
    private int meshHeight;
    /**
     * Brush centre in bitmap coordinates; the constructor replaces the -9999 start value before
     * any draw.
     */
    private int touchX = -9999;
    private int touchY = 0;
    private Paint circlePaint;

    protected boolean showCircle = true;

    public MeshWarpView(Context context, Bitmap bmp, int width, int height) {
        super(context);
        setFocusable(true);

        // width and height only set the starting brush centre.
        bitmap = bmp;
        initMesh();
        touchX = width / 2;
        touchY = height / 2;

        circlePaint = new Paint();
        circlePaint.setColor(Color.RED);
        circlePaint.setStrokeWidth(3f);
        circlePaint.setStyle(Paint.Style.STROKE);
    }

    private void initMesh() {
        meshWidth = bitmap.getWidth();
        meshHeight = bitmap.getHeight();
        int index = 0;

        // Fill the current, spare and original vertex arrays with an evenly spaced 20x20 grid.
        for (int y = 0; y <= 20; y++) {
            // The product is computed in int before it becomes a float: a height of 1000 gives 50
            // per row, and 1010 also gives 50, since 50.5 is truncated.
            float fy = meshHeight * y / 20;
            for (int x = 0; x <= 20; x++) {
                float fx = meshWidth * x / 20;

                setMeshPoint(MainActivity.meshVerts, index, fx, fy);
                setMeshPoint(MainActivity.spareVerts, index, fx, fy);
                setMeshPoint(MainActivity.originalVerts, index, fx, fy);
                index += 1;
            }
        }

        transform.invert(inverse);
    }

    /**
     * Moves each vertex inside the square of half-width brushRadius around the touch point. Its
     * weight, exp(-(2d/r)²)/10, is 0.1 at the centre, about 0.037 at d = r/2 and about 0.0018 at d
     * = r, so the effect fades toward the brush edge.
     */
    private void warpPoints(float x, float y) {
        float[] verts = MainActivity.meshVerts;
        float dis, weight, angle, dx, dy, delta, px, py;
        for (int i = 0; i < 882; i += 2) {
            px = verts[i + 0];
            py = verts[i + 1];
            dx = x - px;
            dy = y - py;
            delta = (dx * dx + dy * dy);
            dis = (float) Math.sqrt(delta);
            float f = 1000f / (delta + 0.000001F) / (0.000001f + dis);
            weight = (float) Math.pow(Math.E, -Math.pow((2.0 * dis) / MainActivity.brushRadius, 2.0)) / 10.0F;
            // This is the direction from the touch point to the vertex, the base angle the two
            // twirl tools rotate from.
            angle = (float) Math.atan2(-dy, -dx);

            double leftX = touchX - MainActivity.brushRadius;
            double rightX = touchX + MainActivity.brushRadius;
            double topY = touchY - MainActivity.brushRadius;
            double bottomY = touchY + MainActivity.brushRadius;

            if ((verts[i + 0] < leftX) || (verts[i + 0] > rightX)) {
            } else if ((verts[i + 1] < topY) || (verts[i + 1] > bottomY)) {
                // Vertices are laid out row by row from the top, so the first one in the brush's
                // columns found below the brush ends the scan for all later vertices.
                if (verts[i + 1] > bottomY) {
                    break;
                }
            } else {
                // RESTORE copies the grid position back; BULGE moves the vertex away from the
                // touch point by weight × distance, and PINCH moves it toward the touch point by
                // the same amount.
                if (MainActivity.selectedTool == WarpTool.RESTORE) {
                    verts[i + 0] = MainActivity.originalVerts[i + 0];
                    verts[i + 1] = MainActivity.originalVerts[i + 1];
                }
                else if (MainActivity.selectedTool == WarpTool.BULGE) {
                    verts[i + 0] = px - (dx * weight);
                    verts[i + 1] = py - (dy * weight);
                }
                else if (MainActivity.selectedTool == WarpTool.TWIRL_COUNTERCLOCKWISE) {
                    // The two twirl tools keep the vertex's distance from the touch point and turn
                    // it by weight radians, with opposite signs.
                    verts[i + 0] = (float) (x + dis * Math.cos(angle - weight));
                    verts[i + 1] = (float) (y + (Math.sin(angle - weight) * dis));
                }
                else if (MainActivity.selectedTool == WarpTool.TWIRL_CLOCKWISE) {
                    verts[i + 0] = (float) (x + dis * Math.cos(angle + weight));
                    verts[i + 1] = (float) (y + (Math.sin(angle + weight) * dis));
                }
                else if (MainActivity.selectedTool == WarpTool.PINCH) {
                    verts[i + 0] = px + (dx * weight);
                    verts[i + 1] = py + (dy * weight);
                }
            }
        }
    }

    private void setMeshPoint(float[] verts, int i, float x, float y) {
        verts[(i * 2) + 0] = x;
        verts[(i * 2) + 1] = y;
    }

    /**
     * w and h are not used here, and re-running initMesh discards every earlier warp in all three
     * arrays.
     */
    public void setBitmap(Bitmap bmp, int w, int h) {
        bitmap = bmp;
        initMesh();
        showCircle = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.drawColor(Color.BLACK);
        canvas.concat(transform);

        // Twenty mesh cells each way require (20+1)×(20+1)×2 = 882 floats starting at offset 0 of
        // meshVerts.
        canvas.drawBitmapMesh(bitmap, 20, 20, MainActivity.meshVerts,
                0, null/*colors */, 0 /*colorOffset */, null);

        if (showCircle) {
            canvas.drawCircle(touchX, touchY, (float) MainActivity.brushRadius, circlePaint);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Every action, including down, move and up, goes through the default branch.
        switch (event.getAction()) {
            default: {
                // With no tool chosen a toast is shown and false is returned; because of that
                // false on ACTION_DOWN, the rest of the gesture is not delivered.
                if (MainActivity.selectedTool == 0) {
                    Toast.makeText(getContext(), " Select Tool ", Toast.LENGTH_SHORT).show();
                    break;
                }
                float[] pts = {event.getX(), event.getY()};
                inverse.mapPoints(pts);
                int x = (int) pts[0];
                int y = (int) pts[1];

                // Warping runs only when the truncated position changes, so holding a finger still
                // does not keep compounding the effect.
                if ((touchX != x) || (touchY != y)) {
                    touchX = x;
                    touchY = y;
                    warpPoints(pts[0], pts[1]);
                    invalidate();
                }
                handled = true;
                break;
            }
        }
        return handled;
    }
}
