/*
 * Opens a mod's page when it is clicked in the favorites list. invoke casts the argument to
 * ModInfo and passes it, together with the fragment's activity, to ViewHelpers.openMod.
 */
package app.ui.modlist;

import checks.Checks;

import core.UnitValue;

import dev.welvavan.darripring.presentation.catalog.favorite.CatalogFavoriteFragment;

import function.SingleArgFunction;

import app.model.ModInfo;

import runtime.LambdaBase;

import views.ViewHelpers;

/* Runs when a mod in the favorites list is clicked */
public final class FavoriteClickLambda extends LambdaBase implements SingleArgFunction {
    public final CatalogFavoriteFragment fragment;

    public FavoriteClickLambda(CatalogFavoriteFragment catalogFavoriteFragment) {
        super(1);
        this.fragment = catalogFavoriteFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ModInfo modInfo = (ModInfo) obj;
        Checks.checkParameter(modInfo, "it");
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        ViewHelpers.openMod(this.fragment.requireActivity(), modInfo);
        return UnitValue.VALUE;
    }
}
