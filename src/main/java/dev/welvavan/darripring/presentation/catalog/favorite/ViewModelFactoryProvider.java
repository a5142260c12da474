/*
 * Chooses the factory for a lazily created view model. It uses the owner's own default factory
 * when the owner supplies one, and otherwise the default factory of the fragment given here.
 */
package dev.welvavan.darripring.presentation.catalog.favorite;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 provider;

    public ViewModelFactoryProvider(Function0 function0, Fragment fragment) {
        super(0);
        this.provider = function0;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object invoke = this.provider.invoke();
        ViewModelProvider.Factory factory = null;
        // A Fragment implements HasDefaultViewModelProviderFactory, so when FragmentProvider is
        // the producer, this branch supplies the factory.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = invoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) invoke : null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        // Covers owners that do not implement HasDefaultViewModelProviderFactory or that return a
        // null factory.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }
}
