/*
 * Stores one value for concurrent readers and writers. setValue ignores a value equal to the
 * current one and otherwise bumps version, which is odd while an update is being finished and even
 * once it is done.
 */
package app.util.flow;

import checks.Checks;

import coroutines.Marker;

import markers.StateMarkers;

/* Holds a single value and counts its changes in version */
public final class MutableState<T> implements ValueSource<T> {
    private volatile Object _state;
    public int version;

    public MutableState(T t) {
        this._state = t;
    }

    @Override
    public final T getValue() {
        Marker unused;
        unused = StateMarkers.NULL_VALUE;
        T t = (T) this._state;
        // The NULL_VALUE marker stands for a stored null, so callers get null instead of the
        // marker.
        if (t == StateMarkers.NULL_VALUE) {
            return null;
        }
        return t;
    }

    public final void setValue(T t) {
        int sequence;
        synchronized (this) {
            if (!Checks.areEqual(this._state, t)) {
                this._state = t;
                int current = this.version;
                if ((current & 1) == 0) {
                    sequence = current + 1;
                    this.version = sequence;
                } else {
                    this.version = current + 2;
                    return;
                }
            } else {
                return;
            }
        }
        // Marks the update as finished
        while (true) {
            synchronized (this) {
                if (this.version == sequence) {
                    this.version = sequence + 1;
                    return;
                }
                sequence = this.version;
            }
        }
    }
}
