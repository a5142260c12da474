/*
 * Mirrors each progress value onto the mod page's bar and status text; 40 gives the bar 40 and the
 * text 40%.
 */
package progress;

import androidx.lifecycle.Observer;

import dev.welvavan.darripring.presentation.mod.ModFragment;

/** Shows the download, unpack or check progress on the mod page. */
public final class ProgressObserver implements Observer<Integer> {
    public final ModFragment fragment;

    public ProgressObserver(ModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer progress) {
        // getBinding is read on each change rather than kept here.
        this.fragment.getBinding().progressBar.setProgress(progress);
        this.fragment.getBinding().statusText.setText(progress + "%");
    }
}
