/*
 * Adapts the given mod list to RecyclerView rows. onCreateViewHolder inflates a row and wires its
 * clicks to a position callback, onBindViewHolder fills the title and image for a position, and
 * getItemCount bounds both. The adapter reads the list it was handed on every call and keeps no
 * copy, so changes to that list show only after the adapter is notified.
 */
package catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ModInfo;
import app.ui.modlist.ClickListener;
import app.ui.modlist.ItemClickListener;

import coil.request.ImageRequest;

import de.moffan.hide.games.R;

import function.SingleArgFunction;

import java.util.List;

import util.Extensions;

/* Rows of the main catalog: each mod's title and image; a click on the row or its button opens it */
public final class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder> {
    public final List<ModInfo> mods;
    public final SingleArgFunction onItemClick;

    public CatalogAdapter(List<ModInfo> mods, SingleArgFunction onItemClick) {
        this.mods = mods;
        this.onItemClick = onItemClick;
    }

    @Override
    public final CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mod_catalog, parent, false);
        // The holder's listeners report a row position as a Number; this turns it into the mod at
        // that index of the current list and hands the mod to onItemClick.
        return new CatalogViewHolder(view, position -> this.onItemClick.invoke(this.mods.get(((Number) position).intValue())));
    }

    @Override
    public final void onBindViewHolder(CatalogViewHolder holder, int position) {
        ModInfo mod = this.mods.get(position);
        holder.title.setText(mod.title);
        Context context = holder.image.getContext();
        // A mod without an image shows the silver colour instead.
        Object data = mod.imageUrl == null || mod.imageUrl.isEmpty() ? ContextCompat.getDrawable(context, R.color.silver) : mod.imageUrl;
        // Coil accepts either a Drawable or a URL string as data, so one request builder serves
        // both cases, with the row's image view as the target.
        Extensions.imageLoader(context).enqueue(new ImageRequest.Builder(context).data(data).target(holder.image).build());
    }

    @Override
    public final int getItemCount() {
        return this.mods.size();
    }

    public static final class CatalogViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public CatalogViewHolder(View view, SingleArgFunction onClick) {
            super(view);
            this.image = view.findViewById(R.id.imageModItem);
            this.title = view.findViewById(R.id.textModItemTitle);
            // The row and its button report to the same onClick.
            view.setOnClickListener(new ClickListener(onClick, this, 1));
            view.findViewById(R.id.buttonModItem).setOnClickListener(new ItemClickListener(onClick, this, 1));
        }
    }
}
