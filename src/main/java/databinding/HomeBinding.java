/*
 * Binds the home layout's twenty-one child views by id to final fields, so screen code can use
 * them without findViewById. inflate builds the layout and always hands its root to bind, and bind
 * is the only caller of the private constructor. A binding therefore exists only when all
 * twenty-one lookups succeeded; otherwise bind throws naming the first id that failed. The layout
 * root must be a LinearLayout for bind's cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ui.home.led.LedScrollView;

/** Binding for R.layout.activity_home; every field is non-null once bind succeeds. */
public final class HomeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as the LinearLayout it was cast to,
   * so callers need no cast to use it as a layout or pass it to setContentView.
   */
  @NonNull private final LinearLayout rootView;
  /**
   * backgroundRecycler, colorRecycler and fontRecycler arrive with whatever the XML sets. This
   * class attaches no adapter or layout manager, so a caller must set both before the lists can
   * show items.
   */
  @NonNull public final RecyclerView backgroundRecycler;
  @NonNull public final View backgroundView;
  @NonNull public final FrameLayout bannerContainer;
  /**
   * The three SeekBars (blink, speed, text size) get no range or listener here; their limits come
   * from the layout.
   */
  @NonNull public final SeekBar blinkSeekBar;
  @NonNull public final RecyclerView colorRecycler;
  @NonNull public final Button flashButton;
  @NonNull public final RecyclerView fontRecycler;
  @NonNull public final EditText inputText;
  /**
   * leftButton, rightButton and stopButton are ImageViews, not Buttons, so code that treats them
   * as Buttons would not compile.
   */
  @NonNull public final ImageView leftButton;
  @NonNull public final ImageView rightButton;
  /**
   * scrollTextView has the same LedScrollView type as ActivityLedScrollBinding.ledScrollView, so
   * code written for that type works with either field.
   */
  @NonNull public final LedScrollView scrollTextView;
  @NonNull public final TextView settingsButton;
  @NonNull public final TextView soundNameText;
  @NonNull public final TextView soundPlaceholder;
  @NonNull public final SeekBar speedSeekBar;
  @NonNull public final Button startButton;
  @NonNull public final ImageView stopButton;
  @NonNull public final SeekBar textSizeSeekBar;
  /**
   * uploadButton is a LinearLayout, not a Button; it takes a click listener like any View but has
   * no setText.
   */
  @NonNull public final LinearLayout uploadButton;
  @NonNull public final Button widgetButton;
  @NonNull public final Button widgetGuideButton;

  /**
   * Takes the views in the same order bind finds them, and bind has null-checked every argument
   * before this call.
   */
  private HomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView backgroundRecycler,
      @NonNull View backgroundView, @NonNull FrameLayout bannerContainer,
      @NonNull SeekBar blinkSeekBar, @NonNull RecyclerView colorRecycler,
      @NonNull Button flashButton, @NonNull RecyclerView fontRecycler, @NonNull EditText inputText,
      @NonNull ImageView leftButton, @NonNull ImageView rightButton,
      @NonNull LedScrollView scrollTextView, @NonNull TextView settingsButton,
      @NonNull TextView soundNameText, @NonNull TextView soundPlaceholder,
      @NonNull SeekBar speedSeekBar, @NonNull Button startButton, @NonNull ImageView stopButton,
      @NonNull SeekBar textSizeSeekBar, @NonNull LinearLayout uploadButton,
      @NonNull Button widgetButton, @NonNull Button widgetGuideButton) {
    this.rootView = rootView;
    this.backgroundRecycler = backgroundRecycler;
    this.backgroundView = backgroundView;
    this.bannerContainer = bannerContainer;
    this.blinkSeekBar = blinkSeekBar;
    this.colorRecycler = colorRecycler;
    this.flashButton = flashButton;
    this.fontRecycler = fontRecycler;
    this.inputText = inputText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.scrollTextView = scrollTextView;
    this.settingsButton = settingsButton;
    this.soundNameText = soundNameText;
    this.soundPlaceholder = soundPlaceholder;
    this.speedSeekBar = speedSeekBar;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.textSizeSeekBar = textSizeSeekBar;
    this.uploadButton = uploadButton;
    this.widgetButton = widgetButton;
    this.widgetGuideButton = widgetGuideButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, which is
    // fine when the root becomes an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout root rather than the parent;
    // when a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true with a null parent throws at addView, so callers pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // Order matters only for the report: if both inputText and startButton were missing, inputText
    // is named because it is looked up first.
    missingId: {
      id = R.id.backgroundRecycler;
      RecyclerView backgroundRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRecycler == null) break missingId;
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) break missingId;
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) break missingId;
      id = R.id.blinkSeekBar;
      SeekBar blinkSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blinkSeekBar == null) break missingId;
      id = R.id.colorRecycler;
      RecyclerView colorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorRecycler == null) break missingId;
      id = R.id.flashButton;
      Button flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) break missingId;
      id = R.id.fontRecycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) break missingId;
      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) break missingId;
      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) break missingId;
      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) break missingId;
      id = R.id.scrollTextView;
      LedScrollView scrollTextView = ViewBindings.findChildViewById(rootView, id);
      if (scrollTextView == null) break missingId;
      id = R.id.settingsButton;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) break missingId;
      id = R.id.soundNameText;
      TextView soundNameText = ViewBindings.findChildViewById(rootView, id);
      if (soundNameText == null) break missingId;
      id = R.id.soundPlaceholder;
      TextView soundPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (soundPlaceholder == null) break missingId;
      id = R.id.speedSeekBar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) break missingId;
      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) break missingId;
      id = R.id.stopButton;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) break missingId;
      id = R.id.textSizeSeekBar;
      SeekBar textSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSeekBar == null) break missingId;
      id = R.id.uploadButton;
      LinearLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) break missingId;
      id = R.id.widgetButton;
      Button widgetButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetButton == null) break missingId;
      id = R.id.widgetGuideButton;
      Button widgetGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetGuideButton == null) break missingId;
      // The block can be left only by this return or by a break, so reaching the lines after it
      // always means a lookup failed.
      return new HomeBinding((LinearLayout) rootView, backgroundRecycler, backgroundView,
          bannerContainer, blinkSeekBar, colorRecycler, flashButton, fontRecycler, inputText,
          leftButton, rightButton, scrollTextView, settingsButton, soundNameText, soundPlaceholder,
          speedSeekBar, startButton, stopButton, textSizeSeekBar, uploadButton, widgetButton,
          widgetGuideButton);
    }
    // getResourceName gives the full package:id/entry form, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
