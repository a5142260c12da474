/*
 * Supplies a value of type T whenever getValue is called.
 */
package app.util.flow;

public interface ValueSource<T> {
    T getValue();
}
