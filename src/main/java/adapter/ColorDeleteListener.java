package adapter;

/** Told which flash colour's delete control was tapped. */
public interface ColorDeleteListener {
    void onDeleteColor(int color);
}
