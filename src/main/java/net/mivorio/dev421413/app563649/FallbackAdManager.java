/*
 * Keeps one static set of overlay handlers, all starting null, and forwards the attach, resume and
 * destroy calls of an activity to whichever are non-null, in index order. As a FallbackListener it
 * keeps a shared fallback index. Each getNextFallbackNetwork call moves that index forward and
 * scans for an overlay to put in place of a given view, and resetFallbackIndex starts the walk
 * over. Because every field is static, all instances and the static lifecycle methods share the
 * same handlers and the same index.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.view.View;

public final class FallbackAdManager implements FallbackListener {
    private static final boolean adsEnabled = false;
    private static final boolean testMode = false;

    /**
     * The slot fields start at -1 except slot6, which starts at 0.
     */
    private static int slot0 = -1;
    private static int slot1 = -1;
    private static int slot2 = -1;
    private static int slot3 = -1;
    private static int slot4 = -1;
    private static int slot5 = -1;
    private static int slot6 = 0;
    private static int slot7 = -1;
    private static int slot8 = -1;
    private static int slot9 = -1;
    private static int slot10 = -1;
    private static int slot11 = -1;
    private static int slot12 = -1;
    private static int slot13 = -1;
    private static int slot14 = -1;
    private static int slot15 = -1;
    private static int slot16 = -1;
    private static int slot17 = -1;
    private static int slot18 = -1;
    private static int slot19 = -1;
    private static int slot20 = -1;
    private static int slot21 = -1;
    private static int slot22 = -1;
    private static int slot23 = -1;
    private static int slot24 = -1;
    private static int slot25 = -1;
    private static int slot26 = -1;
    private static int slot27 = -1;
    private static int slot28 = -1;
    private static int slot29 = -1;

    /**
     * network6 is the only handler any shown method assigns, and it is created lazily in
     * getNextFallbackNetwork; network7 and network10 have different types from the rest.
     */
    private static NoOpAnimatedOverlay network0 = null;
    private static NoOpAnimatedOverlay network1 = null;
    private static NoOpAnimatedOverlay network2 = null;
    private static NoOpAnimatedOverlay network3 = null;
    private static NoOpAnimatedOverlay network4 = null;
    private static NoOpAnimatedOverlay network5 = null;
    private static NoOpAnimatedOverlay network6 = null;
    private static NoOpScrollGuard network7 = null;
    private static NoOpAnimatedOverlay network8 = null;
    private static NoOpAnimatedOverlay network9 = null;
    private static NullAdBanner network10 = null;
    private static NoOpAnimatedOverlay network11 = null;
    private static NoOpAnimatedOverlay network12 = null;
    private static NoOpAnimatedOverlay network13 = null;
    private static NoOpAnimatedOverlay network14 = null;

    private static boolean fallbackActive = false;
    private static int currentFallbackIndex = 0;
    /**
     * Evaluates to 9 whether adsEnabled is true or false, since max(1, 9) and max(0, 9) are both
     * 9.
     */
    private static final int maxFallbackIndex = Math.max((adsEnabled ? 1 : 0), 9);

    /**
     * Holds no per-instance state; constructing it changes nothing shared.
     */
    public FallbackAdManager() {

    }

	/**
	 * Calls are made in field order from 0 to 14, and null handlers are skipped.
	 */
	static void onAttach(Activity activity) {
        if (network0 != null) network0.onAttach(activity);
        if (network1 != null) network1.onAttach(activity);
        if (network2 != null) network2.onAttach(activity);
        if (network3 != null) network3.onAttach(activity);
        if (network4 != null) network4.onAttach(activity);
        if (network5 != null) network5.onAttach(activity);
        if (network6 != null) network6.onAttach(activity);
        if (network7 != null) network7.onAttach(activity);
        if (network8 != null) network8.onAttach(activity);
        if (network9 != null) network9.onAttach(activity);
        if (network10 != null) network10.onAttach(activity);
        if (network11 != null) network11.onAttach(activity);
        if (network12 != null) network12.onAttach(activity);
        if (network13 != null) network13.onAttach(activity);
        if (network14 != null) network14.onAttach(activity);
	}
	
	static void checkForResume() {
        if (network0 != null) { NoOpAnimatedOverlay network = network0; }
        if (network1 != null) { NoOpAnimatedOverlay network = network1; }
        if (network2 != null) { NoOpAnimatedOverlay network = network2; }
        if (network3 != null) { NoOpAnimatedOverlay network = network3; }
        if (network4 != null) { NoOpAnimatedOverlay network = network4; }
        if (network5 != null) { NoOpAnimatedOverlay network = network5; }
        if (network6 != null) { NoOpAnimatedOverlay network = network6; }
        if (network7 != null) { NoOpScrollGuard network = network7; }
        if (network8 != null) { NoOpAnimatedOverlay network = network8; }
        if (network9 != null) { NoOpAnimatedOverlay network = network9; }
        if (network10 != null) { NullAdBanner network = network10; }
        if (network11 != null) { NoOpAnimatedOverlay network = network11; }
        if (network12 != null) { NoOpAnimatedOverlay network = network12; }
        if (network13 != null) { NoOpAnimatedOverlay network = network13; }
        if (network14 != null) { NoOpAnimatedOverlay network = network14; }
	}
	
	/**
	 * Same fan-out and order as onAttach, for the resume step.
	 */
	static void onResume(Activity activity) {
        if (network0 != null) network0.onResume(activity);
        if (network1 != null) network1.onResume(activity);
        if (network2 != null) network2.onResume(activity);
        if (network3 != null) network3.onResume(activity);
        if (network4 != null) network4.onResume(activity);
        if (network5 != null) network5.onResume(activity);
        if (network6 != null) network6.onResume(activity);
        if (network7 != null) network7.onResume(activity);
        if (network8 != null) network8.onResume(activity);
        if (network9 != null) network9.onResume(activity);
        if (network10 != null) network10.onResume(activity);
        if (network11 != null) network11.onResume(activity);
        if (network12 != null) network12.onResume(activity);
        if (network13 != null) network13.onResume(activity);
        if (network14 != null) network14.onResume(activity);
	}

	static void checkForDestroy() {
        if (network0 != null) { NoOpAnimatedOverlay network = network0; }
        if (network1 != null) { NoOpAnimatedOverlay network = network1; }
        if (network2 != null) { NoOpAnimatedOverlay network = network2; }
        if (network3 != null) { NoOpAnimatedOverlay network = network3; }
        if (network4 != null) { NoOpAnimatedOverlay network = network4; }
        if (network5 != null) { NoOpAnimatedOverlay network = network5; }
        if (network6 != null) { NoOpAnimatedOverlay network = network6; }
        if (network7 != null) { NoOpScrollGuard network = network7; }
        if (network8 != null) { NoOpAnimatedOverlay network = network8; }
        if (network9 != null) { NoOpAnimatedOverlay network = network9; }
        if (network10 != null) { NullAdBanner network = network10; }
        if (network11 != null) { NoOpAnimatedOverlay network = network11; }
        if (network12 != null) { NoOpAnimatedOverlay network = network12; }
        if (network13 != null) { NoOpAnimatedOverlay network = network13; }
        if (network14 != null) { NoOpAnimatedOverlay network = network14; }
	}
	
	/**
	 * Same fan-out and order as onAttach, for the destroy step.
	 */
	static void onDestroy(Activity activity) {
        if (network0 != null) network0.onDestroy(activity);
        if (network1 != null) network1.onDestroy(activity);
        if (network2 != null) network2.onDestroy(activity);
        if (network3 != null) network3.onDestroy(activity);
        if (network4 != null) network4.onDestroy(activity);
        if (network5 != null) network5.onDestroy(activity);
        if (network6 != null) network6.onDestroy(activity);
        if (network7 != null) network7.onDestroy(activity);
        if (network8 != null) network8.onDestroy(activity);
        if (network9 != null) network9.onDestroy(activity);
        if (network10 != null) network10.onDestroy(activity);
        if (network11 != null) network11.onDestroy(activity);
        if (network12 != null) network12.onDestroy(activity);
        if (network13 != null) network13.onDestroy(activity);
        if (network14 != null) network14.onDestroy(activity);
	}
	
	static void release() {
	}
	
	@Override
	public final void resetFallbackIndex() {
		// After this, the next getNextFallbackNetwork call starts its scan at index 1.
		currentFallbackIndex = 0;
	}

	@Override
	public final void getNextFallbackNetwork(Activity activity, View replacedView) {
		// A null view ends the call before the index moves.
		if (replacedView == null)
			return;
		// The index is stored before the scan, so a call that finds nothing still uses up one
		// step. From 0, the first call scans 1 to 9 and the tenth call starts at 10, past
		// maxFallbackIndex, so its loop body never runs.
		int index = currentFallbackIndex + 1;
		currentFallbackIndex = index;
		AnimatedOverlay overlay = null;
		// A pass picks an overlay only when adsEnabled is true and index equals -1. With the
		// constants as set, every pass continues and overlay stays null.
		for (; index <= maxFallbackIndex; index++) {
			// Only LeadBolt can be chosen, and only at index -1 while ads are enabled
			if (!adsEnabled || index != -1)
				continue;
			currentFallbackIndex = index;
			// Reuses the existing handler if there is one, otherwise creates it and keeps it in
			// the static field for the lifecycle methods.
			overlay = (network6 != null) ? network6 : (network6 = new NoOpAnimatedOverlay());
			break;
		}
		
		if (overlay != null) {
			// Points the overlay's callback at this manager and marks it visible before its view
			// is built.
			overlay.callback = this;
			overlay.visible = true;
		}
		if (overlay != null) {
            // replaceView swaps in the overlay's layout; prepareView runs only when that yields a
            // view.
            replacedView = ViewReplacer.replaceView(replacedView, overlay.getLayoutId());
            if (replacedView != null) overlay.prepareView(activity, replacedView);
        }
	}
	
}
