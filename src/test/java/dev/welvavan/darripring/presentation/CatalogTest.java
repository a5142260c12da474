/*
 * Catalog behaviour from a fresh start: each test builds its own AppDriver against the test
 * server, clicks through the splash and the catalog, and reads back what the views and
 * NavController show. titles reads the rows a list has laid out, in order. assertModPage checks
 * both the current destination and the modId argument it received. tearDown closes app
 * unconditionally, so every test must assign it.
 */
package dev.welvavan.darripring.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.moffan.hide.games.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash, catalog tabs, main list and favourites list, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Reads only the rows laid out as children, in display order, through each row's title view.
     */
    private List<String> titles(int listId, int titleId) {
        RecyclerView list = app.activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    private void assertModPage(int modId) {
        NavController nav = app.navController();
        assertEquals(R.id.modFragment, nav.getCurrentDestination().getId());
        // The modId the catalog passed to the mod page in the navigation arguments.
        assertEquals(modId, nav.getCurrentBackStackEntry().getArguments().getInt("modId"));
    }

    @Test
    public void splashFillsItsBarBeforeContinueOpensTheCatalog() throws Exception {
        app = new AppDriver("");
        ProgressBar bar = app.activity.findViewById(R.id.progressSplash);
        View next = app.activity.findViewById(R.id.buttonNext);
        // Catches the splash partway through: some progress, the bar not yet full, and Continue
        // still hidden.
        AppDriver.await("some progress", () -> bar.getProgress() > 0, 15_000);
        assertTrue(bar.getProgress() < bar.getMax());
        assertEquals(View.INVISIBLE, next.getVisibility());
        app.continueFromSplash();
        // By the time Continue is usable, the bar has reached its maximum.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(R.id.catalogFragment, app.navController().getCurrentDestination().getId());
    }

    @Test
    public void bottomNavigationSwitchesTabsAndFollowsTheDestination() throws Exception {
        app = new AppDriver("");
        app.openCatalog();
        BottomNavigationView bar = app.activity.findViewById(R.id.bottomNavigationView);
        assertTrue(bar.findViewById(R.id.catalogFavoriteFragment).performClick());
        AppDriver.idle();
        // The tabs have their own NavController in the nested navBaseFragment host, not the main
        // one.
        NavController tabs = NavHostFragment.findNavController(app.shown(R.id.navBaseFragment));
        assertEquals(R.id.catalogFavoriteFragment, tabs.getCurrentDestination().getId());
        assertTrue(bar.getMenu().findItem(R.id.catalogFavoriteFragment).isChecked());
        // Popping the favourites tab returns to the main tab, and the bar's selection follows the
        // destination.
        assertTrue(tabs.popBackStack());
        AppDriver.idle();
        assertEquals(R.id.catalogMainFragment, tabs.getCurrentDestination().getId());
        assertEquals(R.id.catalogMainFragment, bar.getSelectedItemId());
    }

    @Test
    public void mainListShowsEveryModAndOpensTheClickedOne() throws Exception {
        app = new AppDriver("");
        app.openCatalog();
        // The loading spinner is GONE once the list is shown.
        assertEquals(View.GONE, app.activity.findViewById(R.id.progressCatalogMain).getVisibility());
        // Rows follow the server's order, with ids 3, 17, 5 and 8, so row 1 opens 17 and row 3
        // opens 8.
        assertEquals(List.of("Stone House", "Sky Castle", "Empty Map", "Dark Forest"),
                titles(R.id.recyclerModsMain, R.id.textModItemTitle));
        RecyclerView list = app.activity.findViewById(R.id.recyclerModsMain);
        // Images load asynchronously, so the test waits until every laid-out row has a drawable.
        AppDriver.await("the images", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((ImageView) list.getChildAt(i).findViewById(R.id.imageModItem)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }, 15_000);
        // A click on the whole row opens the mod, just as the row's button does further down.
        assertTrue(list.getChildAt(1).performClick());
        AppDriver.idle();
        assertModPage(17);
        assertTrue(app.navController().navigateUp());
        AppDriver.idle();
        // The list is looked up again rather than reusing list, because returning to the catalog
        // may have rebuilt its views.
        RecyclerView shownAgain = app.activity.findViewById(R.id.recyclerModsMain);
        assertTrue(shownAgain.getChildAt(3).findViewById(R.id.buttonModItem).performClick());
        AppDriver.idle();
        assertModPage(8);
    }

    @Test
    public void favouritesListShowsOnlyFavouritesAndOpensTheClickedOne() throws Exception {
        // The ids are stored as 8 then 3, but the favourites list shows catalog order, so Stone
        // House (3) comes first and row 1 is Dark Forest (8).
        AppDriver.storeFavorites("8,3,");
        app = new AppDriver("");
        app.openCatalog();
        BottomNavigationView bar = app.activity.findViewById(R.id.bottomNavigationView);
        assertTrue(bar.findViewById(R.id.catalogFavoriteFragment).performClick());
        AppDriver.await("the favourites", () -> {
            View list = app.activity.findViewById(R.id.recyclerModsFavorite);
            return list != null && list.getVisibility() == View.VISIBLE;
        }, 15_000);
        assertEquals(List.of("Stone House", "Dark Forest"), titles(R.id.recyclerModsFavorite, R.id.textModItemFavoriteTitle));
        RecyclerView list = app.activity.findViewById(R.id.recyclerModsFavorite);
        assertTrue(list.getChildAt(1).performClick());
        AppDriver.idle();
        assertModPage(8);
    }
}
