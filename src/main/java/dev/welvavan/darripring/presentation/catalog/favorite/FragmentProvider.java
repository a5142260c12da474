/*
 * Returns the fragment passed at construction on every call, which gives the view model providers
 * a lazy owner producer that always yields that fragment.
 */
package dev.welvavan.darripring.presentation.catalog.favorite;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
