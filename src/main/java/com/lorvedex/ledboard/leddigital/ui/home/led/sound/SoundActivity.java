/*
 * Lists the device's audio files as selectable rows, lets the user preview one at a time, and
 * saves the chosen path and name to preferences before closing with RESULT_OK. setupViews builds
 * the list once: a "none" row with an empty path comes first, then the media-store results, and
 * the row whose path matches the saved SOUND_PATH is ticked. The adapter calls back through one
 * listener. onPlay marks the row and hands its path to playSound, onStop and onDestroy free the
 * single shared MediaPlayer, and onSelect writes preferences and leaves. loadBannerAd shows or
 * hides the banner area during setup.
 */
package com.lorvedex.ledboard.leddigital.ui.home.led.sound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.sapp.admob.AdmobManager;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;

import databinding.SoundBinding;

import sound.SoundAdapter;
import sound.SoundItem;
import sound.SoundListener;

import util.PreferenceStore;
import base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundActivity extends BaseActivity<SoundBinding> {
    /**
     * Holds at most one player, and null means nothing is loaded; each new preview releases the
     * old one first.
     */
    MediaPlayer mediaPlayer;
    SoundListener listener;
    SoundAdapter adapter;
    /**
     * Backing list handed to the adapter; the none row is always first, followed by the
     * media-store rows in cursor order.
     */
    List<SoundItem> sounds = new ArrayList<>();

    /**
     * Reads the file path and display name of every row in the external audio table, with no
     * filter or sort order; a null cursor gives an empty list.
     */
    private List<SoundItem> querySoundFiles() {
        List<SoundItem> soundFiles = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME
        };

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int nameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);

            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                String name = cursor.getString(nameIndex);
                SoundItem sound = new SoundItem(name, path);
                soundFiles.add(sound);
            }
            cursor.close();
        }
        return soundFiles;
    }

    private void onCloseClicked(View view) {
        goBack();
    }

    private void showBannerAd() {
        binding.rlBanner.setVisibility(View.VISIBLE);
        binding.rlBanner.removeAllViews();
        RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner_control, null, false);
        binding.rlBanner.addView(adView);
        AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
    }

    private void showBannerAdOnUiThread() {
        runOnUiThread(this::showBannerAd);
    }

    private void loadBannerAd() {
        boolean checkNetwork = IsNetWork.haveNetworkConnectionUMP(this);
        // The banner is hidden when any one of these holds: there is no connection, no banner IDs
        // are configured, or the remote banner_all flag is off.
        if (!checkNetwork || ConstantIdAds.listIDAdsBanner.size() == 0 || !ConstantRemote.banner_all) {
            binding.rlBanner.setVisibility(View.GONE);

        } else {
            // The work starts on a new thread, but showBannerAdOnUiThread posts it back, so the
            // views are still touched only on the UI thread.
            new Thread(this::showBannerAdOnUiThread).start();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void playSound(String path) {
        // Releasing first keeps a second preview from playing over the first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so a file that cannot be read throws here and goes to the
            // catch block before start is reached.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // When playback ends on its own, every row loses its playing mark.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onCompletion(MediaPlayer mp) {
                    for (SoundItem s : sounds) {
                        s.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A player that did not load is dropped, so stop has nothing to pause, and no row
            // stays marked as playing.
            mediaPlayer.release();
            mediaPlayer = null;
            for (SoundItem s : sounds) {
                s.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            Toast.makeText(getBaseContext(),R.string.play_sound_failed,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setupViews() {

        loadBannerAd();

        // The none row's empty path matches the "" default used when no sound has been saved yet,
        // so on first use the none row is the checked one.
        sounds.add(new SoundItem(getString(R.string.none), ""));
        sounds.addAll(querySoundFiles());

        // kiểm tra sounds đã được CHECK
        for (SoundItem s : sounds) {
            // Example: if SOUND_PATH holds one file path, only rows with exactly that path string
            // are checked, and every row starts unselected.
            s.setChecked(s.getPath().equals(PreferenceStore.getString(this, "SOUND_PATH", "")));
            s.setSelected(false);
        }

        listener = new SoundListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPlay(SoundItem sound) {
                for (SoundItem s : sounds) {
                    // Selection is matched by path, so two rows sharing a path would both show as
                    // playing.
                    s.setSelected(sound.getPath().equals(s.getPath()));
                }
                adapter.notifyDataSetChanged();
                // Rows are marked before playback starts; if setDataSource or prepare throws an
                // IOException, playSound clears the marks again.
                playSound(sound.getPath());
            }

            @Override
            public void onSelect(SoundItem sound) {
                // An empty path stores an empty SOUND_NAME rather than the none row's label.
                PreferenceStore.putString(getBaseContext(), "SOUND_PATH", sound.getPath());
                if (sound.getPath().equals("")) {
                    PreferenceStore.putString(getBaseContext(), "SOUND_NAME", "");
                } else {
                    PreferenceStore.putString(getBaseContext(), "SOUND_NAME", sound.getName());
                }
                goBack();
            }

            @Override
            public void onStop(SoundItem sound) {
                // The null check covers a stop after a failed load or after an earlier stop, when
                // no player is held.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        };
        adapter = new SoundAdapter(this, sounds, listener);
        binding.rvSounds.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSounds.setAdapter(adapter);
    }

    @Override
    public void goBack() {
        // Set before finish so onPause, which follows, can tell a close through goBack from other
        // exits.
        isBackClicked = true;
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public SoundBinding inflateBinding() {
        return SoundBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player if the screen is destroyed while a preview is still loaded.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Only a close through goBack resets the shared isBackGround flag.
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }
    @Override
    public void bindListeners() {
        binding.ivGone.setOnClickListener(this::onCloseClicked);
    }
}
