/*
 * Shows each newly delivered mod list in its fragment. Every change builds a new adapter over the
 * list, sets it on modsList, makes the list visible and hides the loading view. Kind 0 serves the
 * favorites fragment with a ModsAdapter whose clicks open the mod. Any other kind serves the main
 * catalog fragment with a CatalogAdapter.
 */
package app.ui.modlist;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import catalog.CatalogAdapter;
import catalog.CatalogClickLambda;

import checks.Checks;

import dev.welvavan.darripring.presentation.catalog.favorite.CatalogFavoriteFragment;
import dev.welvavan.darripring.presentation.catalog.main.CatalogMainFragment;

import java.util.List;

import app.model.ModInfo;

/* Observes the list of mods and shows it in the owning catalog fragment */
public final class FragmentListObserver implements Observer {
    public final Fragment owner;
    /**
     * Selects the branch and so the fragment type that owner is cast to; a mismatch throws
     * ClassCastException on the first change.
     */
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CatalogFavoriteFragment catalogFavoriteFragment = (CatalogFavoriteFragment) this.owner;
                List<ModInfo> mods = (List) obj;
                Checks.checkParameter(catalogFavoriteFragment, "this$0");
                Checks.checkExpression(mods, "it");
                // A new adapter per change replaces the old one, so the rows are rebuilt for every
                // delivered list rather than updated in place.
                catalogFavoriteFragment.getBinding().modsList.setAdapter(new ModsAdapter(mods, new FavoriteClickLambda(catalogFavoriteFragment)));
                //This line makes the above list of mods visible
                catalogFavoriteFragment.getBinding().modsList.setVisibility(View.VISIBLE);
                catalogFavoriteFragment.getBinding().loadingView.setVisibility(View.GONE);
                return;
            default:
                CatalogMainFragment catalogMainFragment = (CatalogMainFragment) this.owner;
                List<ModInfo> mods2 = (List) obj;
                Checks.checkParameter(catalogMainFragment, "this$0");
                Checks.checkExpression(mods2, "it");
                catalogMainFragment.getBinding().modsList.setAdapter(new CatalogAdapter(mods2, new CatalogClickLambda(catalogMainFragment)));
                catalogMainFragment.getBinding().modsList.setVisibility(View.VISIBLE);
                catalogMainFragment.getBinding().loadingView.setVisibility(View.GONE);
                return;
        }
    }

    public FragmentListObserver(Fragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }
}
