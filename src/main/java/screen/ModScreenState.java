/*
 * A mutable static flag shared across the process; it starts false.
 */
package screen;

/** Set once a mod page has been left. */
public final class ModScreenState {
    public static boolean modScreenFlag;

    private ModScreenState() {
    }
}
