/*
 * Applies pinch zoom to an ImageTransformView. On each scale step it multiplies the view's scale
 * by the gesture factor, clamps the result and writes a pure scale into the view's imageMatrix.
 */
package galsavio.photo_warp_funny;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ImageTransformView view;

    ImageScaleListener(ImageTransformView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scale *= detector.getScaleFactor();
        // Clamped to 0.1–5.0; for example 4.0 × 1.5 = 6.0 is stored as 5.0.
        view.scale = Math.max(0.1f, Math.min(view.scale, 5.0f));
        // setScale replaces the whole matrix, so any translation or rotation already in
        // imageMatrix is dropped.
        view.imageMatrix.setScale(view.scale, view.scale);
        return true;
    }
}
