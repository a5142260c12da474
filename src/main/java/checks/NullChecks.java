/*
 * Forwards null checks to Intrinsics and trims stack traces; several methods forward to the same
 * Intrinsics call under different names.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/** Null checks of the compiled code, handed on to Kotlin's Intrinsics. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Drops the frames up to the last one of the named class, so the trace starts at its caller. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // Stays -1 when the class never appears, and then the whole trace is kept.
        int last = -1;
        // The last match wins, so every frame up to and including it is dropped; frames [X, X, A,
        // X, B] with class X give last = 3 and leave [B].
        for (int i = 0; i < trace.length; i++) {
            if (classNameToDrop.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
