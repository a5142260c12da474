/*
 * Shows one mod's detail screen with a favourite toggle, a back image and an action button, and
 * switches between a loading state and a content state. The mod id comes from navigation arguments
 * read through args. onViewCreated passes that id, with the fragment-scoped ModViewModel, to an
 * observer of the shared ModsRepository.mods source, then observes the view model's modDetail,
 * progress and downloadState with the view lifecycle owner. showLoading and showContent swap the
 * progress bar and status text for the action button. onDestroy sets the static
 * ModScreenState.modScreenFlag and cancels the job held by ModCoroutineScope before calling the
 * superclass.
 */
package dev.welvavan.darripring.presentation.mod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;

import app.callbacks.ObserverAdapter;
import app.model.ModInfo;

import com.google.android.material.button.MaterialButton;

import databinding.FragmentModBinding;

import de.moffan.hide.games.R;

import lazy.Lazies;
import lazy.LazyValue;

import mods.ModsRepository;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.mod.FavoriteCheckListener;
import app.mod.ModCoroutineScope;
import app.mod.ModFragmentArgs;
import app.mod.ModObserver;
import app.mod.ModSelectObserver;
import app.mod.ModViewModel;
import app.mod.NavigateUpClickListener;

import progress.ProgressObserver;

import screen.ModScreenState;

import views.ViewFinder;

