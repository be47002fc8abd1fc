/*
 * Gives typed access to the intro screen's list and next control. inflate builds the layout
 * unattached, adds it to the parent only when asked, and passes the root to bind. bind finds
 * introList, then nextButton, and throws NullPointerException naming the first one missing.
 */
package app.databinding;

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

/** Binding for R.layout.activity_intro: a LinearLayout holding introList and nextButton. */
public final class IntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView introList;

  @NonNull
  public final TextView nextButton;

  private IntroBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView introList,
      @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.introList = introList;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path with id
    // still set to the view that was missing.
    missingId: {
      id = R.id.introList;
      RecyclerView introList = ViewBindings.findChildViewById(rootView, id);
      // If introList is absent, nextButton is never looked up, so the error names introList even
      // when both are missing.
      if (introList == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to LinearLayout without a check.
      return new IntroBinding((LinearLayout) rootView, introList, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
