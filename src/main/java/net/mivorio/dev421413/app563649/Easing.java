package net.mivorio.dev421413.app563649;

public final class Easing {

	/**
	 * Fast start and slow end.
	 *
	 * @param currentTime The current time, must be between 0 and duration (inclusive).
	 * @param value The animated value.
	 * @param duration The duration of the animation.
	 */
	public static float easeOutCubic(float currentTime, float value, float duration)  {
		// currentTime becomes t/d - 1, in [-1, 0]. At t = d/2 this is -0.5, so the result is value
		// * 0.875.
		return value * ((currentTime = currentTime / duration - 1) * currentTime * currentTime + 1) + 0;
	}
}
