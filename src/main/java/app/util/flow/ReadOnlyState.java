/*
 * Exposes another ValueSource without a setter and forwards every getValue call to it.
 */
package app.util.flow;

/* Read-only view of another value source */
public final class ReadOnlyState<T> implements ValueSource<T> {
    public final ValueSource<T> delegate;

    public ReadOnlyState(ValueSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T getValue() {
        return this.delegate.getValue();
    }
}
