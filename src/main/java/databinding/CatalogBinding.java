/*
 * Holds one layout's root plus its bottom navigation bar and the fragment container that hosts
 * navigation, each fixed at construction.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The views of a layout that its screen reads. */
public final class CatalogBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNavigationView;
    public final FragmentContainerView navBaseFragment;

    /**
     * Stores each view as given; it neither looks views up nor checks them for null.
     */
    public CatalogBinding(ConstraintLayout root, BottomNavigationView bottomNavigationView, FragmentContainerView navBaseFragment) {
        this.root = root;
        this.bottomNavigationView = bottomNavigationView;
        this.navBaseFragment = navBaseFragment;
    }
}