public final class ModFragment extends Fragment {
    /**
     * Produces ModViewModel from this fragment's own store on the first getValue() and returns the
     * same instance afterwards.
     */
    public final ViewModelLazy viewModel;
    public final LazyValue binding;
    /**
     * NavArgsLazy builds ModFragmentArgs from the Bundle that ArgumentsProvider returns, but only
     * on the first getValue(). A fragment opened without arguments therefore fails in
     * onViewCreated, not in the constructor.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ModFragmentArgs.class), new ArgumentsProvider(this));

    public ModFragment() {
        this.binding = (LazyValue) Lazies.lazy(new ModViewInflater());
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = (ViewModelLazy) Lazies.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ModViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                new ViewModelFactoryProvider(fragmentProvider, this)
        );
    }

    private final class ModViewInflater extends Lambda implements Function0 {
        ModViewInflater() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Nine children are required, checked in the order they are passed to
            // FragmentModBinding, and missingId moves ahead before each lookup. If buttonFav,
            // buttonMod and imageBack exist but imageMod is absent, the exception names imageMod.
            View view = ModFragment.this.getLayoutInflater().inflate(R.layout.fragment_mod, null, false);
            // id reported if a required child view is missing
            int missingId = R.id.buttonFav;
            ToggleButton favButton = (ToggleButton) ViewFinder.findChildViewById(view, R.id.buttonFav);
            if (favButton != null) {
                missingId = R.id.buttonMod;
                MaterialButton modButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.buttonMod);
                if (modButton != null) {
                    missingId = R.id.imageBack;
                    ImageView backImage = (ImageView) ViewFinder.findChildViewById(view, R.id.imageBack);
                    if (backImage != null) {
                        missingId = R.id.imageMod;
                        ImageView modImage = (ImageView) ViewFinder.findChildViewById(view, R.id.imageMod);
                        if (modImage != null) {
                            missingId = R.id.layoutModButtonProgress;
                            FrameLayout progressLayout = (FrameLayout) ViewFinder.findChildViewById(view,
                                    R.id.layoutModButtonProgress);
                            if (progressLayout != null) {
                                missingId = R.id.progressMod;
                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view,
                                        R.id.progressMod);
                                if (progressBar != null) {
                                    missingId = R.id.textModDescription;
                                    TextView descriptionText = (TextView) ViewFinder.findChildViewById(view,
                                            R.id.textModDescription);
                                    if (descriptionText != null) {
                                        missingId = R.id.textModStatus;
                                        TextView statusText = (TextView) ViewFinder.findChildViewById(view,
                                                R.id.textModStatus);
                                        if (statusText != null) {
                                            missingId = R.id.textModTitle;
                                            TextView titleText = (TextView) ViewFinder.findChildViewById(view,
                                                    R.id.textModTitle);
                                            if (titleText != null) {
                                                // The cast requires the inflated layout's root to be
                                                // a ScrollView.
                                                return new FragmentModBinding((ScrollView) view, favButton, modButton,
                                                        backImage, modImage, progressLayout, progressBar,
                                                        descriptionText, statusText, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final FragmentModBinding getBinding() {
        return (FragmentModBinding)this.binding.getValue();
    }

    /**
     * Each call goes through the lazy, so whichever call comes first creates the view model in
     * this fragment's store.
     */
    public final ModViewModel getViewModel() {
        return (ModViewModel)this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        ScrollView root = this.getBinding().root;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ModViewModel viewModel = this.getViewModel();
        // Unlike the catalog screen, this fragment observes the shared repository on every view
        // creation. Reading modId here is the first point at which the arguments Bundle is
        // required.
        ModsRepository.mods.observe(getViewLifecycleOwner(), new ModSelectObserver(viewModel, ((ModFragmentArgs)this.args.getValue()).modId));

        this.getViewModel().modDetail.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 4));
        getViewModel().progress.observe(getViewLifecycleOwner(), new ProgressObserver(this));

        this.getBinding().backImage.setOnClickListener(new NavigateUpClickListener(this));
        this.getBinding().favButton.setOnCheckedChangeListener(new FavoriteCheckListener(this));

        // All four observations use getViewLifecycleOwner() and not the fragment itself, so they
        // follow the view's lifecycle, which can end before the fragment's.
        this.getViewModel().downloadState.observe(this.getViewLifecycleOwner(), new ModObserver(this, 0));
    }

    @Override
    public final void onDestroy() {
        // getViewModel() resolves the lazy and creates the view model if no earlier call did;
        // requireNonNull throws only if the lazy yields null.
        Objects.requireNonNull(this.getViewModel());
        // The flag is static and is set to true on every destroy; nothing in this class sets it
        // back.
        ModScreenState.modScreenFlag = true;
        // The job is reached through a static field, so destroying any ModFragment instance
        // cancels that one shared job, with null passed as the cause.
        ModCoroutineScope.job.cancel(null);

        // marks the lifecycle callback as completed
        super.onDestroy();
    }

    public final void showContent() {
        // INVISIBLE keeps the progress bar's and status text's space in the layout while they are
        // hidden.
        getBinding().progressBar.setVisibility(View.INVISIBLE);
        getBinding().statusText.setVisibility(View.INVISIBLE);
        // A mod without files keeps its action button hidden.
        ModInfo mod = getViewModel().modDetail.getValue();
        // A null modDetail value or an empty files list gives GONE, which also gives up the
        // button's space; one or more files gives VISIBLE.
        getBinding().buttonAction.setVisibility(mod == null || mod.files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void showLoading() {
        getBinding().progressBar.setVisibility(View.VISIBLE);
        getBinding().statusText.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike the GONE that showContent uses for a mod with no files, keeps the
        // button's space while loading.
        getBinding().buttonAction.setVisibility(View.INVISIBLE);
    }

    private final class ArgumentsProvider extends Lambda implements Function0 {
        private final Fragment fragment;

        ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // getArguments() is null when the fragment was created without a Bundle; the message
            // then includes the fragment's toString().
            Bundle arguments = this.fragment.getArguments();
            if(arguments == null) {
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            }
            return arguments;
        }
    }

    private final class ViewModelStoreProvider extends Lambda implements Function0 {
        private final Function0 fragmentProvider;

        ViewModelStoreProvider(Function0 fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }

        @Override
        public final Object invoke() {
            // The owner is this fragment, so ModViewModel is kept in the fragment's own store.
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
