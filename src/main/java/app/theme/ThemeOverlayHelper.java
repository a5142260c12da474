/*
 * Wraps a view's context in the theme overlay named by materialThemeOverlay, then reapplies the
 * view's own theme attribute on top so that theme keeps priority. The context comes back unchanged
 * when no overlay is set or it already carries that overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import de.moffan.hide.games.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {
    /**
     * Index 0 holds the platform theme and index 1 the app theme; framework ids sort below app
     * ids, keeping the ascending order obtainStyledAttributes expects.
     */
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] OVERLAY_ATTRS = {
            R.attr.materialThemeOverlay
    };

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();

        boolean alreadyThemed = false;
        if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == resourceId) {
            alreadyThemed = true;
        }

        if (resourceId != 0 && !alreadyThemed) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
            obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            resourceId = obtainStyledAttributes.getResourceId(0, 0);

            int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);

            obtainStyledAttributes.recycle();
            // The platform theme attribute wins; the app one is the fallback.
            if (resourceId == 0) {
                resourceId = resourceId2;
            }

            if (resourceId != 0) {
                // Forcing the style lets the view's theme override overlay values; for overlay X
                // and only an app theme Y, the result is a wrapper of X with Y applied.
                themedContext.getTheme().applyStyle(resourceId, true);
            }

            return themedContext;
        }

        return context;
    }
}
