/*
 * Shows a mods list and a progress bar inside a scroll view. As in CatalogFragment, the binding is
 * built lazily and onCreateView returns its root. Its ModsViewModel is scoped to this fragment's
 * own ViewModelStore through FragmentProvider, ViewModelStoreProvider and
 * ViewModelFactoryProvider. After the view exists, the repository's shared mods stream feeds the
 * view model, and the view model's own mods stream is observed by a FragmentListObserver bound to
 * this fragment.
 */
package dev.welvavan.darripring.presentation.catalog.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CatalogFavoriteBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import lazy.Lazies;
import lazy.LazyValue;

import app.ui.modlist.FragmentListObserver;
import app.ui.modlist.ModsViewModel;

import mods.ModsRepository;

import app.callbacks.ObserverAdapter;

import views.ViewFinder;

public final class CatalogFavoriteFragment extends Fragment {
    public final LazyValue binding;
    /**
     * Built by the same lazy helper from the view model class, so the instance comes from the
     * store and factory that the two providers return on first read.
     */
    public final ViewModelLazy viewModel;

    public final CatalogFavoriteBinding getBinding() {
        return (CatalogFavoriteBinding) this.binding.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        NestedScrollView root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Reading the lazy value here creates or fetches the view model before either
        // subscription, so both subscriptions use the same instance.
        ModsViewModel value = (ModsViewModel) this.viewModel.getValue();
        // Subscribes the view model to the shared repository stream while this view lives.
        ModsRepository.mods.observe(getViewLifecycleOwner(), new ObserverAdapter(value, 2));
        // Both observers use the view lifecycle owner rather than the fragment, which ties them to
        // this view instance instead of to the fragment's longer life.
        value.mods.observe(getViewLifecycleOwner(), new FragmentListObserver(this, 0));
    }

    public CatalogFavoriteFragment() {
        // Inflates the layout and binds its required child views
        final class BindingInflater extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                View view = CatalogFavoriteFragment.this.getLayoutInflater()
                        .inflate(de.moffan.hide.games.R.layout.fragment_catalog_favorite, null, false);
                // As in CatalogFragment, id follows the lookups; if the progress bar is present
                // but recyclerModsFavorite is missing, the exception names recyclerModsFavorite.
                int id = de.moffan.hide.games.R.id.progressCatalogFavorite;
                ProgressBar progressCatalogFavorite = (ProgressBar) ViewFinder.findChildViewById(view,
                        de.moffan.hide.games.R.id.progressCatalogFavorite);
                if (progressCatalogFavorite != null) {
                    id = de.moffan.hide.games.R.id.recyclerModsFavorite;
                    RecyclerView recyclerModsFavorite = (RecyclerView) ViewFinder.findChildViewById(view,
                            de.moffan.hide.games.R.id.recyclerModsFavorite);
                    if (recyclerModsFavorite != null) {
                        return new CatalogFavoriteBinding((NestedScrollView) view, progressCatalogFavorite, recyclerModsFavorite);
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        this.binding = (LazyValue) Lazies.lazy(new BindingInflater());
        // One FragmentProvider returning this fragment feeds both providers, so the store and the
        // default factory come from the same owner.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = (ViewModelLazy) Lazies.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ModsViewModel.class), new ViewModelStoreProvider(fragmentProvider), new ViewModelFactoryProvider(fragmentProvider, this));
    }
}
