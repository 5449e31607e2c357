/*
 * Binds the login screen the same way, through inflate and then bind, except that one view is
 * optional and the root fills two fields. Only the three-argument inflate is offered, so callers
 * always supply a parent and say whether to attach.
 */
package com.zalvirex.kingsconference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zalvirex.kingsconference.R;
import com.zalvirex.kingsconference.kingschatlogin.widget.KingsLoginButton;
import com.zalvirex.kingsconference.utils.KCVTextViewBold;
import com.zalvirex.kingsconference.utils.KCVTextViewRegular;

public final class LoginFragmentBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KingsLoginButton button;

  @NonNull
  public final AppCompatButton customButton;

  @NonNull
  public final ImageView ivAppLogo;

  /**
   * Can be null, because bind stores whatever the lookup returns for this id without checking it.
   */
  @Nullable
  public final ImageView ivProfilePixBg;

  /**
   * Is the same FrameLayout object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout loginActivityContent;

  @NonNull
  public final KCVTextViewRegular welcomeSubtext;

  @NonNull
  public final KCVTextViewBold welcomeText;

  public LoginFragmentBinding(@NonNull FrameLayout rootView, @NonNull KingsLoginButton button,
      @NonNull AppCompatButton customButton, @NonNull ImageView ivAppLogo,
      @Nullable ImageView ivProfilePixBg, @NonNull FrameLayout loginActivityContent,
      @NonNull KCVTextViewRegular welcomeSubtext, @NonNull KCVTextViewBold welcomeText) {
    this.rootView = rootView;
    this.button = button;
    this.customButton = customButton;
    this.ivAppLogo = ivAppLogo;
    this.ivProfilePixBg = ivProfilePixBg;
    this.loginActivityContent = loginActivityContent;
    this.welcomeSubtext = welcomeSubtext;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than the parent; when attaching is
    // requested, it is done by hand below and parent must be non-null.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.button;
      KingsLoginButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.custom_button;
      AppCompatButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.iv_profile_pix_bg;
      // No break follows this lookup, so an absent view leaves null here. id is overwritten before
      // the next check, so this id can never appear in the error message.
      ImageView ivProfilePixBg = ViewBindings.findChildViewById(rootView, id);

      // Takes the root itself instead of looking up a child; the cast throws a ClassCastException
      // if the layout root is not a FrameLayout.
      FrameLayout loginActivityContent = (FrameLayout) rootView;

      id = R.id.welcome_subtext;
      KCVTextViewRegular welcomeSubtext = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtext == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      KCVTextViewBold welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new LoginFragmentBinding((FrameLayout) rootView, button, customButton, ivAppLogo,
          ivProfilePixBg, loginActivityContent, welcomeSubtext, welcomeText);
    }
    // Reached only after a break; the message uses the full resource name of the first required
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
