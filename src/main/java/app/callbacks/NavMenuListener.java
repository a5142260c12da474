package app.callbacks;

import android.view.Menu;
import android.view.MenuItem;

import base.NavMatcher;

import checks.NullChecks;

import java.lang.ref.WeakReference;
import java.util.Objects;

import navbar.NavBar;

import navigation.Destination;
import navigation.RouteController;

/**
 * Keeps the nav bar's checked item in step with navigation. The bar is held weakly so this
 * listener does not keep a destroyed view alive.
 */
public final class NavMenuListener implements RouteController.DestinationListener {
    public final RouteController controller;
    public final WeakReference<NavBar> menuRef;

    public NavMenuListener(WeakReference<NavBar> weakReference, RouteController routeController) {
        this.menuRef = weakReference;
        this.controller = routeController;
    }

    @Override
    public final void onDestinationChanged(RouteController controller, Destination destination) {
        NullChecks.checkParameter(controller, "controller");
        NullChecks.checkParameter(destination, "destination");

        NavBar navBar = this.menuRef.get();

        // The view is gone, so this listener unregisters itself.
        if (navBar == null) {
            // Unregisters from the stored controller, not the one passed in.
            controller = this.controller;
            Objects.requireNonNull(controller);
            controller.destinationListeners.remove(this);
            return;
        }

        Menu menu = navBar.getMenu();
        NullChecks.checkValue(menu, "view.menu");

        int size = menu.size();

        // Every item that matches the destination is checked; no item is unchecked here.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);

            // A null menu item is treated as a broken rule and aborts with IllegalStateException.
            if (item == null) {
                IllegalStateException exception = new IllegalStateException("getItem(index) must not be null");
                NullChecks.sanitizeStackTrace(exception, NullChecks.class.getName());
                throw exception;
            }

            if (NavMatcher.matchesDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
