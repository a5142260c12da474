/*
 * Gathers the mod page's views into final fields: a scrolling root, the favourite toggle, the
 * action button, two images, a progress frame with its bar, and three text views.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.google.android.material.button.MaterialButton;

/** The views of a layout that its screen reads. */
public final class FragmentModBinding {
    public final ScrollView root;
    /**
     * A ToggleButton, so it carries its own checked state.
     */
    public final ToggleButton favButton;
    public final MaterialButton buttonAction;
    public final ImageView backImage;
    public final ImageView imageMod;
    public final FrameLayout progressLayout;
    /**
     * ProgressObserver sets this bar's progress, and sets statusText to the same number followed
     * by a percent sign.
     */
    public final ProgressBar progressBar;
    public final TextView textDescription;
    public final TextView statusText;
    public final TextView textTitle;

    public FragmentModBinding(ScrollView root, ToggleButton favButton, MaterialButton buttonAction, ImageView backImage, ImageView imageMod, FrameLayout progressLayout, ProgressBar progressBar, TextView textDescription, TextView statusText, TextView textTitle) {
        this.root = root;
        this.favButton = favButton;
        this.buttonAction = buttonAction;
        this.backImage = backImage;
        this.imageMod = imageMod;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.textDescription = textDescription;
        this.statusText = statusText;
        this.textTitle = textTitle;
    }
}
