/*
 * Shows one movable sticker: a bitmap, or text when textMode is set, drawn through imageMatrix.
 * When handles are shown, a black outline, a white dashed outline and a close icon are drawn with
 * it. One finger drags the sticker, and two fingers scale it about their midpoint while rotating
 * it about the view centre. A short tap in the top-left fifth of the sticker asks MainActivity to
 * remove the last sticker. setImageBitmap must run before any draw or touch, because both read
 * sourceBitmap and the outline bitmaps. The static flags and displayText are shared by every
 * instance.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

public class ImageTransformView extends View {

    /**
     * Face used for the text when textMode is on.
     */
    Typeface typeface;
    /**
     * Set on each draw to the matrix translation plus the bitmap width × scale × cos(angle); for
     * example, translation 100, width 200, scale 1 and angle 0 give 300.
     */
    public int imageX;
    public int imageY;
    public float scale;
    /**
     * Passed straight to Math.cos and Math.sin, so it is read as radians.
     */
    public float angle;
    Bitmap closeIcon;
    Bitmap tickIcon;
    /**
     * Static, so it holds the text most recently drawn by any instance.
     */
    static String displayText = "";
    /**
     * Static and shared: showControls, hideControls and draw all write it, so it reflects
     * whichever instance acted last.
     */
    protected static boolean controlsShown = false;
    /**
     * When another part of the app sets this to false, the next touch on any instance clears
     * MainActivity.hasPendingEdit and redraws the top sticker, then sets it back to true, so that
     * happens once.
     */
    protected static boolean pendingReset = true;
    protected String text;
    protected float initialScale = 1.0f;
    protected boolean touchActive = false;
    protected boolean showGrid = false;
    /**
     * The live transform used for drawing, for the outlines and for the tap hit-test.
     */
    Matrix imageMatrix = new Matrix();
    Matrix baseMatrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; each move rebuilds imageMatrix from it plus the total
     * offset, so per-event deltas never pile up.
     */
    Matrix downMatrix = new Matrix();
    Matrix lastMatrix = new Matrix();
    Matrix pinchStartMatrix = new Matrix();
    Matrix closeButtonMatrix = new Matrix();
    Matrix spareMatrix = new Matrix();
    boolean handlesShown = true;
    /**
     * Gesture modes stored in touchMode: none, one-finger drag, or two-finger zoom and rotate.
     */
    final int modeNone = 0;
    final int modeDrag = 1;
    final int modeZoom = 2;
    int touchMode = modeNone;
    float startAngle = 0;
    PointF downPoint = new PointF();
    PointF pinchCenter = new PointF();
    float startDistance = 1f;
    /**
     * Non-null only from a second finger going down until a finger lifts; while it is null, moves
     * apply no rotation.
     */
    float[] pointerCoords = null;
    /**
     * -1 as an ARGB colour int is opaque white.
     */
    protected int textColor = -1;
    protected boolean textMode;
    float currentAngle = 0;
    Point sizePoint = new Point();
    private Paint blackPaint;
    private Paint redPaint;
    private Paint whitePaint;
    private Paint dashedPaint;
    private Bitmap sourceBitmap;
    private float textSize = 100.0f;
    private Bitmap borderBitmap;
    private Bitmap dashedBitmap;
    /**
     * Unscaled bitmap size after setImageBitmap, replaced on each finger-up by the matrix-scaled
     * size that centerImage and the tap test use.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private float[] matrixValues;
    private float[] spareValues;
    private int offsetX;
    private int offsetY;
    /**
     * Value returned from onTouchEvent; if it is false on ACTION_DOWN, Android sends no further
     * events of that gesture to this view.
     */
    private boolean enabled;
    private double angleRadians = 0;
    private double cosAngle;
    private double sinAngle;

    public ImageTransformView(Context context) {
        super(context);

        // setEnabled(true) below goes to the override, so the view consumes touches from the
        // start; the icons are decoded once per instance.
        new ScaleGestureDetector(context, new ImageScaleListener(this));

        setFocusable(true);
        matrixValues = new float[9];
        spareValues = new float[9];
        setEnabled(true);

        scale = 1.0f;
        cosAngle = Math.cos(angleRadians);
        sinAngle = Math.sin(angleRadians);

        closeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.close);
        tickIcon = BitmapFactory.decodeResource(getResources(),R.mipmap.tick);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
    }

    /**
     * Needs at least two pointers. Returns, in degrees from -180 to 180, the direction from
     * pointer 1 to pointer 0: pointer 0 at (0,100) and pointer 1 at (0,0) give 90, because screen
     * y grows downward.
     */
    private float getAngle(MotionEvent event) {
        double x = (event.getX(0) - event.getX(1));
        double y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(y, x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Midpoint of the first two pointers; for example (0,0) and (100,40) give (50,20).
     */
    private void computeMidpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Straight-line distance between the first two pointers; for example (0,0) and (30,40) give
     * 50.
     */
    private float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void showControls() {
        handlesShown = true;
        invalidate();
        controlsShown = true;
    }

    /**
     * preTranslate applies the shift before the existing transform, so it moves the image in its
     * own coordinates. With an identity matrix, a 200×100 bitmap centred at (540,960) is shifted
     * by (440,910). The halves use integer division.
     */
    void centerImage(int centerX, int centerY) {
        imageMatrix.preTranslate(centerX - (bitmapWidth / 2), centerY - (bitmapHeight / 2));
        this.offsetX = centerX;
        this.offsetY = centerY;
        setImageMatrix(imageMatrix);
    }

    public void hideControls() {
        handlesShown = false;
        invalidate();
        controlsShown = false;
    }

    @Override
    public void buildDrawingCache() {
        super.buildDrawingCache();
    }

    /**
     * New Paint objects are created on every frame, and sourceBitmap must already be set or the
     * size reads fail. In text mode the matrix goes on the canvas and the text baseline sits at
     * the canvas's vertical middle, shifted left by half the bitmap width. Otherwise the bitmap is
     * drawn through imageMatrix.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();

        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);

        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        imageMatrix.getValues(matrixValues);

        cosAngle = Math.cos(angle);
        sinAngle = Math.sin(angle);

        imageX = (int) (matrixValues[Matrix.MTRANS_X] + sourceBitmap.getWidth() * scale * cosAngle);
        imageY = (int) (matrixValues[Matrix.MTRANS_Y] + sourceBitmap.getHeight() * scale * sinAngle);

        if (textMode) {
            canvas.save();
            canvas.setMatrix(imageMatrix);
            displayText = text;

            canvas.drawText(displayText, canvas.getWidth() / 2 - sourceBitmap.getWidth() / 2, canvas.getHeight() / 2, textPaint);
            canvas.restore();
        } else {
            canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);
        }

        // The outlines share imageMatrix, so they follow every drag, scale and rotation.
        // closeButtonMatrix is drawn on top of imageMatrix, so while it stays identity the icon
        // sits at the sticker's top-left corner, the same area the tap test on finger-up treats as
        // remove.
        if (handlesShown) {
            canvas.drawBitmap(borderBitmap, imageMatrix, null);
            canvas.drawBitmap(dashedBitmap, imageMatrix, null);
            canvas.setMatrix(imageMatrix);

            canvas.drawBitmap(closeIcon, closeButtonMatrix, iconPaint);
            controlsShown = true;
        }
        canvas.restore();
    }

    @Override
    public Bitmap getDrawingCache() {
        return super.getDrawingCache();
    }

    public Bitmap getImageBitmap() {
        return this.sourceBitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Runs before the gesture is handled, so the reset happens even for the touch that begins
        // a drag.
        if (pendingReset == false) {
            MainActivity.hasPendingEdit = false;
            MainActivity.redrawTopSticker();
            pendingReset = true;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downMatrix.set(imageMatrix);
                downPoint.set(event.getX(), event.getY());
                touchMode = modeDrag;
                pointerCoords = null;
                break;
            }
            // The second finger fixes the start spacing, the pinch centre and the start angle, and
            // every later move measures against these values.
            case MotionEvent.ACTION_POINTER_DOWN: {
                startDistance = getSpacing(event);
                downMatrix.set(imageMatrix);
                pinchStartMatrix.set(baseMatrix);
                computeMidpoint(pinchCenter, event);
                touchMode = modeZoom;

                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                startAngle = getAngle(event);
                break;
            }
            case MotionEvent.ACTION_UP: {

                float matrixValues[] = new float[9];
                imageMatrix.getValues(matrixValues);
                float transX = matrixValues[Matrix.MTRANS_X];
                float transY = matrixValues[Matrix.MTRANS_Y];
                // MSCALE_X and MSCALE_Y times the bitmap size give the on-screen size. The
                // translation values give the top-left corner used for the hit box.
                bitmapWidth = (int) (matrixValues[Matrix.MSCALE_X] * sourceBitmap.getWidth());
                bitmapHeight = (int) (matrixValues[Matrix.MSCALE_Y] * sourceBitmap.getHeight());

                // A tap in the top-left fifth of the image removes it; a drag or pinch that ends
                // there does not.
                if(MainActivity.isBusy && touchMode == modeDrag && Math.hypot(event.getX() - downPoint.x,
                        event.getY() - downPoint.y) < ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    // For example, transX 100 and bitmapWidth 500 make a tap hit when x is in
                    // [100,200); the touch slop keeps a small wobble counted as a tap.
                    float hitWidth = bitmapWidth / 5.0f;
                    float hitHeight = bitmapHeight / 5.0f;
                    if(event.getX() >= transX && event.getX() < hitWidth + transX){
                        if(event.getY() >= transY && event.getY() < hitHeight + transY){
                                MainActivity.undoLastSticker();
                        }
                    }
                }

                break;
            }
            // Lifting either finger ends zoom mode without going back to drag, so the remaining
            // finger moves nothing until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP: {
                touchMode = modeNone;
                pointerCoords = null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == modeDrag) {
                    imageMatrix.set(downMatrix);
                    imageMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                    lastMatrix.set(imageMatrix);
                } else if (touchMode == modeZoom) {
                    // Any move event that does not have exactly two pointers is ignored while
                    // zooming.
                    if (event.getPointerCount() == 2) {
                        float newDistance = getSpacing(event);
                        imageMatrix.set(downMatrix);

                        // The ratio is relative to the start spacing: 200 px growing to 300 px
                        // scales by 1.5. Spacings of 10 px or less leave the scale unchanged for
                        // that event.
                        if (newDistance > 10) {
                            float scale = newDistance / startDistance;
                            imageMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
                        }

                        if (pointerCoords != null) {
                            currentAngle = getAngle(event);
                            float newAngle = currentAngle - startAngle;
                            // postRotate takes degrees, which getAngle returns, and it turns about
                            // the view centre rather than the pinch centre.
                            imageMatrix.postRotate(newAngle, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
                        }
                    }
                }
                break;
            }
        }

        // Called with imageMatrix itself, so this only triggers a redraw.
        setImageMatrix(imageMatrix);
        invalidate();
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds two overlay bitmaps, each 6 px wider and taller than bmp: a solid black 2 px
     * rectangle and a white dashed one (5 px on, 10 px off). Both run from (1,1) to the bitmap's
     * width and height, so when drawn through imageMatrix they trace the sticker's edge. It also
     * resets bitmapWidth and bitmapHeight to the unscaled size.
     */
    public void setImageBitmap(Bitmap bmp) {
        sourceBitmap = bmp;
        Bitmap blackBitmap = Bitmap.createBitmap(bmp.getWidth() + 6, bmp.getHeight() + 6, Bitmap.Config.ARGB_8888);
        Bitmap whiteBitmap = Bitmap.createBitmap(bmp.getWidth() + 6, bmp.getHeight() + 6, Bitmap.Config.ARGB_8888);

        blackPaint = new Paint();
        blackPaint.setAntiAlias(true);
        blackPaint.setStyle(Paint.Style.STROKE);
        blackPaint.setStrokeWidth(2.0f);
        blackPaint.setColor(Color.BLACK);
        blackPaint.setAntiAlias(true);
        blackPaint.setFilterBitmap(true);

        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(2.0f);
        dashedPaint.setColor(Color.WHITE);
        dashedPaint.setAntiAlias(true);
        dashedPaint.setFilterBitmap(true);

        dashedPaint.setPathEffect(new DashPathEffect(new float[] { 5, 10 }, 0));

        Canvas blackCanvas = new Canvas(blackBitmap);
        Canvas whiteCanvas = new Canvas(whiteBitmap);

        blackCanvas.drawRect(1, 1, bmp.getWidth(), bmp.getHeight(), blackPaint);
        whiteCanvas.drawRect(1, 1, bmp.getWidth(), bmp.getHeight(), dashedPaint);

        borderBitmap = blackBitmap;
        dashedBitmap = whiteBitmap;

        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();

        invalidate();
    }

    /**
     * Copies the given matrix into imageMatrix rather than keeping a reference to it.
     */
    void setImageMatrix(Matrix matrix) {
        imageMatrix.set(matrix);
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
