/*
 * The image matrix is always baseMatrix followed by suppMatrix, combined into one reused display
 * matrix. applyContent rebuilds baseMatrix from the rotation and the view size and clears
 * suppMatrix; it waits for onLayout while the view has no size. zoomTo, panBy and translateBy
 * change only suppMatrix.
 */
package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws through a matrix: the content fitted to the view (scale 1), then the
 * user's zoom and pan on top.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * Shared with ImageViewTouch's animations; clearing it in applyContent cancels them and any
     * deferred content.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    // Fits the rotated content into the view.
    private final Matrix baseMatrix = new Matrix();
    // Zoom and pan on top of baseMatrix.
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    // Content that arrived before the view had its size; posted from onLayout.
    private Runnable pending;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        applyContent(drawable, 0, false);
    }

    /**
     * Shows content rotated by orientation degrees and fitted to the view, with no zoom or pan.
     * Before the view has its size the content is applied once layout gives it one.
     */
    void applyContent(Drawable content, int orientation, boolean animate) {
        // Drops posted animations and deferred content first, so nothing older can act on the new
        // image.
        handler.removeCallbacksAndMessages(null);
        super.setImageDrawable(content);
        if (getWidth() <= 0 || getHeight() <= 0) {
            pending = new ImageViewTouchBaseRunnable(this, new ZoomState(content, orientation), animate);
            return;
        }
        pending = null;
        baseMatrix.setRotate(orientation);
        if (content != null) {
            final RectF bounds = new RectF(0, 0, content.getIntrinsicWidth(), content.getIntrinsicHeight());
            baseMatrix.mapRect(bounds);
            final Matrix fit = new Matrix();
            // Example: 400x300 content at 90 degrees maps to bounds -300..0 by 0..400. In a
            // 600x600 view the fit scales it by 1.5 to 450x600 and centres it from x 75.
            fit.setRectToRect(bounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            baseMatrix.postConcat(fit);
        }
        suppMatrix.reset();
        setImageMatrix(getDisplayMatrix());
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pending != null && right > left && bottom > top) {
            // Posted rather than run here, and only once both sizes are positive; a later
            // applyContent cancels it through the handler.
            handler.post(pending);
            pending = null;
        }
    }

    Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        // The same Matrix instance is returned every time and changed by the next call, so callers
        // must not hold on to it.
        return displayMatrix;
    }

    /** The zoom over the fitted content: 1 is fitted. */
    float getScale() {
        suppMatrix.getValues(values);
        // suppMatrix only ever receives scales and translations, so its x scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    float getMaxZoom() {
        return 3f;
    }

    /** Zooms to scale about x, y, then brings the image back within the view. */
    void zoomTo(float scale, float x, float y) {
        // Example: at 1.5, zoomTo(3, x, y) post-scales by 2 about x, y, and panBy(0, 0) then pulls
        // back any gap.
        final float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, x, y);
        panBy(0, 0);
    }

    /** Moves the image, keeping it within the view. */
    void panBy(float dx, float dy) {
        translateBy(dx, dy);
        final RectF center = getCenter();
        // Because the correction comes after the move, a drag past an edge stops at that edge.
        translateBy(center.left, center.top);
    }

    /** Moves the image, within the view or not. */
    void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /** The image's bounds in view coordinates. */
    RectF getBitmapRect() {
        final Drawable d = getDrawable();
        final RectF rect = d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDisplayMatrix().mapRect(rect);
        return rect;
    }

    /**
     * left and top hold the offset that brings the image back within the view: centered along a
     * side where it is smaller than the view, else with no gap at either edge.
     */
    RectF getCenter() {
        final RectF rect = getBitmapRect();
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float offset(float start, float end, int size) {
        // For a view 1000 wide: 100..700 shifts by 100 to centre, 50..1550 shifts by -50,
        // -600..900 shifts by 100 to close the right gap, and -100..1200 stays.
        if (end - start < size) return (size - end - start) / 2;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
