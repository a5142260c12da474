/*
 * Keeps a bottom navigation bar's selection in step with the NavController by checking, on every
 * destination change, each menu item whose id matches the new destination. The bar is held through
 * a WeakReference so the listener does not keep the view alive. Once the view has been collected,
 * the next callback unregisters the listener and returns without touching any menu.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import base.NavMatcher;

import checks.NullChecks;

import java.lang.ref.WeakReference;
import java.util.Objects;

import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

public final class NavMenuListener implements NavController.OnDestinationChangedListener {
    public final NavController controller;
    public final WeakReference<NavigationBarView> menuRef;

    public NavMenuListener(WeakReference<NavigationBarView> weakReference, NavController routeController) {
        this.menuRef = weakReference;
        this.controller = routeController;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NullChecks.checkParameter(controller, "controller");
        NullChecks.checkParameter(destination, "destination");

        NavigationBarView navBar = this.menuRef.get();

        // The view is gone, so this listener unregisters itself.
        if (navBar == null) {
            // The parameter is overwritten with the stored controller, so removal always targets
            // the field even if a different controller delivered this call.
            controller = this.controller;
            Objects.requireNonNull(controller);
            controller.removeOnDestinationChangedListener(this);
            return;
        }

        Menu menu = navBar.getMenu();
        NullChecks.checkValue(menu, "view.menu");

        int size = menu.size();

        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);

            // A null item breaks the menu's contract, so the callback fails with
            // IllegalStateException instead of skipping the slot.
            if (item == null) {
                IllegalStateException exception = new IllegalStateException("getItem(index) must not be null");
                NullChecks.sanitizeStackTrace(exception, NullChecks.class.getName());
                throw exception;
            }

            // Items that do not match are never unchecked here; this loop only ever sets checked
            // to true.
            if (NavMatcher.matchesDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
