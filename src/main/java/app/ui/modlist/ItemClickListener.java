/*
 * Forwards a click to a callback, passing the holder's current adapter position. Kind 0 requires
 * the holder to be a ModsAdapter.ModViewHolder, while any other kind accepts any holder; both
 * branches then make the same call.
 */
package app.ui.modlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import function.SingleArgFunction;

/* Passes a click on a list item to the item's callback */
public final class ItemClickListener implements View.OnClickListener {
    public final SingleArgFunction callback;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SingleArgFunction onClick = this.callback;
                RecyclerView.ViewHolder viewHolder = this.holder;
                ModsAdapter.ModViewHolder modViewHolder = (ModsAdapter.ModViewHolder) viewHolder;
                Checks.checkParameter(onClick, "$onClick");
                Checks.checkParameter(modViewHolder, "this$0");
                // The position is read at click time, so a row that moved after binding reports
                // its current index; while the row is being removed it is
                // RecyclerView.NO_POSITION, which is -1.
                onClick.invoke(this.holder.getAdapterPosition());
                return;

            default:
                SingleArgFunction onClick2 = this.callback;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                Checks.checkParameter(onClick2, "$onClick");
                Checks.checkParameter(viewHolder2, "this$0");
                onClick2.invoke(this.holder.getAdapterPosition());
        }
    }

    public ItemClickListener(SingleArgFunction callback, RecyclerView.ViewHolder holder, int i) {
        this.kind = i;
        this.callback = callback;
        this.holder = holder;
    }

}
