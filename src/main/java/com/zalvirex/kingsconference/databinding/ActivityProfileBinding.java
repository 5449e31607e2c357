/*
 * Holds direct references to the views of the profile screen layout, so callers read them as
 * fields instead of looking each one up. Either call inflate, which inflates the layout and hands
 * the new root to bind, or pass an already inflated root straight to bind. bind looks up seventeen
 * child views by id, throws at the first one it cannot find, and otherwise builds the holder
 * through the constructor. The layout's root must be a LinearLayout, because bind casts it to one.
 */
package com.zalvirex.kingsconference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.zalvirex.kingsconference.R;
import com.zalvirex.kingsconference.utils.KCVTextViewBold;
import com.zalvirex.kingsconference.utils.KCVTextViewRegular;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class ActivityProfileBinding {
  /**
   * Top of the view tree that holds every other field; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBasicUser;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final KCVTextViewRegular textBuildVersionName;

  @NonNull
  public final Toolbar toolbarProfileActivity;

  @NonNull
  public final KCVTextViewBold tvConferenceLinkProfile;

  @NonNull
  public final KCVTextViewRegular tvConferenceUrl;

  @NonNull
  public final KCVTextViewBold tvLogOut;

  @NonNull
  public final KCVTextViewBold tvPassword;

  @NonNull
  public final KCVTextViewRegular tvPin;

  @NonNull
  public final KCVTextViewBold tvProfileName;

  @NonNull
  public final KCVTextViewBold tvProfileTitle;

  @NonNull
  public final KCVTextViewBold tvProfileUsername;

  @NonNull
  public final KCVTextViewBold tvUpgradeUser;

  @NonNull
  public final KCVTextViewBold tvUserCategory;

  public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBasicUser,
      @NonNull ImageView ivLink, @NonNull ImageView ivPower, @NonNull ImageView ivProfileImage,
      @NonNull ImageView ivSecurity, @NonNull KCVTextViewRegular textBuildVersionName,
      @NonNull Toolbar toolbarProfileActivity, @NonNull KCVTextViewBold tvConferenceLinkProfile,
      @NonNull KCVTextViewRegular tvConferenceUrl, @NonNull KCVTextViewBold tvLogOut,
      @NonNull KCVTextViewBold tvPassword, @NonNull KCVTextViewRegular tvPin,
      @NonNull KCVTextViewBold tvProfileName, @NonNull KCVTextViewBold tvProfileTitle,
      @NonNull KCVTextViewBold tvProfileUsername, @NonNull KCVTextViewBold tvUpgradeUser,
      @NonNull KCVTextViewBold tvUserCategory) {
    this.rootView = rootView;
    this.ivBasicUser = ivBasicUser;
    this.ivLink = ivLink;
    this.ivPower = ivPower;
    this.ivProfileImage = ivProfileImage;
    this.ivSecurity = ivSecurity;
    this.textBuildVersionName = textBuildVersionName;
    this.toolbarProfileActivity = toolbarProfileActivity;
    this.tvConferenceLinkProfile = tvConferenceLinkProfile;
    this.tvConferenceUrl = tvConferenceUrl;
    this.tvLogOut = tvLogOut;
    this.tvPassword = tvPassword;
    this.tvPin = tvPin;
    this.tvProfileName = tvProfileName;
    this.tvProfileTitle = tvProfileTitle;
    this.tvProfileUsername = tvProfileUsername;
    this.tvUpgradeUser = tvUpgradeUser;
    this.tvUserCategory = tvUserCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true LayoutInflater returns the
    // parent instead of the inflated layout, and bind would then be handed the wrong view. Passing
    // the parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // The view is attached by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView in field order and keeps the current id in a local, so the
   * code after the labeled block knows which lookup failed. Example: if iv_basic_user is found but
   * iv_link is not, id holds R.id.iv_link at the break, and the exception message carries that
   * id's resource name. The return inside the block runs only when all seventeen views are found,
   * so the throw after the block is reached only on a miss.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.iv_basic_user;
      ImageView ivBasicUser = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicUser == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.text_build_version_name;
      KCVTextViewRegular textBuildVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textBuildVersionName == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_activity;
      Toolbar toolbarProfileActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileActivity == null) {
        break missingId;
      }

      id = R.id.tv_conference_link_profile;
      KCVTextViewBold tvConferenceLinkProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvConferenceLinkProfile == null) {
        break missingId;
      }

      id = R.id.tv_conference_url;
      KCVTextViewRegular tvConferenceUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvConferenceUrl == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      KCVTextViewBold tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_password;
      KCVTextViewBold tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      KCVTextViewRegular tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      KCVTextViewBold tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_title;
      KCVTextViewBold tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      id = R.id.tv_profile_username;
      KCVTextViewBold tvProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUsername == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_user;
      KCVTextViewBold tvUpgradeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeUser == null) {
        break missingId;
      }

      id = R.id.tv_user_category;
      KCVTextViewBold tvUserCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCategory == null) {
        break missingId;
      }

      // Any layout root other than a LinearLayout fails here with a ClassCastException, not with
      // the missing-view error.
      return new ActivityProfileBinding((LinearLayout) rootView, ivBasicUser, ivLink, ivPower,
          ivProfileImage, ivSecurity, textBuildVersionName, toolbarProfileActivity,
          tvConferenceLinkProfile, tvConferenceUrl, tvLogOut, tvPassword, tvPin, tvProfileName,
          tvProfileTitle, tvProfileUsername, tvUpgradeUser, tvUserCategory);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
