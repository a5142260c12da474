/*
 * Holds the splash layout's root, a continue button and a loading progress bar, stored exactly as
 * passed to the constructor.
 */
package databinding;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** The views of a layout that its screen reads. */
public final class FragmentSplashBinding {
    public final ConstraintLayout root;
    public final MaterialButton buttonContinue;
    public final ProgressBar progressLoading;

    public FragmentSplashBinding(ConstraintLayout root, MaterialButton buttonContinue, ProgressBar progressLoading) {
        this.root = root;
        this.buttonContinue = buttonContinue;
        this.progressLoading = progressLoading;
    }
}
