/*
 * Turns a clicked row position into that row's mod. invoke reads the position as a Number, looks
 * the mod up in the adapter's mods list and passes it to the adapter's onItemClick callback.
 */
package app.ui.modlist;

import core.UnitValue;

import function.SingleArgFunction;

import runtime.LambdaBase;

/* Runs the adapter's item callback for the clicked position */
public final class AdapterClickLambda extends LambdaBase implements SingleArgFunction {
    public final ModsAdapter adapter;

    @Override
    public final Object invoke(Object p1) {
        int position = ((Number) p1).intValue();
        ModsAdapter modsAdapter = this.adapter;
        modsAdapter.onItemClick.invoke(modsAdapter.mods.get(position));
        return UnitValue.VALUE;
    }

    public AdapterClickLambda(ModsAdapter modsAdapter) {
        super(1);
        this.adapter = modsAdapter;
    }
}
