/*
 * Decides whether a navigation destination matches an id by walking up through its parent graphs.
 */
package base;

import androidx.navigation.NavDestination;

public final class NavMatcher {
    private NavMatcher() {
    }

    /** True when the destination, or one of the graphs that hold it, has the id. */
    public static boolean matchesDestination(NavDestination destination, int id) {
        // The root graph has no parent, so the walk stops there.
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (current.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
