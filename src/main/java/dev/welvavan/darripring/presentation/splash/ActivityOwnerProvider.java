/*
 * Returns the fragment given at construction on every invoke; SplashFragment uses it as the owner
 * producer for its view model's store and factory lookups.
 */
package dev.welvavan.darripring.presentation.splash;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.LambdaBase;

public final class ActivityOwnerProvider extends LambdaBase implements Producer {
   public final Fragment $this_activityViewModels;

   public ActivityOwnerProvider(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }

   @Override
   public final Object invoke() {
      return this.$this_activityViewModels;
   }
}
