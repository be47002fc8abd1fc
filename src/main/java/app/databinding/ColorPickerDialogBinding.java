/*
 * Holds typed references to the thirteen child views of the color picker dialog layout, plus its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * required id in a fixed order and builds the instance only when every lookup succeeds. The first
 * missing id aborts the bind with a NullPointerException naming that resource, so a partly filled
 * binding is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

public final class ColorPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlphaSlideBar alphaSlideBar;

  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final CardView cvAlpha;

  @NonNull
  public final CardView cvBright;

  @NonNull
  public final CardView cvColor;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ColorPickerView pk;

  @NonNull
  public final SeekBar sbAlpha;

  @NonNull
  public final SeekBar sbBright;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores the references it receives
   * without checking them, relying on bind having already rejected nulls.
   */
  private ColorPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaSlideBar alphaSlideBar, @NonNull BrightnessSlideBar brightnessSlideBar,
      @NonNull CardView cvAlpha, @NonNull CardView cvBright, @NonNull CardView cvColor,
      @NonNull ImageView ivColor, @NonNull ColorPickerView pk, @NonNull SeekBar sbAlpha,
      @NonNull SeekBar sbBright, @NonNull TextView tvCancel, @NonNull TextView tvColor,
      @NonNull TextView tvOkay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alphaSlideBar = alphaSlideBar;
    this.brightnessSlideBar = brightnessSlideBar;
    this.cvAlpha = cvAlpha;
    this.cvBright = cvBright;
    this.cvColor = cvColor;
    this.ivColor = ivColor;
    this.pk = pk;
    this.sbAlpha = sbAlpha;
    this.sbBright = sbBright;
    this.tvCancel = tvCancel;
    this.tvColor = tvColor;
    this.tvOkay = tvOkay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes are not turned into layout params, and
    // the view comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attaching, even when a parent is given. The parent only supplies
    // layout params for the root, and attaching happens below. Attaching inside inflate would make
    // it return the parent, but bind must receive the layout root itself.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups stop at the first missing view. For example, if both alphaSlideBar and cvColor
      // were absent, id still holds R.id.alphaSlideBar when the block is left, so only that name
      // appears in the error.
      id = R.id.alphaSlideBar;
      AlphaSlideBar alphaSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSlideBar == null) {
        break missingId;
      }

      id = R.id.brightnessSlideBar;
      BrightnessSlideBar brightnessSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.cvAlpha;
      CardView cvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (cvAlpha == null) {
        break missingId;
      }

      id = R.id.cvBright;
      CardView cvBright = ViewBindings.findChildViewById(rootView, id);
      if (cvBright == null) {
        break missingId;
      }

      id = R.id.cvColor;
      CardView cvColor = ViewBindings.findChildViewById(rootView, id);
      if (cvColor == null) {
        break missingId;
      }

      id = R.id.ivColor;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.pk;
      ColorPickerView pk = ViewBindings.findChildViewById(rootView, id);
      if (pk == null) {
        break missingId;
      }

      id = R.id.sbAlpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.sbBright;
      SeekBar sbBright = ViewBindings.findChildViewById(rootView, id);
      if (sbBright == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here rather than the missing-view error.
      return new ColorPickerDialogBinding((ConstraintLayout) rootView, alphaSlideBar,
          brightnessSlideBar, cvAlpha, cvBright, cvColor, ivColor, pk, sbAlpha, sbBright, tvCancel,
          tvColor, tvOkay, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
