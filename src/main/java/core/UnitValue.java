/*
 * A Java-side constant to return where Kotlin code expects Unit.
 */
package core;

import kotlin.Unit;

/** The value a lambda returns when it has nothing to return: Kotlin's Unit. */
public final class UnitValue {
    public static final Unit VALUE = Unit.INSTANCE;

    private UnitValue() {
    }
}
