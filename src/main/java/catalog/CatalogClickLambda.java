/*
 * Opens the clicked mod's page through the main catalog fragment's activity.
 */
package catalog;

import app.model.ModInfo;

import core.UnitValue;

import dev.welvavan.darripring.presentation.catalog.main.CatalogMainFragment;

import function.SingleArgFunction;

import runtime.LambdaBase;

import views.ViewHelpers;

/* Runs when a mod in the main catalog list is clicked */
public final class CatalogClickLambda extends LambdaBase implements SingleArgFunction {
    public final CatalogMainFragment fragment;

    public CatalogClickLambda(CatalogMainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ModInfo or the cast throws; requireActivity throws
        // IllegalStateException when the fragment is not attached.
        ViewHelpers.openMod(this.fragment.requireActivity(), (ModInfo) obj);
        return UnitValue.VALUE;
    }
}
