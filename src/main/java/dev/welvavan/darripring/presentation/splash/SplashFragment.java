/*
 * Shows the splash screen: the layout binding is inflated lazily, and SplashViewModel is obtained
 * lazily from the store and factory of the owner that ActivityOwnerProvider supplies, which is
 * this fragment. Once the view exists, the view model's progress is posted as 0 and a
 * ProgressUpdater coroutine is launched with a counter it shares. An ObserverAdapter then watches
 * progress for the life of the view.
 */
package dev.welvavan.darripring.presentation.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import checks.NullChecks;

import com.google.android.material.button.MaterialButton;

import kotlinx.coroutines.BuildersKt;

import databinding.FragmentSplashBinding;

import de.moffan.hide.games.R;

import kotlinx.coroutines.Dispatchers;

import functions.Producer;

import lazy.Lazies;
import lazy.LazyValue;

import kotlinx.coroutines.CoroutineScopeKt;

import app.callbacks.ObserverAdapter;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import runtime.LambdaBase;

import kotlinx.coroutines.CoroutineStart;

import viewmodel.ProgressUpdater;
import viewmodel.SplashViewModel;

import views.ViewFinder;

public final class SplashFragment extends Fragment {
   /**
    * Holds the BindingInflater, whose result is produced when getBinding first asks for it.
    */
   public final LazyValue binding;
   public final ViewModelLazy viewModel;

   public SplashFragment() {
      // Inflates the splash layout and binds its required child views
      final class BindingInflater extends LambdaBase implements Producer {
         @Override
         public final Object invoke() {
            View view = SplashFragment.this.getLayoutInflater().inflate(R.layout.fragment_splash, null, false);
            // id names the view checked last, so on failure the message names the first missing
            // one; if progressSplash is absent, the exception names progressSplash.
            int id = R.id.buttonNext;
            MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, R.id.buttonNext);
            if (button != null) {
               id = R.id.progressSplash;
               ProgressBar bar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressSplash);
               if (bar != null) {
                  id = R.id.textHeader1;
                  if (ViewFinder.findChildViewById(view, R.id.textHeader1) != null) {
                     id = R.id.textHeader2;
                     // The two header views must exist but are not kept in the binding, which
                     // holds only the root, the button and the progress bar.
                     if (ViewFinder.findChildViewById(view, R.id.textHeader2) != null) {
                        return new FragmentSplashBinding((ConstraintLayout) view, button, bar);
                     }
                  }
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
      ActivityOwnerProvider ownerProvider = new ActivityOwnerProvider(this);
      // Both getters call the same ownerProvider, so the view model comes from this fragment's own
      // store and default factory.
      this.viewModel = (ViewModelLazy) Lazies.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SplashViewModel.class), new ViewModelStoreOwnerGetter(ownerProvider), new ViewModelFactoryGetter(ownerProvider, this));
   }

   public final FragmentSplashBinding getBinding() {
      return (FragmentSplashBinding)this.binding.getValue();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      NullChecks.checkParameterNotNull(inflater, "inflater");
      // The first call here triggers inflation, so a missing child view surfaces as the
      // NullPointerException thrown while creating the view.
      ConstraintLayout root = this.getBinding().root;
      NullChecks.checkExpressionNotNull(root, "binding.root");
      return root;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      NullChecks.checkParameterNotNull(view, "view");
      SplashViewModel model = (SplashViewModel)this.viewModel.getValue();
      // The counter starts at 0, which is posted as the initial progress; the same IntRef object
      // is handed to ProgressUpdater so both refer to one value.
      Ref.IntRef progress = new Ref.IntRef();
      model.progress.postValue(progress.element);
      // Runs ProgressUpdater on Dispatchers.IO in a new scope built from the main dispatcher.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ProgressUpdater(progress, 35L, 1, model, null));
      // Observing with the view lifecycle owner ties the observer to the view rather than the
      // fragment, so it stops when the view is destroyed.
      model.progress.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 5));
   }
}
