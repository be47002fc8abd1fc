/*
 * Gives typed access to the policy screen: a back control, a text shown for the offline case, and
 * a WebView. inflate builds the layout unattached, attaches it only on request, and hands the root
 * to bind. bind looks up the children in field order and throws NullPointerException naming the
 * first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_policy; every field is non-null once bind succeeds. */
public final class PolicyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView backButton;
  /**
   * Both noInternetView and webView exist after bind. This binding sets no visibility, so which
   * one shows is decided by whoever uses it.
   */
  @NonNull public final TextView noInternetView;
  /**
   * Found like any other child. The binding does no WebView setup, such as loading a page or
   * changing its settings.
   */
  @NonNull public final WebView webView;

  private PolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull TextView noInternetView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.noInternetView = noInternetView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields the layout root. A true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // With several views missing, the error names the earliest in this order. For example, a
    // missing backButton is reported even if webView is also absent.
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.noInternetView;
      TextView noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) break missingId;
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) break missingId;
      return new PolicyBinding((LinearLayout) rootView, backButton, noInternetView, webView);
    }
    // id still holds the failed lookup here, because every path into this line is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
