package net.mivorio.dev421413.app563649;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Implements DrawableCallback to display a Drawable in a registered ImageView if the tag value is
 * what we expect (i.e. to associate a Drawable with an ImageView).
 */
public final class ImageViewTarget implements DrawableCallback {

    private final SoftReference<ImageView> imageRef;
    private final int requestId;

    /**
     * A soft reference, so a pending delivery does not keep the ImageView alive.
     */
    public ImageViewTarget(ImageView image, int id) {
        imageRef = new SoftReference<ImageView>(image);
        requestId = id;
    }

    @Override
    public void onDrawableReady(final Drawable drawable) {
        ImageView image = imageRef.get();
        if (image != null) {
            Object tag = image.getTag();
            // The view must carry an Integer tag equal to requestId; a reused view with another
            // tag ignores this delivery.
            if (tag != null && tag instanceof Integer) {
                if (((Integer) tag).intValue() == requestId) {
                    // The tag is cleared, so any later delivery for the same id is ignored.
                    image.setTag(null);
                    image.setImageDrawable(drawable);
                }
            }
        }
    }

}
