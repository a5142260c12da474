/*
 * Robolectric tests that pin down helper behaviour: id-tagged parcel fields with a nested part,
 * theme-overlay wrapping, swipe dismissal in both swipe and layout directions, the version count
 * of a mutable state, and a ring buffer that drops its oldest entries.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import app.gesture.SwipeDismissDelegate;
import app.parcel.ParcelHelperBase;
import app.parcel.ParcelWriter;
import app.theme.ThemeOverlayHelper;
import app.util.flow.MutableState;
import app.util.flow.ReadOnlyState;
import app.util.flow.RingBuffer;

import com.google.android.material.behavior.SwipeDismissBehavior;

import de.moffan.hide.games.R;

import kotlinx.coroutines.channels.BufferOverflow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void parcelFieldsReadBackByIdWithNestedPart() {
        Parcel p = Parcel.obtain();
        ParcelWriter w = new ParcelWriter(p);
        w.startField(1);
        w.writeInt(42);
        w.startField(2);
        ParcelHelperBase sub = w.createSubParcel();
        sub.startField(1);
        sub.writeString("inner");
        sub.finishMark();
        w.startField(4);
        w.writeString("four");
        w.finishMark();

        // Rewinds the parcel so that a second helper reads, from the first byte, what the first
        // one wrote.
        p.setDataPosition(0);
        ParcelWriter r = new ParcelWriter(p);
        assertTrue(r.skipToField(1));
        assertEquals(42, r.readInt());
        assertTrue(r.skipToField(2));
        ParcelHelperBase subR = r.createSubParcel();
        assertTrue(subR.skipToField(1));
        assertEquals("inner", subR.readString());
        // Field 3 was never written, so this returns false, yet skipToField(4) still finds field
        // 4: a miss must not lose the read position.
        assertFalse(r.skipToField(3));
        assertTrue(r.skipToField(4));
        assertEquals("four", r.readString());
        // An id past the last written field also returns false.
        assertFalse(r.skipToField(9));
        p.recycle();
    }

    @Test
    public void themeOverlayWrapsOnlyWhenSet() {
        Context ctx = RuntimeEnvironment.getApplication();
        int overlay = R.style.ThemeOverlay_MaterialComponents_Dark;
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build();

        Context wrapped = ThemeOverlayHelper.wrapWithThemeOverlay(ctx, attrs, 0, 0);
        // The overlay attribute alone must produce a ContextThemeWrapper over the original
        // context, carrying exactly that theme.
        assertTrue(wrapped instanceof ContextThemeWrapper);
        assertEquals(overlay, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(ctx, ((ContextThemeWrapper) wrapped).getBaseContext());
        // already carrying the overlay, or no overlay at all: same context back
        assertSame(wrapped, ThemeOverlayHelper.wrapWithThemeOverlay(wrapped, attrs, 0, 0));
        assertSame(ctx, ThemeOverlayHelper.wrapWithThemeOverlay(
                ctx, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    /** Offset after perform for a 300 px view; direction 0 = start to end, 1 = end to start. */
    private static int swipe(int direction, boolean rtl) {
        SwipeDismissBehavior<View> b = new SwipeDismissBehavior<>();
        b.setSwipeDirection(direction);
        View v = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public int getLayoutDirection() {
                return rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR;
            }
        };
        // Lays the view out 300 px wide at left 0, so the returned left equals the offset.
        v.layout(0, 0, 300, 50);
        // perform must both report success and fade the view fully out.
        assertTrue(new SwipeDismissDelegate(b).perform(v, null));
        assertEquals(0f, v.getAlpha(), 0f);
        return v.getLeft();
    }

    @Test
    public void swipeDismissMovesViewOutByWidth() {
        // Start-to-end moves right by the width in LTR, RTL mirrors it to -300, and end-to-start
        // gives the opposite signs.
        assertEquals(300, swipe(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, false));
        assertEquals(-300, swipe(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, true));
        assertEquals(-300, swipe(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, false));
        assertEquals(300, swipe(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, true));
    }

    @Test
    public void swipeDismissRefusedLeavesViewUntouched() {
        SwipeDismissBehavior<View> b = new SwipeDismissBehavior<View>() {
            @Override
            public boolean canSwipeDismissView(View view) {
                return false;
            }
        };
        View v = new View(RuntimeEnvironment.getApplication());
        v.layout(0, 0, 300, 50);
        // When the behaviour refuses, perform returns false and neither position nor alpha
        // changes.
        assertFalse(new SwipeDismissDelegate(b).perform(v, null));
        assertEquals(0, v.getLeft());
        assertEquals(1f, v.getAlpha(), 0f);
    }

    @Test
    public void mutableStateCountsRealChangesAndReadOnlyFollows() {
        MutableState<String> s = new MutableState<>("a");
        ReadOnlyState<String> ro = new ReadOnlyState<>(s);
        s.setValue("b");
        // ro reads through to s and sees its latest value.
        assertEquals("b", ro.getValue());
        // The asserts expect version 2 after one change, no rise for a repeated equal value and 4
        // after setting null, so each real change adds 2 and null counts as one.
        assertEquals(2, s.version);
        s.setValue("b");
        assertEquals(2, s.version);
        s.setValue(null);
        assertNull(ro.getValue());
        assertEquals(4, s.version);
    }

    @Test
    public void ringBufferDropsOldestAndCapacityZeroKeepsNothing() {
        RingBuffer<String> rb = new RingBuffer<>(3, 0, BufferOverflow.DROP_OLDEST);
        for (String x : new String[] {"a", "b", "c", "d"}) {
            rb.push(x);
        }
        assertEquals(3, rb.size);
        // Capacity 3 after four pushes: a was dropped, so the oldest kept entry sits at index 1.
        assertEquals(1, rb.getHeadIndex());
        StringBuilder kept = new StringBuilder();
        for (long i = rb.getHeadIndex(); i < rb.getHeadIndex() + rb.size; i++) {
            // Masking with buffer.length - 1 maps an index to the right slot only when the length
            // is a power of two.
            kept.append(rb.buffer[(int) i & (rb.buffer.length - 1)]);
        }
        assertEquals("bcd", kept.toString());

        RingBuffer<String> none = new RingBuffer<>(0, 0, BufferOverflow.DROP_OLDEST);
        none.push("a");
        assertEquals(0, none.size);
        // With capacity 0, a push keeps nothing and no array has been allocated.
        assertNull(none.buffer);
    }
}
