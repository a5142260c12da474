/*
 * Declared inside the Material behavior package so that same-package access reaches swipeDirection
 * for callers outside it.
 */
package com.google.android.material.behavior;

/** Reads a behaviour's swipe direction, which the library keeps package-private. */
public final class SwipeDirections {
    private SwipeDirections() {
    }

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
