/*
 * Chooses the view model factory: the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns one, otherwise the fragment's own default
 * factory.
 */
package dev.welvavan.darripring.presentation.splash;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import checks.NullChecks;

import functions.Producer;

import runtime.LambdaBase;

public final class ViewModelFactoryGetter extends LambdaBase implements Producer {
   public final Fragment $this_activityViewModels;
   public final Producer $ownerProducer;

   public ViewModelFactoryGetter(Producer ownerProducer, Fragment fragment) {
      super(0);
      this.$ownerProducer = ownerProducer;
      this.$this_activityViewModels = fragment;
   }

   @Override
   public final Object invoke() {
      Object owner = this.$ownerProducer.invoke();
      HasDefaultViewModelProviderFactory factoryOwner;
      // An owner of another type, or one whose default factory is null, falls through to the
      // fragment; with SplashFragment both paths give the fragment's factory because the owner is
      // the fragment itself.
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      ViewModelProvider.Factory ownerFactory;
      if (factoryOwner != null) {
         ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
      } else {
         ownerFactory = null;
      }

      ViewModelProvider.Factory factory = ownerFactory;
      if (ownerFactory == null) {
         factory = this.$this_activityViewModels.getDefaultViewModelProviderFactory();
      }

      // A null result from both sources fails this check instead of being returned.
      NullChecks.checkExpressionNotNull(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
      return factory;
   }
}
