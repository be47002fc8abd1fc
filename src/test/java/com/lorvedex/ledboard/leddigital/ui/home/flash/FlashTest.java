/*
 * Drives the flash-colour screens under Robolectric: home's flash button opens FlashHomeActivity,
 * whose colour list and preview read the list stored under FLASH_COLOR_ARRAY, and its start button
 * opens FlashScreenActivity, which cycles the same colours. The watch helper advances the main
 * looper one millisecond at a time and records each background change, so both the colours shown
 * and their spacing can be checked. delete and pickYellow work the list and the colour picker as a
 * user would. Every edit goes through the stored list, so assertions compare that list, the
 * adapter count and what the previews show.
 */
package com.lorvedex.ledboard.leddigital.ui.home.flash;

import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import dialog.ColorPickerDialog;
import util.PreferenceStore;

// Real font metrics: home's LedScrollView grows its text until the line fills the view.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FlashTest {
    /**
     * Context for reading preferences and colour resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the stored colour list, passing null as the fallback to PreferenceStore.
     */
    private List<Integer> saved() {
        return PreferenceStore.getIntList(app, "FLASH_COLOR_ARRAY", null);
    }

    private int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Steps the clock 1 ms at a time over n colour changes; returns the colours shown and the last gap in ms. */
    private List<Integer> watch(View view, int n, long[] gap) {
        // Only changes are recorded, not the colour already showing when watching starts, so n
        // counts transitions rather than distinct colours.
        List<Integer> shown = new ArrayList<>();
        long last = -1;
        Integer before = null;
        // Gives up after 10000 simulated ms, so a preview that never changes returns a short list
        // instead of looping forever.
        for (int ms = 0; shown.size() < n && ms < 10000; ms++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            int now = color(view);
            if (before != null && now != before) {
                // gap is written only from the second change on, because the first has no earlier
                // change to measure from; it ends as the spacing of the last two changes, handed
                // back through the one-element array.
                if (last >= 0) gap[0] = SystemClock.uptimeMillis() - last;
                last = SystemClock.uptimeMillis();
                shown.add(now);
            }
            before = now;
        }
        return shown;
    }

    private void delete(RecyclerView list, int position) {
        // The holder at position exists only once the list has scrolled it into view and laid it
        // out, hence the scroll and 20 ms of looper time before the lookup.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivDelete).performClick();
        // Runs the work the delete tap posted, so the stored list and adapter are updated before
        // the caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void flashScreenEditsTheColoursAndStartFlashesThem() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.flashButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FlashHomeActivity.class.getName(), intent.getComponent().getClassName());
        FlashHomeActivity flash = Robolectric.buildActivity(FlashHomeActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = flash.binding.colorRecyclerView;
        // The three colours a fresh install starts with, before anything is saved.
        List<Integer> defaults = Arrays.asList(app.getColor(R.color.df_flash_1), app.getColor(R.color.df_flash_2), app.getColor(R.color.df_flash_3));
        assertEquals(3, list.getAdapter().getItemCount());
        long[] gap = {0};
        assertEquals(new HashSet<>(defaults), new HashSet<>(watch(flash.binding.colorPreview, 4, gap)));
        // At the starting duration setting, successive preview colours are 141 ms apart.
        assertEquals(141, gap[0]);

        // pick yellow, then darken it with the brightness bar; OK adds it as a 4th colour
        ColorPickerDialog picker = pickYellow(flash);
        // The brightness listener is called directly at half the bar's range, as a drag by the
        // user would report it.
        shadowOf(picker.binding.sbBright).getOnSeekBarChangeListener()
                .onProgressChanged(picker.binding.sbBright, picker.binding.sbBright.getMax() / 2, true);
        int picked = picker.binding.pk.getColor();
        // Half brightness gives a darker yellow: red still equals green and blue stays zero, but
        // it is no longer pure yellow.
        assertTrue(picked != Color.YELLOW && Color.red(picked) == Color.green(picked) && Color.blue(picked) == 0);
        picker.binding.tvOkay.performClick();
        List<Integer> four = new ArrayList<>(defaults);
        four.add(picked);
        // OK appends the picked colour after the defaults in the stored list.
        assertEquals(four, saved());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(new HashSet<>(four), new HashSet<>(watch(flash.binding.colorPreview, 5, gap)));

        // the same colour again, then one delete removes both
        pickYellow(flash).binding.tvOkay.performClick();
        // Two more confirmed picks make six stored entries; deleting position 4 then leaves
        // exactly the earlier four, so the darker yellow at position 3 is kept.
        pickYellow(flash).binding.tvOkay.performClick();
        assertEquals(6, saved().size());
        delete(list, 4);
        assertEquals(four, saved());

        // Progress 0 on the duration bar spaces the preview changes 350 ms apart.
        flash.binding.durationSeekBar.setProgress(0);
        watch(flash.binding.colorPreview, 3, gap);
        assertEquals(350, gap[0]);

        flash.binding.startButton.performClick();
        Intent start = shadowOf(flash).getNextStartedActivity();
        assertEquals(FlashScreenActivity.class.getName(), start.getComponent().getClassName());
        // The start intent is replayed into a real FlashScreenActivity so its window flags and
        // background can be checked.
        FlashScreenActivity screen = Robolectric.buildActivity(FlashScreenActivity.class, start).setup().get();
        assertTrue((screen.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
        // The full-screen flash shows the same four colours at the 350 ms spacing chosen on the
        // previous screen.
        assertEquals(new HashSet<>(four), new HashSet<>(watch(screen.binding.colorBackground, 5, gap)));
        assertEquals(350, gap[0]);
        screen.binding.btnClose.performClick();
        // Close finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // deleting every colour: the last one keeps no delete control, and both screens go on
        for (int i = 0; i < 3; i++) delete(list, 0);
        // Three deletes at position 0 remove the three defaults, leaving only the darker yellow.
        assertEquals(1, saved().size());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).getVisibility());
        // With one colour left, the preview still alternates between two colours; the second test
        // shows the other one is white.
        assertEquals(2, new HashSet<>(watch(flash.binding.colorPreview, 3, gap)).size());
        // Built without an intent, the flash screen takes its colours from storage.
        screen = Robolectric.buildActivity(FlashScreenActivity.class).setup().get();
        assertEquals(2, new HashSet<>(watch(screen.binding.colorBackground, 3, gap)).size());
    }

    @Test
    public void savedColoursAreReadBackDeleteRemovesEveryMatchAndOneColourAlternatesWithWhite() {
        // Cyan is stored twice so one delete can be seen removing both copies.
        PreferenceStore.putIntList(app, "FLASH_COLOR_ARRAY", Arrays.asList(Color.CYAN, Color.MAGENTA, Color.CYAN));
        FlashHomeActivity flash = Robolectric.buildActivity(FlashHomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = flash.binding.colorRecyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Color.MAGENTA, color(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vColor)));
        // The magenta row's delete view is held before any delete, so the later tap lands on a
        // view the list has not yet rebound.
        View magentaDelete = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDelete);
        // Deleting the cyan at position 2 removes both cyans.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivDelete).performClick();
        magentaDelete.performClick(); // a second tap before the list is redrawn keeps the last colour
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(Color.MAGENTA), saved());
        long[] gap = {0};
        // A single colour alternates with white in the preview.
        assertEquals(new HashSet<>(Arrays.asList(Color.MAGENTA, Color.WHITE)), new HashSet<>(watch(flash.binding.colorPreview, 3, gap)));
        FlashScreenActivity screen = Robolectric.buildActivity(FlashScreenActivity.class).setup().get();
        // The flash screen shows them in order, starting from the saved colour.
        assertEquals(Arrays.asList(Color.MAGENTA, Color.WHITE, Color.MAGENTA), watch(screen.binding.colorBackground, 3, gap));
    }

    /**
     * Opens the picker from the add button, idles so the dialog is shown, and sets it to yellow
     * without confirming, so callers can adjust it before tapping OK.
     */
    private ColorPickerDialog pickYellow(FlashHomeActivity flash) throws Exception {
        flash.binding.addColorButton.performClick();
        shadowOf(getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.binding.pk.selectByHsvColor(Color.YELLOW);
        return picker;
    }
}
