/*
 * Bridges Kotlin's lazy helpers to Java: one wraps a Kotlin Lazy in a LazyValue, the other
 * forwards to the fragment ViewModel lazy.
 */
package lazy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class Lazies {
    private Lazies() {
    }

    /** A synchronized lazy value from Kotlin, seen as a LazyValue. */
    public static <T> LazyValue<T> lazy(Function0<? extends T> initializer) {
        // LazyKt.lazy defaults to synchronized mode, so the initializer runs at most once even
        // when several threads ask for the value first.
        Lazy<T> lazy = LazyKt.lazy(initializer);
        return new LazyValue<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static <VM extends ViewModel> Lazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        // Nothing is created until getValue; then the store and factory producers are called and
        // the ViewModel is fetched or made.
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }
}
