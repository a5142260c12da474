/*
 * Gives Java code a constant to return where Kotlin expects Unit.
 */
package base;

import kotlin.Unit;

/** The value a lambda returns when it has nothing to return: Kotlin's Unit. */
public final class NoValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private NoValue() {
    }
}
