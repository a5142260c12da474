/*
 * Accessibility action that dismisses a view without a gesture: when the SwipeDismissBehavior
 * allows it, the view is shifted one full width sideways and made fully transparent, and true is
 * returned; otherwise nothing changes and false is returned.
 */
package app.gesture;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDirections;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;


public final class SwipeDismissDelegate implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissDelegate(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        if (this.behavior.canSwipeDismissView(view)) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            int swipeDirection = SwipeDirections.of(this.behavior);
            boolean slideLeft = false;

            // Left is chosen when the swipe direction points toward the left edge: start-to-end in
            // right-to-left layouts, or end-to-start in left-to-right ones; every other
            // combination slides right.
            if ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) || (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) {
                slideLeft = true;
            }

            // For a view 300 pixels wide, sliding left offsets it by -300 and sliding right by
            // 300.
            int width = view.getWidth();
            if (slideLeft) {
                width = -width;
            }

            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0f);
            Objects.requireNonNull(this.behavior);
            return true;
        }

        return false;
    }
}
