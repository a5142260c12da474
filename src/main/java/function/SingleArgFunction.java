/*
 * A Java-named alias of Kotlin's one-argument Function1 that adds nothing.
 */
package function;

import kotlin.jvm.functions.Function1;

public interface SingleArgFunction<P, R> extends Function1<P, R> {
}
