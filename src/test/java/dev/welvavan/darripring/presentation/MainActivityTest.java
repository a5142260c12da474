/*
 * Builds MainActivity directly through Robolectric, without AppDriver's server, property or
 * LiveData reset, and checks only the splash's first state after one idle: a progress bar with
 * maximum 100 and the Continue button hidden.
 */
package dev.welvavan.darripring.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import de.moffan.hide.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsSplashWithProgressAndHiddenContinue() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the start posted to the main looper before reading the views.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressBar progress = activity.findViewById(R.id.progressSplash);
        assertNotNull(progress);
        assertEquals(100, progress.getMax());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonNext).getVisibility());
    }
}
