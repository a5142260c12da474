/*
 * Stateless singleton callback that logs the error it receives under the ModsRepository tag and
 * returns Unit.
 */
package mods;

import android.util.Log;

import functions.Func1;

import kotlin.Unit;

import runtime.LambdaBase;

/** Logs a failed load of the mods; the app goes on without them. */
public final class ErrorHandler extends LambdaBase implements Func1 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object error) {
        // The argument must be a Throwable or the cast throws.
        Log.e("ModsRepository", "Loading the mods failed", (Throwable) error);
        return Unit.INSTANCE;
    }
}
