/*
 * Drives HomeActivity under Robolectric and checks what the editor keeps through PreferenceStore.
 * Text, colour, font, background, speed, blink, size and direction must come back on a second
 * start. Text over 100 characters is cut, with a new limit dialog each time, and unknown saved ids
 * select nothing. Later start calls in a test read what earlier ones saved, while each test begins
 * from defaults.
 */
package com.lorvedex.ledboard.leddigital.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ui.home.led.LedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import dialog.TextLimitDialog;
import exitdialog.ExitDialog;
import model.FontItem;
import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditorTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup moves the activity to resumed, and a short idle then lets work posted during startup
     * run before the views are read.
     */
    private static HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The row must already be laid out at that position, otherwise the holder lookup yields null.
     */
    private static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void drag(SeekBar bar, int progress) {
        // setProgress alone reports the change as not coming from the user, so the listener is
        // called again with fromUser true, as in a real drag.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * Reads a private field of the preview by reflection, so the names used below must match
     * LedScrollView's fields.
     */
    private static <T> T field(LedScrollView preview, String name) {
        return ReflectionHelpers.getField(preview, name);
    }

    private static int resOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Packs the ids of selected items as decimal groups in list order: a lone 3 gives 3, ids 2 and
     * 5 give 205, and no selection gives 0.
     */
    private static int selected(List<FontItem> items) {
        int found = 0;
        for (FontItem item : items) if (item.isSelected()) found = found * 100 + item.getId();
        return found;
    }

    /** Draws the view and tells if some pixel is near the given RGB colour. */
    private static boolean drawsInk(View view, int rgb) {
        // The view must have a non-zero laid-out size, since the bitmap takes its width and
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // Near means the three channel differences add up to less than 60, with alpha
                // ignored: pixel 0xF89000 against 0xFF9100 gives 7 + 1 + 0 = 8, which matches.
                if (Math.abs(Color.red(p) - Color.red(rgb)) + Math.abs(Color.green(p) - Color.green(rgb))
                        + Math.abs(Color.blue(p) - Color.blue(rgb)) < 60) return true;
            }
        }
        return false;
    }

    private int[] palette(int first, int second) {
        // Resolves both colour resources to ARGB ints, the form the preview keeps in
        // gradientColors.
        return new int[]{app.getColor(first), app.getColor(second)};
    }

    @Test
    public void editedTextAndLookComeBackOnNextStartAndDialogsWork() {
        HomeActivity home = start();
        home.binding.inputText.setText("HELLO 2026");
        // The preview has drawn before the choice, as on screen; then it must repaint in colour 3.
        assertTrue("preview ink in colour 6's first stop", drawsInk(home.binding.scrollTextView, 0x00E5FF));
        // In these lists an item's id is its position plus one, so position 2 is colour 3, and
        // font position 4 and background position 3 below are ids 5 and 4.
        clickItem(home.binding.colorRecycler, 2);
        assertTrue("preview ink in colour 3's first stop", drawsInk(home.binding.scrollTextView, 0xFF9100));
        clickItem(home.binding.fontRecycler, 4);
        clickItem(home.binding.backgroundRecycler, 3);
        home.binding.speedSeekBar.setProgress(7);
        home.binding.blinkSeekBar.setProgress(2);
        drag(home.binding.textSizeSeekBar, home.binding.textSizeSeekBar.getMax() / 2);
        // The size is captured before leaving so it can be compared with the size restored after
        // the next start.
        float size = ((Paint) field(home.binding.scrollTextView, "paint")).getTextSize();
        home.binding.rightButton.performClick();

        // A new activity is rebuilt from the saved values; every assertion below reads state from
        // it alone.
        home = start();
        LedScrollView preview = home.binding.scrollTextView;
        assertEquals("HELLO 2026", home.binding.inputText.getText().toString());
        assertEquals("HELLO 2026", field(preview, "text"));
        assertTrue(home.binding.colorRecycler.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertEquals(3, selected(home.colorItems));
        assertArrayEquals(palette(R.color.color3_gradient_1, R.color.color3_gradient_2), field(preview, "gradientColors"));
        assertEquals(R.drawable.bg_font_select, shadowOf(home.binding.fontRecycler.findViewHolderForAdapterPosition(4)
                .itemView.findViewById(R.id.textFont).getBackground()).getCreatedFromResId());
        assertEquals(5, selected(home.fontItems));
        Paint paint = field(preview, "paint");
        // assertSame relies on ResourcesCompat returning its cached Typeface for the same font
        // resource.
        assertSame(ResourcesCompat.getFont(app, R.font.dekko_regular), paint.getTypeface());
        assertTrue(home.binding.backgroundRecycler.findViewHolderForAdapterPosition(3).itemView.isSelected());
        assertEquals(4, selected(home.backgroundItems));
        // Background id 4 paints the plain colour bg_2 rather than an image.
        assertEquals(app.getColor(R.color.bg_2), ((ColorDrawable) home.binding.backgroundView.getBackground()).getColor());
        assertEquals(7, home.binding.speedSeekBar.getProgress());
        // With speed progress 7 the expected speed is (7 + 1) × width / 20 / 10; a 400 px wide
        // preview gives 8 × 400 / 200 = 16.
        assertEquals(8 * preview.getWidth() / 20f / 10, preview.getScrollSpeed(), 0.01);
        assertEquals(2, home.binding.blinkSeekBar.getProgress());
        // Blink progress 2 must come back as a blinkDuration of 600.
        assertEquals(600, (int) field(preview, "blinkDuration"));
        assertEquals(home.binding.textSizeSeekBar.getMax() / 2, home.binding.textSizeSeekBar.getProgress());
        assertEquals(size, paint.getTextSize(), 0.5);
        assertEquals(1, preview.getDirection());
        assertEquals(R.drawable.img_right_select, resOf(home.binding.rightButton));

        // With 120 characters pasted, the field, the preview text and the SCROLL_TEXT preference
        // all keep only the first 100, and the limit dialog opens.
        String pasted = "0123456789".repeat(12);
        home.binding.inputText.setText(pasted);
        assertEquals(pasted.substring(0, 100), home.binding.inputText.getText().toString());
        assertEquals(pasted.substring(0, 100), field(preview, "text"));
        assertEquals(pasted.substring(0, 100), PreferenceStore.getString(app, "SCROLL_TEXT", ""));
        TextLimitDialog limit = (TextLimitDialog) ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        limit.binding.tvOk.performClick();

        // The first back press offers the exit dialog, and cancel closes it while the activity
        // stays; only the quit button on a second dialog finishes the activity.
        home.getOnBackPressedDispatcher().onBackPressed();
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.binding.btnCancelQuitApp.performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        exit = (ExitDialog) ShadowDialog.getLatestDialog();
        exit.binding.btnQuitApp.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void textOver100IsCutAndTheLimitDialogShowsEachTime() {
        HomeActivity home = start();
        String hundred = "a".repeat(100);
        home.binding.inputText.setText(hundred);
        assertEquals(hundred, home.binding.inputText.getText().toString());
        // Exactly 100 characters is still within the limit, so no dialog has been shown in this
        // test yet.
        assertNull(ShadowDialog.getLatestDialog());
        home.binding.inputText.setText(hundred + "b");
        assertEquals(hundred, home.binding.inputText.getText().toString());
        TextLimitDialog first = (TextLimitDialog) ShadowDialog.getLatestDialog();
        first.binding.tvOk.performClick();
        // The dismissal is checked after an idle, so work posted by the click has run.
        idle();
        assertFalse(first.isShowing());
        home.binding.inputText.setText("c".repeat(150));
        assertEquals("c".repeat(100), PreferenceStore.getString(app, "SCROLL_TEXT", ""));
        // A later overflow shows a different dialog instance rather than reopening the first, and
        // the saved text is again cut to 100.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachDirectionButtonSelectsOnlyItsIconAndSavesItsValue() {
        HomeActivity home = start();
        ImageView[] buttons = {home.binding.stopButton, home.binding.leftButton, home.binding.rightButton};
        int[] values = {0, -1, 1};
        int[] on = {R.drawable.img_stop_select, R.drawable.img_left_select, R.drawable.img_right_select};
        int[] off = {R.drawable.img_stop_unselect, R.drawable.img_left_unselect, R.drawable.img_right_unselect};
        // The buttons are pressed in the order stop, right, left, so each press follows a
        // different button.
        for (int i : new int[]{0, 2, 1}) {
            buttons[i].performClick();
            assertEquals(values[i], home.binding.scrollTextView.getDirection());
            // A default of 9 matches no direction, so the check passes only if the value was
            // actually written.
            assertEquals(values[i], PreferenceStore.getInt(app, "SCROLL_DIRECTION", 9));
            // After each press, only the pressed button shows its selected icon and the other two
            // show their unselected ones.
            for (int j = 0; j < 3; j++) assertEquals(j == i ? on[j] : off[j], resOf(buttons[j]));
        }
    }

    @Test
    public void fontChangeKeepsTheTextSizeRate() {
        HomeActivity home = start();
        SeekBar bar = home.binding.textSizeSeekBar;
        drag(bar, bar.getMax() / 4);
        float rate = PreferenceStore.getFloat(app, "SCROLL_TEXT_SIZE", 0);
        Paint paint = field(home.binding.scrollTextView, "paint");
        float size = paint.getTextSize();
        clickItem(home.binding.fontRecycler, 8);
        assertEquals(9, PreferenceStore.getInt(app, "SCROLL_FONT", 0));
        assertEquals(rate, PreferenceStore.getFloat(app, "SCROLL_TEXT_SIZE", 0), 0);
        // The bar must sit at the stored rate of its range: with a max of 100 and a rate of 0.25
        // that is progress 25.
        assertEquals((int) (bar.getMax() * rate), bar.getProgress());
        assertEquals(size, paint.getTextSize(), 0.5);
    }

    @Test
    public void selectionFollowsSavedValuesAndUnknownOnesSelectNothing() {
        HomeActivity home = start();
        // The defaults are colour 6, font 2, background 1 and the left direction.
        assertEquals(6, selected(home.colorItems));
        assertEquals(2, selected(home.fontItems));
        assertEquals(1, selected(home.backgroundItems));
        assertEquals(R.drawable.img_left_select, resOf(home.binding.leftButton));

        PreferenceStore.putInt(app, "SCROLL_COLOR", 12);
        PreferenceStore.putInt(app, "SCROLL_FONT", 14);
        // The background preference holds a drawable resource id, not an item id;
        // img_background_12 maps to background item 23.
        PreferenceStore.putInt(app, "SCROLL_BACKGROUND", R.drawable.img_background_12);
        PreferenceStore.putInt(app, "SCROLL_DIRECTION", 0);
        home = start();
        assertEquals(12, selected(home.colorItems));
        assertEquals(14, selected(home.fontItems));
        assertEquals(23, selected(home.backgroundItems));
        // A saved direction of 0 selects stop and turns left off.
        assertEquals(R.drawable.img_stop_select, resOf(home.binding.stopButton));
        assertEquals(R.drawable.img_left_unselect, resOf(home.binding.leftButton));

        PreferenceStore.putInt(app, "SCROLL_COLOR", 99);
        PreferenceStore.putInt(app, "SCROLL_FONT", 99);
        home = start();
        // Ids of 99 match no colour or font item, so none is selected and the packed result is 0.
        assertEquals(0, selected(home.colorItems));
        assertEquals(0, selected(home.fontItems));
    }
}
