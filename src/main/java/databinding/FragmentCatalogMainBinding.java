/*
 * A NestedScrollView root with a loading ProgressBar and the mods RecyclerView, each stored
 * exactly as passed to the constructor.
 */
package databinding;

import android.widget.ProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of a layout that its screen reads. */
public final class FragmentCatalogMainBinding {
    public final NestedScrollView root;
    public final ProgressBar loadingView;
    public final RecyclerView modsList;

    public FragmentCatalogMainBinding(NestedScrollView root, ProgressBar loadingView, RecyclerView modsList) {
        this.root = root;
        this.loadingView = loadingView;
        this.modsList = modsList;
    }
}
