/*
 * Gives typed access to the flash setup screen's controls. inflate builds the layout unattached,
 * adds it to the parent if asked, and passes it to bind. bind finds the seven children in field
 * order and stops at the first missing one, reporting its resource name in a NullPointerException.
 * The root must be a LinearLayout, since it is cast without a check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_flash_home; every field is non-null once bind succeeds. */
public final class FlashHomeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button addColorButton;
  @NonNull public final TextView backButton;
  /**
   * Typed as plain View, so only View methods such as setBackgroundColor are available without a
   * cast.
   */
  @NonNull public final View colorPreview;
  @NonNull public final RecyclerView colorRecyclerView;
  /**
   * The SeekBar reports an int progress from zero up to its max. This binding does no mapping from
   * progress to a duration.
   */
  @NonNull public final SeekBar durationSeekBar;
  @NonNull public final FrameLayout nativeAdContainer;
  @NonNull public final Button startButton;

  private FlashHomeBinding(@NonNull LinearLayout rootView, @NonNull Button addColorButton,
      @NonNull TextView backButton, @NonNull View colorPreview,
      @NonNull RecyclerView colorRecyclerView, @NonNull SeekBar durationSeekBar,
      @NonNull FrameLayout nativeAdContainer, @NonNull Button startButton) {
    this.rootView = rootView;
    this.addColorButton = addColorButton;
    this.backButton = backButton;
    this.colorPreview = colorPreview;
    this.colorRecyclerView = colorRecyclerView;
    this.durationSeekBar = durationSeekBar;
    this.nativeAdContainer = nativeAdContainer;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_flash_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // When several views are missing, the error names the earliest in this order. For example, if
    // both addColorButton and startButton are absent, only addColorButton is reported.
    missingId: {
      id = R.id.addColorButton;
      // findChildViewById searches below the root, so a matching id nested at any depth counts. A
      // view of the wrong class under this id throws ClassCastException at this assignment, not
      // the NullPointerException below.
      Button addColorButton = ViewBindings.findChildViewById(rootView, id);
      if (addColorButton == null) break missingId;
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.colorPreview;
      View colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) break missingId;
      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) break missingId;
      id = R.id.durationSeekBar;
      SeekBar durationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekBar == null) break missingId;
      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) break missingId;
      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) break missingId;
      return new FlashHomeBinding((LinearLayout) rootView, addColorButton, backButton, colorPreview,
          colorRecyclerView, durationSeekBar, nativeAdContainer, startButton);
    }
    // Reached only by a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
