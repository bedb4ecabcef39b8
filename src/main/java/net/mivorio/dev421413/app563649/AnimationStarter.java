/*
 * Runnable that starts an animation on a view when it runs, unless the view is gone.
 */
package net.mivorio.dev421413.app563649;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Runnable to start an animation of a target view.
 */
final class AnimationStarter implements Runnable {

    /**
     * Held weakly, so a queued runnable does not keep a discarded view alive.
     */
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = viewRef.get();
        // Skips the run when the view was collected, no animation was given, or the view is GONE;
        // an INVISIBLE view still animates.
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
