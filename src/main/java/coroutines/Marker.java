/*
 * Markers have no equals override, so they compare by identity; a name of NULL prints as <NULL>.
 */
package coroutines;

/** A named value that stands for something else in a field, such as null. */
public final class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return "<" + this.name + ">";
    }
}
