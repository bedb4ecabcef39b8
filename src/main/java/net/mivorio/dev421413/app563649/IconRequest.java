/*
 * Mutable icon request: iconId and callback are set after construction, and the loader is fixed.
 */
package net.mivorio.dev421413.app563649;

final class IconRequest {
    public int iconId;
    public DrawableCallback callback;
    final IconLoader loader;

    IconRequest(IconLoader iconLoader) {
        loader = iconLoader;
    }
}
