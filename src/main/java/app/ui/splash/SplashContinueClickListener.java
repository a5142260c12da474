/*
 * On any click, looks up the fragment's NavController and follows the splash-to-catalog action.
 */
package app.ui.splash;

import android.view.View;

import de.moffan.hide.games.R;

import dev.welvavan.darripring.presentation.splash.SplashFragment;

import support.SupportUtils;

/** Leaves the splash for the catalog. */
public final class SplashContinueClickListener implements View.OnClickListener {
    public final SplashFragment fragment;

    public SplashContinueClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // findNavController throws IllegalStateException outside a NavHostFragment; navigate
        // throws IllegalArgumentException if the current destination has no such action.
        SupportUtils.findNavController(this.fragment).navigate(R.id.action_splash_to_catalog);
    }
}
