package sound;

/** Row actions of SoundAdapter. */
public interface SoundListener {
    void onPlay(SoundItem sound);

    void onSelect(SoundItem sound);

    void onStop(SoundItem sound);
}
