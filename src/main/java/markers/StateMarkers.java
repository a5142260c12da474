/*
 * One shared marker standing for null, compared by identity.
 */
package markers;

import coroutines.Marker;

public final class StateMarkers {
    public static final Marker NULL_VALUE = new Marker("NULL");

    private StateMarkers() {
    }
}
