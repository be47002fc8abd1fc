/*
 * Holds the three views of the language layout: two TextViews used as buttons and the RecyclerView
 * list. inflate builds the layout, and bind either returns the binding or throws with the name of
 * the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_language; every field is non-null once bind succeeds. */
public final class LanguageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * continueButton and skipButton are TextViews; a TextView becomes clickable once a click
   * listener is set on it.
   */
  @NonNull public final TextView continueButton;
  /**
   * No adapter or layout manager is set here, so the list stays empty until the screen supplies
   * them.
   */
  @NonNull public final RecyclerView languageList;
  @NonNull public final TextView skipButton;

  /**
   * Only bind calls this private constructor, so a LanguageBinding never holds a null view.
   */
  private LanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView continueButton,
      @NonNull RecyclerView languageList, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.languageList = languageList;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root comes back; a non-null parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) break missingId;
      id = R.id.languageList;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) break missingId;
      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) break missingId;
      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new LanguageBinding((LinearLayout) rootView, continueButton, languageList, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
