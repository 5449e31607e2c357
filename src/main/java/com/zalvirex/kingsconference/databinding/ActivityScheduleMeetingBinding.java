/*
 * Binds the meeting scheduling screen. inflate builds the layout and passes its root to bind. bind
 * resolves eight child views by id and returns a holder of final fields, or throws an exception
 * that names the first id it fails to find. The layout's root must be a ConstraintLayout.
 */
package com.zalvirex.kingsconference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvirex.kingsconference.R;
import com.zalvirex.kingsconference.utils.KCVButton;
import com.zalvirex.kingsconference.utils.KCVEditText;
import com.zalvirex.kingsconference.utils.KCVTextViewBold;

/**
 * Every field is set once in the constructor and never reassigned, so the holder always refers to
 * the tree it was bound from.
 */
public final class ActivityScheduleMeetingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KCVButton btnSendInvite;

  @NonNull
  public final KCVEditText etMeetingTitle;

  @NonNull
  public final TextInputLayout tilMeetingTitle;

  @NonNull
  public final Toolbar toolbarScheduleMeetingActivity;

  @NonNull
  public final KCVTextViewBold tvDashboard;

  @NonNull
  public final KCVTextViewBold tvMeetingDateTime;

  @NonNull
  public final KCVTextViewBold tvMeetingTitle;

  @NonNull
  public final KCVTextViewBold tvSetDateTime;

  /**
   * Does no lookup or checking of its own; callers other than bind must pass views that really
   * belong to one tree.
   */
  public ActivityScheduleMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull KCVButton btnSendInvite, @NonNull KCVEditText etMeetingTitle,
      @NonNull TextInputLayout tilMeetingTitle,
      @NonNull Toolbar toolbarScheduleMeetingActivity, @NonNull KCVTextViewBold tvDashboard,
      @NonNull KCVTextViewBold tvMeetingDateTime, @NonNull KCVTextViewBold tvMeetingTitle,
      @NonNull KCVTextViewBold tvSetDateTime) {
    this.rootView = rootView;
    this.btnSendInvite = btnSendInvite;
    this.etMeetingTitle = etMeetingTitle;
    this.tilMeetingTitle = tilMeetingTitle;
    this.toolbarScheduleMeetingActivity = toolbarScheduleMeetingActivity;
    this.tvDashboard = tvDashboard;
    this.tvMeetingDateTime = tvMeetingDateTime;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvSetDateTime = tvSetDateTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no container layout params
   * until it is added somewhere.
   */
  @NonNull
  public static ActivityScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs.
    // When attaching is requested, it is done on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedule_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, and the first null breaks out of the labeled block with that view's
   * id still in id. For example, if btn_send_invite exists but et_meeting_title does not, the
   * error names et_meeting_title and no later view is looked up.
   */
  @NonNull
  public static ActivityScheduleMeetingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.btn_send_invite;
      KCVButton btnSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvite == null) {
        break missingId;
      }

      id = R.id.et_meeting_title;
      KCVEditText etMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingTitle == null) {
        break missingId;
      }

      id = R.id.til_meeting_title;
      TextInputLayout tilMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilMeetingTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_schedule_meeting_activity;
      Toolbar toolbarScheduleMeetingActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScheduleMeetingActivity == null) {
        break missingId;
      }

      id = R.id.tv_dashboard;
      KCVTextViewBold tvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboard == null) {
        break missingId;
      }

      id = R.id.tv_meeting_date_time;
      KCVTextViewBold tvMeetingDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDateTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      KCVTextViewBold tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_date_time;
      KCVTextViewBold tvSetDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDateTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityScheduleMeetingBinding((ConstraintLayout) rootView, btnSendInvite,
          etMeetingTitle, tilMeetingTitle, toolbarScheduleMeetingActivity, tvDashboard,
          tvMeetingDateTime, tvMeetingTitle, tvSetDateTime);
    }
    // This line is reached only through a break, so id always holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
