/*
 * Click handler that takes the mod page one step up in navigation through the fragment's
 * NavController.
 */
package app.mod;

import android.view.View;

import checks.NullChecks;

import dev.welvavan.darripring.presentation.mod.ModFragment;

import support.SupportUtils;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final ModFragment fragment;

    public NavigateUpClickListener(ModFragment modFragment) {
        this.fragment = modFragment;
    }

    @Override
    public final void onClick(View v) {
        ModFragment fragment = this.fragment;
        NullChecks.checkParameter(fragment, "this$0");
        SupportUtils.findNavController(fragment).navigateUp();
    }
}
