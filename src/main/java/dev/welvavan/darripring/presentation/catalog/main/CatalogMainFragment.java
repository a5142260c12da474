/*
 * Shows the catalog screen: a lazily built view binding supplies a NestedScrollView root that
 * holds a progress bar and a RecyclerView, and a ModListViewModel kept in this fragment's own
 * ViewModelStore holds the mod list. onCreateView takes the binding's root, and onViewCreated
 * resolves the view model. While that view model holds no mods, onViewCreated observes the shared
 * ModsRepository.mods source through ObserverAdapter. It then always observes the view model's
 * mods with FragmentListObserver, and both observations are tied to the view lifecycle owner.
 */
package dev.welvavan.darripring.presentation.catalog.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ObserverAdapter;

import databinding.FragmentCatalogMainBinding;

import de.moffan.hide.games.R;

import lazy.Lazies;
import lazy.LazyValue;

import mods.ModsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.catalog.ModListViewModel;

import app.ui.modlist.FragmentListObserver;

import views.ViewFinder;

public final class CatalogMainFragment extends Fragment {
    /**
     * ViewModelLazy calls its store and factory producers on the first getValue() and returns the
     * same view model afterwards, so the producers below run no earlier than onViewCreated.
     */
    public final ViewModelLazy viewModel;
    /**
     * getBinding() casts this lazy's value to FragmentCatalogMainBinding; the value comes from
     * CatalogMainViewInflater.
     */
    public final LazyValue binding;

    public CatalogMainFragment() {
        this.binding = (LazyValue) Lazies.lazy(new CatalogMainViewInflater());
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = (ViewModelLazy) Lazies.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ModListViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                new ViewModelFactoryProvider(fragmentProvider, this)
        );
    }

    private final class CatalogMainViewInflater extends Lambda implements Function0 {
        CatalogMainViewInflater() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The layout is inflated with no parent, so the root gets no layout params from a
            // container. Required children are looked up in order, and missingId moves ahead
            // before each lookup: with progressCatalogMain present but recyclerModsMain absent,
            // the exception names recyclerModsMain.
            View view = CatalogMainFragment.this.getLayoutInflater()
                    .inflate(R.layout.fragment_catalog_main, null, false);
            // id reported if a required child view is missing
            int missingId = R.id.progressCatalogMain;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressCatalogMain);
            if (progressBar != null) {
                missingId = R.id.recyclerModsMain;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerModsMain);
                if (recyclerView != null) {
                    // The cast requires the layout's top view to be a NestedScrollView; any other
                    // root type fails with ClassCastException.
                    return new FragmentCatalogMainBinding((NestedScrollView) view, progressBar, recyclerView);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final FragmentCatalogMainBinding getBinding() {
        return (FragmentCatalogMainBinding)binding.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container arguments are not used; the returned view is the root held by
        // the lazy binding.
        NestedScrollView root = getBinding().root;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ModListViewModel viewModel = (ModListViewModel) this.viewModel.getValue();
        // A view model kept in the store while the view is recreated may already hold mods, and
        // then the repository is not observed again; only a view whose view model has a null list
        // subscribes ObserverAdapter to it.
        if(viewModel.mods.getValue() == null) {
            ModsRepository.mods.observe(getViewLifecycleOwner(), new ObserverAdapter(viewModel, 3));
        }
        viewModel.mods.observe(getViewLifecycleOwner(), new FragmentListObserver(this, 1));
    }

    private final class ViewModelStoreProvider extends Lambda implements Function0 {
        private final Function0 fragmentProvider;

        ViewModelStoreProvider(Function0 fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }

        @Override
        public final Object invoke() {
            // The owner is this fragment, so the view model lives in the fragment's own store and
            // not the activity's.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.fragmentProvider.invoke()).getViewModelStore();
            return viewModelStore;
        }
    }

    private final class ViewModelFactoryProvider extends Lambda implements Function0 {
        private final Fragment fragment;
        private final Function0 fragmentProvider;

        ViewModelFactoryProvider(Function0 fragmentProvider, Fragment fragment) {
            super(0);
            this.fragmentProvider = fragmentProvider;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory factory = null;
            Object owner = this.fragmentProvider.invoke();

            // The owner is this same Fragment, which implements
            // HasDefaultViewModelProviderFactory, so the first branch normally supplies the
            // factory; the fallback asks the same fragment again.
            HasDefaultViewModelProviderFactory hasFactory = (HasDefaultViewModelProviderFactory)(owner instanceof HasDefaultViewModelProviderFactory ? owner : null);
            if(hasFactory != null) {
                factory = hasFactory.getDefaultViewModelProviderFactory();
            }
            if(factory == null) {
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }

            return factory;
        }
    }

    /**
     * Gives the fragment itself as the owner to both the store producer and the factory producer.
     */
    private final class FragmentProvider extends Lambda implements Function0 {
        private final Fragment fragment;

        FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }
}
