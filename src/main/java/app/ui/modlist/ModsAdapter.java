/*
 * Shows a list of mods as favourite rows in a RecyclerView and reports which mod was clicked.
 * onCreateViewHolder inflates item_mod_favorite and wraps it in a ModViewHolder wired to an
 * AdapterClickLambda. A click on the row or its button passes the holder's position to that
 * lambda, which looks the mod up in mods and calls onItemClick. onBindViewHolder fills in the
 * title and loads the image with Coil. The list is stored by reference, so its contents at bind
 * time decide what each position shows.
 */
package app.ui.modlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import com.google.android.material.button.MaterialButton;

import core.UnitValue;

import databinding.ItemModFavoriteBinding;

import de.moffan.hide.games.R;

import util.Extensions;

import function.SingleArgFunction;

import coil.request.ImageRequest;

import coil.ImageLoader;

import java.util.List;

import app.model.ModInfo;

import views.ViewFinder;

/* This class holds a list of mods and the callback run when one of them is clicked */
public final class ModsAdapter extends RecyclerView.Adapter {
    /**
     * Receives the clicked mod; AdapterClickLambda calls it, and the adapter's own methods never
     * do.
     */
    public final SingleArgFunction<ModInfo, UnitValue> onItemClick;
    public final List<ModInfo> mods;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModViewHolder modViewHolder = (ModViewHolder) holder;
        ModInfo mod = this.mods.get(position);
        modViewHolder.binding.textModItemFavoriteTitle.setText(mod.title);
        String imageUrl = mod.imageUrl;
        ImageLoader imageClient;
        ImageRequest.Builder builder;
        // A null or empty URL takes this branch, and the silver colour resource is loaded as a
        // drawable, so a recycled view gets the placeholder instead of keeping the image from its
        // earlier binding.
        if (imageUrl == null || imageUrl.length() == 0) {
            // No image: fill the view with a plain colour
            ImageView imageView = modViewHolder.binding.imageModItemFavorite;
            Checks.checkExpression(imageView, "binding.imageModItemFavorite");
            Integer color = R.color.silver;
            imageClient = Extensions.imageLoader(imageView.getContext());
            builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(ContextCompat.getDrawable(imageView.getContext(), color));
            builder.target(imageView);
        } else {
            ImageView imageView = modViewHolder.binding.imageModItemFavorite;
            Checks.checkExpression(imageView, "binding.imageModItemFavorite");
            String url = mod.imageUrl;
            imageClient = Extensions.imageLoader(imageView.getContext());
            builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(url);
            builder.target(imageView);
            // Only network images crossfade; the colour placeholder appears without it.
            builder.crossfade(true);
        }
        // enqueue loads asynchronously, so the image may appear after onBindViewHolder returns.
        imageClient.enqueue(builder.build());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.mods.size();
    }

    public ModsAdapter(List<ModInfo> list, SingleArgFunction<? super ModInfo, UnitValue> callback) {
        super();
        Checks.checkParameter(list, "mods");
        this.mods = list;
        this.onItemClick = (SingleArgFunction<ModInfo, UnitValue>) callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so that the layout parameters resolve.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mod_favorite, viewGroup, false);
        Checks.checkExpression(inflate, "itemView");
        return new ModViewHolder(inflate, new AdapterClickLambda(this));
    }

    public final class ModViewHolder extends RecyclerView.ViewHolder {
        public final ItemModFavoriteBinding binding;

        public ModViewHolder(View view, SingleArgFunction<? super Integer, UnitValue> onClick) {
            super(view);
            // i always holds the id of the view being looked up, for the error message
            int i = R.id.buttonModItemFavorite;
            MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.buttonModItemFavorite);
            if (materialButton != null) {
                i = R.id.imageFav;
                // imageFav must exist in the layout even though the binding does not keep it.
                if (ViewFinder.findChildViewById(view, R.id.imageFav) != null) {
                    i = R.id.imageModItemFavorite;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.imageModItemFavorite);
                    if (imageView != null) {
                        i = R.id.textModItemFavoriteTitle;
                        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.textModItemFavoriteTitle);
                        if (textView != null) {
                            // The root of item_mod_favorite must be a ConstraintLayout; any other
                            // root throws ClassCastException here.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            this.binding = new ItemModFavoriteBinding(constraintLayout, materialButton, imageView, textView);
                            constraintLayout.setOnClickListener(new ClickListener(onClick, this, 0));
                            // The row and its button share the same onClick, so both report the
                            // same position and open the same mod.
                            materialButton.setOnClickListener(new ItemClickListener(onClick, this, 0));
                            return;
                        }
                    }
                }
            }
            // Reached when any lookup fails. For example, if the button is found but imageFav is
            // not, i equals R.id.imageFav and the message names that id.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }
}
