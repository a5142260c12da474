/*
 * Passes the arity to Lambda; subclasses give 1 for one-argument functions.
 */
package runtime;

import kotlin.jvm.internal.Lambda;

/** Base of the compiled lambdas: Kotlin's Lambda with its arity. */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
