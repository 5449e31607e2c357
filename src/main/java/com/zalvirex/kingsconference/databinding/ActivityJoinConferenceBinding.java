/*
 * Holds typed references to the views of the activity_join_conference layout. Its RelativeLayout
 * root contains a conference-link input inside a TextInputLayout, a join button, a recent-meetings
 * RecyclerView and several labels. inflate builds the tree from the layout resource and passes its
 * root to bind, which finds each required child by ID and throws when one is absent. The caller
 * then reads widgets through the public final fields and shows the tree obtained from getRoot.
 */
package com.zalvirex.kingsconference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvirex.kingsconference.R;
import com.zalvirex.kingsconference.utils.KCVButton;
import com.zalvirex.kingsconference.utils.KCVEditText;
import com.zalvirex.kingsconference.utils.KCVTextViewBold;
import com.zalvirex.kingsconference.utils.KCVTextViewRegular;

public final class ActivityJoinConferenceBinding {
    public final KCVButton btnJoinNow;
    public final KCVEditText etConferenceLink;
    public final ImageView ivProfilePixBg;
    /**
     * Not a separate child: bind stores the root RelativeLayout here, so this is the same object
     * as rootView.
     */
    public final RelativeLayout llBackground;
    public final RecyclerView rvRecentMeetings;
    public final RelativeLayout rootView;
    public final TextInputLayout tilOrganizerUsername;
    public final Toolbar toolbarJoinConferenceActivity;
    public final KCVTextViewBold tvDashboard;
    public final KCVTextViewBold tvEnterOrganizerUsername;
    public final KCVTextViewRegular tvNoRecentMeetingFound;
    public final KCVTextViewBold tvRecentMeetings;

    /**
     * relativeLayout and llBackground receive the same instance when the object is built through
     * bind.
     */
    public ActivityJoinConferenceBinding(RelativeLayout relativeLayout, KCVButton btnJoinNow, KCVEditText etConferenceLink, ImageView ivProfilePixBg, RelativeLayout llBackground, RecyclerView rvRecentMeetings, TextInputLayout tilOrganizerUsername, Toolbar toolbarJoinConferenceActivity, KCVTextViewBold tvDashboard, KCVTextViewBold tvEnterOrganizerUsername, KCVTextViewRegular tvNoRecentMeetingFound, KCVTextViewBold tvRecentMeetings) {
        this.rootView = relativeLayout;
        this.btnJoinNow = btnJoinNow;
        this.etConferenceLink = etConferenceLink;
        this.ivProfilePixBg = ivProfilePixBg;
        this.llBackground = llBackground;
        this.rvRecentMeetings = rvRecentMeetings;
        this.tilOrganizerUsername = tilOrganizerUsername;
        this.toolbarJoinConferenceActivity = toolbarJoinConferenceActivity;
        this.tvDashboard = tvDashboard;
        this.tvEnterOrganizerUsername = tvEnterOrganizerUsername;
        this.tvNoRecentMeetingFound = tvNoRecentMeetingFound;
        this.tvRecentMeetings = tvRecentMeetings;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent; the root is neither attached nor given parent layout params.
     */
    public static ActivityJoinConferenceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityJoinConferenceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false gives the root layout params from the parent
        // without adding it; the add happens below, and only when asked.
        View root = layoutInflater.inflate(R.layout.activity_join_conference, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityJoinConferenceBinding bind(View view) {
        // id is reassigned before every lookup, so the final throw can report the first view not
        // found.
        int id = R.id.btn_join_now;
        KCVButton btnJoinNow = (KCVButton) ViewBindings.findChildViewById(view, id);
        if (btnJoinNow != null) {
            id = R.id.et_conference_link;
            // Cast to KCVEditText; a view with this ID of another type throws ClassCastException
            // rather than the missing-view error.
            KCVEditText etConferenceLink = (KCVEditText) ViewBindings.findChildViewById(view, id);
            if (etConferenceLink != null) {
                id = R.id.iv_profile_pix_bg;
                ImageView ivProfilePixBg = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivProfilePixBg != null) {
                    // The root is cast after three lookups succeed; a root that is not a
                    // RelativeLayout throws ClassCastException instead of the missing-view error.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    id = R.id.rv_recent_meetings;
                    RecyclerView rvRecentMeetings = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (rvRecentMeetings != null) {
                        id = R.id.til_organizer_username;
                        TextInputLayout tilOrganizerUsername = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                        if (tilOrganizerUsername != null) {
                            id = R.id.toolbar_join_conference_activity;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                id = R.id.tv_dashboard;
                                KCVTextViewBold tvDashboard = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                if (tvDashboard != null) {
                                    id = R.id.tv_enter_organizer_username;
                                    KCVTextViewBold tvEnterOrganizerUsername = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                    if (tvEnterOrganizerUsername != null) {
                                        id = R.id.tv_no_recent_meeting_found;
                                        KCVTextViewRegular tvNoRecentMeetingFound = (KCVTextViewRegular) ViewBindings.findChildViewById(view, id);
                                        if (tvNoRecentMeetingFound != null) {
                                            id = R.id.tv_recent_meetings;
                                            KCVTextViewBold tvRecentMeetings = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                            if (tvRecentMeetings != null) {
                                                // relativeLayout is passed twice, filling both
                                                // rootView and llBackground.
                                                return new ActivityJoinConferenceBinding(relativeLayout, btnJoinNow, etConferenceLink, ivProfilePixBg, relativeLayout, rvRecentMeetings, tilOrganizerUsername, toolbar, tvDashboard, tvEnterOrganizerUsername, tvNoRecentMeetingFound, tvRecentMeetings);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if rv_recent_meetings is absent, id equals R.id.rv_recent_meetings when control
        // falls through, and the message ends with id/rv_recent_meetings.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
