/*
 * Exercises the LED scrolling screen, its sound and the storage permission behind it under
 * Robolectric. Home's start button opens LedScrollActivity, which applies the stored direction,
 * blink, background, screen-on setting and sound. Home's upload button goes through a storage
 * dialog to SoundActivity, which lists audio from the media store and stores the choice.
 * MediaStoreAudio answers media-store queries from the static audio list, so a test fills that
 * list and registers the provider before SoundActivity queries; playable registers files with
 * ShadowMediaPlayer so a player can load them. The after-hook resets the app-resume statics that
 * the denial path sets.
 */
package com.lorvedex.ledboard.leddigital.ui.home.led;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AppResumeManager;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.home.HomeActivity;
import com.lorvedex.ledboard.leddigital.ui.home.led.sound.SoundActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import dialog.PermissionDialog;
import dialog.StoragePermissionDialog;
import util.PreferenceStore;

// Real font metrics: LedScrollView grows its text until the line fills the view.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LedScrollTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static so the provider, which Robolectric creates itself, can read the rows; tests clear it
     * before adding their own.
     */
    static final List<String[]> audio = new ArrayList<>();

    /** The device's media store: answers SoundActivity's query with the rows in {@link #audio}. */
    public static class MediaStoreAudio extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Ignores projection, selection and sort order: every query gets the DATA and
            // DISPLAY_NAME columns with all rows, in list order.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME});
            for (String[] row : audio) c.addRow(row);
            return c;
        }
        /**
         * The remaining operations do nothing, as only queries are needed.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void resetResumeExclusions() throws Exception {
        // Home's denial path writes these statics; later tests start clean.
        ConstantRemote.isComeBackFromSetting = false;
        // The excluded set is private to AppResumeManager, so it is reached by reflection and
        // cleared in place on the shared instance.
        Field excluded = AppResumeManager.class.getDeclaredField("excluded");
        excluded.setAccessible(true);
        ((Set<?>) excluded.get(AppResumeManager.getInstance())).clear();
    }

    private File playable(String name) throws Exception {
        File f = tmp.newFile(name);
        // Registers the path with ShadowMediaPlayer as a 1000 ms track with no preparation delay,
        // so a player given this path can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return f;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks the intent's target before building, so a wrong destination fails here rather
        // than being hidden by building the expected screen anyway.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idles the main looper so work the screen posted during setup has run.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsTheSavedLookKeepsTheScreenOnAndLoopsTheSound() throws Exception {
        File song = playable("song.mp3");
        // Granted first, so the saved sound can be read when the LED screen starts.
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO);
        PreferenceStore.putString(app, "SOUND_PATH", song.getPath());
        PreferenceStore.putString(app, "SOUND_NAME", "song.mp3");
        PreferenceStore.putInt(app, "SCROLL_DIRECTION", 1);
        PreferenceStore.putInt(app, "SCROLL_BLINK", 3);
        // The background is stored as a colour resource id; the screen shows that resource's
        // colour.
        PreferenceStore.putInt(app, "SCROLL_BACKGROUND", R.color.bg_2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.startButton.performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        LedScrollActivity led = open(LedScrollActivity.class, start);

        assertTrue((led.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
        // Direction 1 is passed through as stored, and blink level 3 gives a 400 ms blink
        // animation.
        assertEquals(1, led.binding.ledScrollView.getDirection());
        assertEquals(400, led.binding.ledScrollView.blinkAnimator.getDuration());
        assertEquals(app.getColor(R.color.bg_2), ((ColorDrawable) led.binding.backgroundView.getBackground()).getColor());
        // The player is loaded with the saved path and plays on a loop.
        assertEquals(DataSource.toDataSource(song.getPath()), shadowOf(led.mediaPlayer).getDataSource());
        assertTrue(led.mediaPlayer.isPlaying() && led.mediaPlayer.isLooping());

        led.binding.backButton.performClick();
        assertTrue(led.isFinishing());
        // Back finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(led).getResultCode());

        // The first launch kept the screen on with this key unset, so an unset key counts as on;
        // storing false clears the flag.
        PreferenceStore.putBoolean(app, "ALWAYS_SCREEN_ON", false);
        led = Robolectric.buildActivity(LedScrollActivity.class).setup().get();
        assertEquals(0, led.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
    }

    private String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void uploadAsksForStorageThenListsTheAudioAndSavesTheChoice() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without READ_MEDIA_AUDIO the button only shows the storage dialog and starts nothing.
        home.binding.uploadButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoragePermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        ((StoragePermissionDialog) ShadowDialog.getLatestDialog()).binding.tvOk.performClick();

        File first = playable("first.mp3"), second = playable("second.mp3");
        audio.clear();
        audio.add(new String[]{first.getPath(), "first.mp3"});
        audio.add(new String[]{second.getPath(), "second.mp3"});
        // Registered under the media store's authority so SoundActivity's query reaches it.
        Robolectric.setupContentProvider(MediaStoreAudio.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO);
        // With the permission granted, the same button now opens the sound list.
        home.binding.uploadButton.performClick();
        Intent upload = shadowOf(home).getNextStartedActivity();
        SoundActivity sound = open(SoundActivity.class, upload);
        RecyclerView list = sound.binding.rvSounds;
        // A None row comes first, then one row per media-store row in query order, so two files
        // give three items.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.none), row(list, 0));
        assertEquals("first.mp3", row(list, 1));
        assertEquals("second.mp3", row(list, 2));

        // Picking a file stores its path and closes the list; home shows the name only once the
        // result reaches it.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(sound.isFinishing());
        assertEquals(second.getPath(), PreferenceStore.getString(app, "SOUND_PATH", null));
        // Delivers the list's result to home, which then shows the chosen sound's name.
        shadowOf(home).receiveResult(upload, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, home.binding.soundNameText.getVisibility());
        assertEquals("second.mp3", home.binding.soundNameText.getText().toString());

        // With the saved file gone, a fresh home clears both stored values to empty strings and
        // hides the name.
        second.delete();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("", PreferenceStore.getString(app, "SOUND_PATH", null));
        assertEquals("", PreferenceStore.getString(app, "SOUND_NAME", null));
        assertEquals(View.GONE, home.binding.soundNameText.getVisibility());
    }

    @Test
    public void noneSavesAnEmptyNameAndTheLedScreenClearsAMissingSound() throws Exception {
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO);
        PreferenceStore.putString(app, "SOUND_PATH", playable("x.mp3").getPath());
        PreferenceStore.putString(app, "SOUND_NAME", "x.mp3");
        SoundActivity sound = Robolectric.buildActivity(SoundActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Row 0 is the None entry; choosing it stores empty strings rather than removing the keys.
        sound.binding.rvSounds.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("", PreferenceStore.getString(app, "SOUND_PATH", null));
        assertEquals("", PreferenceStore.getString(app, "SOUND_NAME", null));

        // A path to a file that is never created.
        PreferenceStore.putString(app, "SOUND_PATH", new File(tmp.getRoot(), "gone.mp3").getPath());
        PreferenceStore.putString(app, "SOUND_NAME", "gone.mp3");
        LedScrollActivity led = Robolectric.buildActivity(LedScrollActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The LED screen finds the file missing, creates no player and clears the stored sound.
        assertNull(led.mediaPlayer);
        assertEquals("", PreferenceStore.getString(app, "SOUND_PATH", null));
        assertEquals("", PreferenceStore.getString(app, "SOUND_NAME", null));
    }

    @Test
    public void aSoundThatFailsToLoadIsNotLeftPlaying() throws Exception {
        File broken = tmp.newFile("broken.mp3");
        // Setting this path as a data source throws the IOException, so the sound never loads.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getPath()), new IOException("unreadable"));
        audio.clear();
        audio.add(new String[]{broken.getPath(), "broken.mp3"});
        Robolectric.setupContentProvider(MediaStoreAudio.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO);
        SoundActivity sound = Robolectric.buildActivity(SoundActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = sound.binding.rvSounds;
        // Row 1, since row 0 is None.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPlay).performClick();
        assertEquals(app.getString(R.string.play_sound_failed), ShadowToast.getTextOfLatestToast());
        // The failure toast is already shown; idling lets the row be redrawn.
        shadowOf(getMainLooper()).idle();
        ImageView play = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPlay);
        // The row's icon is back to play, so the failed attempt is not shown as playing.
        assertEquals(android.R.drawable.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick(); // tries again, rather than stopping a player that never loaded
    }

    @Test
    public void speedAndTextSizeFollowTheViewSize() {
        PreferenceStore.putInt(app, "SCROLL_TEXT_SPEED", 4);
        PreferenceStore.putFloat(app, "SCROLL_TEXT_SIZE", 0.5f);
        LedScrollActivity led = Robolectric.buildActivity(LedScrollActivity.class).setup().get();
        // Idling lays the view out so it has a width; level 4 gives (4+1)/10 of width/20, which is
        // width/40.
        shadowOf(getMainLooper()).idle();
        LedScrollView view = led.binding.ledScrollView;
        // level 0..9 gives a tenth..all of a twentieth of the width per frame
        assertEquals(view.getWidth() / 40f, view.getScrollSpeed(), 0.01f);
        // Text height is only measured on draw, so the view is drawn into an off-screen bitmap of
        // its own size first; the expected 0.55 is 0.1 + 0.9 × 0.5.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // the largest line fits the height less 50; factor 0.5 maps to 0.1 + 0.9 * 0.5 of it
        assertEquals(0.55f * (view.getHeight() - 50), view.getTextHeight(), 0.02f * view.getHeight());
        // a font change or a new view size measures the largest line but keeps the chosen size
        float chosen = view.getTextHeight();
        // Font 2 changes the glyph metrics, yet after a redraw the height stays where it was.
        view.setFont(2);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(chosen, view.getTextHeight(), 0.01f);
        // Laying the view out 100 px taller leaves the chosen height unchanged too.
        view.layout(0, 0, view.getWidth(), view.getHeight() + 100);
        assertEquals(chosen, view.getTextHeight(), 0.01f);
    }

    @Test
    public void theStorageSwitchAsksAndOnlyTwoPermanentDenialsBringTheSettingsDialog() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.uploadButton.performClick();
        ((StoragePermissionDialog) ShadowDialog.getLatestDialog()).binding.swStorage.performClick();
        String[] asked = {READ_MEDIA_AUDIO};
        // The dialog's switch makes home request READ_MEDIA_AUDIO alone.
        assertArrayEquals(asked, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // The first denial comes while the system would still show a rationale, the second after
        // it stops; neither brings the settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_MEDIA_AUDIO, true);
        home.onRequestPermissionsResult(130, asked, denied);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_MEDIA_AUDIO, false);
        home.onRequestPermissionsResult(130, asked, denied);
        assertEquals(0, settingsDialogs());
        // Only this denial, the second one without a rationale, shows the PermissionDialog.
        home.onRequestPermissionsResult(130, asked, denied);
        assertEquals(1, settingsDialogs());
        ((PermissionDialog) ShadowDialog.getLatestDialog()).binding.tvAgree.performClick();
        // Agreeing opens the system's app-details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    private long settingsDialogs() {
        // Counts PermissionDialogs still showing, so one that was shown and then dismissed is not
        // counted.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PermissionDialog && d.isShowing()).count();
    }
}
