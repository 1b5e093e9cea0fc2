/*
 * Gives views alpha, pivot, rotation, scale, translation and x/y properties. It attaches a
 * zero-length, fill-after Animation to each view and supplies a matrix and alpha every time the
 * view is drawn. Each geometry setter stores its value and redraws only the changed area. It
 * captures the transformed bounds before the change, computes them again after it, and invalidates
 * the union in the parent. applyTransform builds the single matrix used both for bounds and for
 * drawing. Instances are cached per view in a weak map, and each holds its view weakly.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewPropertyAnimation extends Animation {

    /**
     * True below API level 11, computed once at class load from the SDK string.
     */
    public static final boolean isLegacySdk;
    static {
        int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
        isLegacySdk = sdkVersion < Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * One instance per view; weak keys let entries vanish with their views.
     */
    private static final WeakHashMap<View, ViewPropertyAnimation> instances = new WeakHashMap<View, ViewPropertyAnimation>();

    private final WeakReference<View> viewRef;

    /**
     * Reused for every 3D rotation, with save and restore, so no per-frame allocation is needed.
     */
    private final Camera camera = new Camera();

    private float alpha = 1f;

    /**
     * While false, both pivots default to the view's centre in applyTransform; setting either
     * pivot makes both explicit.
     */
    private boolean hasPivot;
    private float pivotX;
    private float pivotY;

    private float rotationX;
    private float rotationY;
    private float rotationZ;

    private float scaleX = 1f;
    private float scaleY = 1f;

    private float translationX;
    private float translationY;

    /**
     * Scratch objects reused by the bounds and invalidation code.
     */
    private final RectF oldBounds = new RectF();
    private final RectF newBounds = new RectF();
    private final Matrix matrix = new Matrix();


    /**
     * Returns the cached instance only if it is still the view's current animation. If there is no
     * entry, or another animation replaced it, a new one is created, attached and cached, starting
     * again from default values.
     */
    public static ViewPropertyAnimation attach(View view) {
        ViewPropertyAnimation entry = instances.get(view);
        if(entry == null || entry != view.getAnimation()) {
            entry = new ViewPropertyAnimation(view);
            instances.put(view, entry);
        }
        return entry;
    }

    private ViewPropertyAnimation(View view) {
        // Zero duration with fill-after keeps the transformation applied after the animation ends,
        // so the stored values persist on screen.
        setDuration(0l);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public final float getAlpha() {
        return alpha;
    }

    public final void setAlpha(float value) {
        // Alpha does not change the view's bounds, so only the view itself is redrawn.
        if (alpha == value) return;

        alpha = value;
        View view = viewRef.get();
        if(view != null) {
            view.invalidate();
        }
    }

    public final float getPivotX() {
        return pivotX;
    }

    public final void setPivotX(float value) {
        // The first call goes ahead even for 0, because it switches from centred pivots to
        // explicit ones; afterwards pivotY is 0, not half the height.
        if(hasPivot && pivotX == value) return;

        // The old bounds have to be captured before the value changes, or the area the view leaves
        // would not be redrawn.
        captureOldBounds();
        hasPivot = true;
        pivotX = value;
        invalidateParent();
    }

    public final float getPivotY() {
        return pivotY;
    }

    public final void setPivotY(float value) {
        if(hasPivot && pivotY == value) return;

        captureOldBounds();
        hasPivot = true;
        pivotY = value;
        invalidateParent();
    }

    public final float getRotationZ() {
        return rotationZ;
    }

    public final void setRotationZ(float value) {
        if (rotationZ == value) return;

        captureOldBounds();
        rotationZ = value;
        invalidateParent();
    }

    public final float getRotationX() {
        return rotationX;
    }

    public final void setRotationX(float value) {
        if (rotationX == value) return;

        captureOldBounds();
        rotationX = value;
        invalidateParent();
    }

    public final float getRotationY() {
        return rotationY;
    }

    public final void setRotationY(float value) {
        if (rotationY == value) return;

        captureOldBounds();
        rotationY = value;
        invalidateParent();
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final void setScaleX(float value) {
        if (scaleX == value) return;

        captureOldBounds();
        scaleX = value;
        invalidateParent();
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final void setScaleY(float value) {
        if (scaleY == value) return;

        captureOldBounds();
        scaleY = value;
        invalidateParent();
    }

    /**
     * Forwards to the view and gives 0 once the view has been collected.
     */
    public final int getScrollX() {
        View view = viewRef.get();
        if(view != null) {
            return view.getScrollX();
        }
        return 0;
    }

    public final int getScrollY() {
        View view = viewRef.get();
        if(view != null) {
            return view.getScrollY();
        }
        return 0;
    }

    public final float getTranslationX() {
        return translationX;
    }

    public final void setTranslationX(float value) {
        if (translationX == value) return;

        captureOldBounds();
        translationX = value;
        invalidateParent();
    }

    public final float getTranslationY() {
        return translationY;
    }

    public final void setTranslationY(float value) {
        if (translationY == value) return;

        captureOldBounds();
        translationY = value;
        invalidateParent();
    }

    public final float getX() {
        View view = viewRef.get();
        if(view == null) {
            return 0;
        }
        // For example, left 100 and translationX 20 give an x of 120.
        return view.getLeft() + translationX;
    }

    public final void setX(float value) {
        View view = viewRef.get();
        if(view == null) {
            return;
        }
        // Converts an absolute x into a translation: 150 with left 100 gives 50.
        float tX = value - view.getLeft();
        setTranslationX(tX);
    }

    public final float getY() {
        View view = viewRef.get();
        if(view == null) {
            return 0;
        }
        return view.getTop() + translationY;
    }

    public final void setY(float value) {
        View view = viewRef.get();
        if(view == null) {
            return;
        }
        float tY = value - view.getTop();
        setTranslationY(tY);
    }

    /**
     * If the view is gone, oldBounds keeps its earlier value.
     */
    private void captureOldBounds() {
        View view = viewRef.get();
        if(view != null) {
            calculateBounds(oldBounds, view);
        }
    }

    /**
     * Redraws the union of the old and new transformed bounds, rounded outward so partly covered
     * pixels are included: left 10.4 becomes 10 and right 20.6 becomes 21.
     */
    private void invalidateParent() {
        View view = viewRef.get();
        if(view == null || view.getParent() == null) {
            return;
        }
        RectF newBounds = this.newBounds;
        calculateBounds(newBounds, view);
        newBounds.union(oldBounds);

        int left = (int)Math.floor(newBounds.left);
        int top = (int)Math.floor(newBounds.top);
        int right = (int)Math.ceil(newBounds.right);
        int bottom = (int)Math.ceil(newBounds.bottom);

        ((View)view.getParent()).invalidate(left, top, right, bottom);
    }

    /**
     * Maps the view's untransformed rectangle through the current matrix, then offsets it by left
     * and top into parent coordinates.
     */
    private void calculateBounds(RectF outRect, View view) {
        outRect.set(0f, 0f, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        applyTransform(matrix, view);
        matrix.mapRect(outRect);
        outRect.offset(view.getLeft(), view.getTop());
        // The edges are ordered so that the union and the outward rounding work on left ≤ right
        // and top ≤ bottom.
        if (outRect.right < outRect.left) {
            float tmp = outRect.right;
            outRect.right = outRect.left;
            outRect.left = tmp;
        }
        if (outRect.bottom < outRect.top) {
            float tmp = outRect.top;
            outRect.top = outRect.bottom;
            outRect.bottom = tmp;
        }
    }

    /**
     * Builds, in order, the rotation about the pivot, then scale about the pivot, then
     * translation, all in view-local pixels.
     */
    private void applyTransform(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        float pivotX = hasPivot ? this.pivotX : width / 2f;
        float pivotY = hasPivot ? this.pivotY : height / 2f;

        float rotationX = this.rotationX;
        float rotationY = this.rotationY;
        float rotationZ = this.rotationZ;
        if (rotationX != 0f || rotationY != 0f || rotationZ != 0f) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin before the rotation and back after it makes the
            // rotation turn about the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if (scaleX != 1f || scaleY != 1f) {
            matrix.postScale(scaleX, scaleY);
            // postScale scales about the origin, so this shift keeps the pivot fixed. With width
            // 100, pivotX 50 and scaleX 2, the shift is -(0.5)·(200−100) = −50, and point 50 maps
            // to 100−50 = 50.
            matrix.postTranslate(
                    -(pivotX / width) * ((scaleX * width) - width),
                    -(pivotY / height) * ((scaleY * height) - height));
        }
        // Translation comes last, so it is not scaled or rotated.
        matrix.postTranslate(translationX, translationY);
    }


    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = viewRef.get();
        if(view != null) {
            transformation.setAlpha(alpha);
            Matrix matrix = transformation.getMatrix();
            applyTransform(matrix, view);
        }
    }
}
