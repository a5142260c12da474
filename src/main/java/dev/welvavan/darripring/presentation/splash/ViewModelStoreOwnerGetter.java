/*
 * Produces the view model store of the owner that the wrapped producer returns, resolving the
 * owner anew on each invoke.
 */
package dev.welvavan.darripring.presentation.splash;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import checks.NullChecks;

import functions.Producer;

import runtime.LambdaBase;

public final class ViewModelStoreOwnerGetter extends LambdaBase implements Producer {
   public final Producer $ownerProducer;

   public ViewModelStoreOwnerGetter(Producer ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }

   @Override
   public final Object invoke() {
      // The cast throws if the produced object is not a ViewModelStoreOwner; a Fragment, as
      // supplied by ActivityOwnerProvider, is one.
      ViewModelStore store = ((ViewModelStoreOwner)this.$ownerProducer.invoke()).getViewModelStore();
      NullChecks.checkExpressionNotNull(store, "ownerProducer().viewModelStore");
      return store;
   }
}
