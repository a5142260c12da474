/*
 * Holds the views of one favourites list row: a root layout, a button, an image and a title text,
 * each stored unchanged.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** The views of a layout that its screen reads. */
public final class ItemModFavoriteBinding {
    public final ConstraintLayout root;
    public final MaterialButton buttonModItemFavorite;
    public final ImageView imageModItemFavorite;
    public final TextView textModItemFavoriteTitle;

    public ItemModFavoriteBinding(ConstraintLayout root, MaterialButton buttonModItemFavorite, ImageView imageModItemFavorite, TextView textModItemFavoriteTitle) {
        this.root = root;
        this.buttonModItemFavorite = buttonModItemFavorite;
        this.imageModItemFavorite = imageModItemFavorite;
        this.textModItemFavoriteTitle = textModItemFavoriteTitle;
    }
}
