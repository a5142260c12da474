/*
 * Hosts a navigation container with a bottom navigation bar and ties the two together. The view
 * binding is inflated lazily on the first getBinding call, and its root becomes this fragment's
 * view. Once the view exists, onViewCreated takes the NavController from the hosted
 * NavHostFragment, routes bar selections to it, and registers a listener that keeps the bar in
 * step with destination changes.
 */
package dev.welvavan.darripring.presentation.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.CatalogBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Lambda;

import lazy.Lazies;
import lazy.LazyValue;

import androidx.navigation.NavController;

import app.callbacks.ObserverAdapter;
import app.callbacks.NavMenuListener;

import views.ViewFinder;

public final class CatalogFragment extends Fragment {
    /**
     * Produces a CatalogBinding on first read; getBinding casts the stored value back.
     */
    public final LazyValue binding;

    public final CatalogBinding getBinding() {
        return (CatalogBinding) this.binding.getValue();
    }

    /**
     * The binding is inflated with no parent, so returning its root lets the framework attach it
     * to the container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BottomNavigationView bottomNavigationView = getBinding().bottomNavigationView;
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "binding.bottomNavigationView");
        // getFragment returns the fragment held by the container, and the cast throws
        // ClassCastException if that fragment is not a NavHostFragment.
        NavController build = ((NavHostFragment) getBinding().navBaseFragment.getFragment()).getNavController();
        if (build == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        // Item selections on the bar go to the controller through ObserverAdapter.
        bottomNavigationView.setOnItemSelectedListener(new ObserverAdapter(build, 0));
        // The destination listener holds the bar only through a weak reference, so registering it
        // on the controller does not keep the bar reachable from the controller.
        WeakReference reference = new WeakReference(bottomNavigationView);
        NavMenuListener navMenuListener = new NavMenuListener(reference, build);
        build.addOnDestinationChangedListener(navMenuListener);
    }

    public CatalogFragment() {
        // Inflates the layout and binds its required child views
        final class BindingInflater extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                View view = CatalogFragment.this.getLayoutInflater()
                        .inflate(de.moffan.hide.games.R.layout.fragment_catalog, null, false);
                // id follows the view being looked up, so the exception below names the first
                // missing one; if the bar is present but navBaseFragment is absent, id has already
                // moved on and the message names navBaseFragment.
                int id = de.moffan.hide.games.R.id.bottomNavigationView;
                BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewFinder.findChildViewById(view,
                        de.moffan.hide.games.R.id.bottomNavigationView);
                if (bottomNavigationView != null) {
                    id = de.moffan.hide.games.R.id.navBaseFragment;
                    FragmentContainerView navBaseFragment = (FragmentContainerView) ViewFinder.findChildViewById(view,
                            de.moffan.hide.games.R.id.navBaseFragment);
                    if (navBaseFragment != null) {
                        return new CatalogBinding((ConstraintLayout) view, bottomNavigationView, navBaseFragment);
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
    }
}
