/*
 * Holds typed references to the views of the activity_dashboard layout, whose root is a
 * DrawerLayout holding a NavigationView, a toolbar, four action buttons, a Lottie animation and
 * text views. inflate builds the view tree from the layout resource and hands its root to bind.
 * bind looks up each child by ID in a fixed order and throws on the first required one that is
 * absent. The resulting object exposes the widgets through public final fields and the root
 * through getRoot.
 */
package com.zalvirex.kingsconference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.zalvirex.kingsconference.R;
import com.zalvirex.kingsconference.utils.KCVButton;
import com.zalvirex.kingsconference.utils.KCVTextViewBold;
import com.zalvirex.kingsconference.utils.KCVTextViewRegular;

/**
 * All fields are set once; the divider field is the only one bind allows to be null.
 */
public final class ActivityDashboardBinding {
    public final KCVButton btnEnterMyConference;
    public final KCVButton btnHealingStreams;
    public final KCVButton btnJoinConference;
    public final KCVButton btnViewRecentMeetings;
    /**
     * Refers to the same DrawerLayout object as rootView, since bind passes the root for both.
     */
    public final DrawerLayout drawerLayout;
    public final ImageView ivInviteFriends;
    public final LottieAnimationView lottieVideoConference;
    public final NavigationView navView;
    public final DrawerLayout rootView;
    public final Toolbar toolbarDashboardActivity;
    public final KCVTextViewBold tvDashboard;
    public final KCVTextViewRegular tvInviteFriends;
    public final KCVTextViewRegular tvUserConferenceDetails;
    public final KCVTextViewBold tvWelcomeToKcv;
    public final View viewHorizontalRule;

    /**
     * Takes the root twice, as rootDrawerLayout and as drawerLayout; no checks are done here.
     */
    public ActivityDashboardBinding(DrawerLayout rootDrawerLayout, KCVButton btnEnterMyConference, KCVButton btnHealingStreams, KCVButton btnJoinConference, KCVButton btnViewRecentMeetings, DrawerLayout drawerLayout, ImageView ivInviteFriends, LottieAnimationView lottieVideoConference, NavigationView navView, Toolbar toolbarDashboardActivity, KCVTextViewBold tvDashboard, KCVTextViewRegular tvInviteFriends, KCVTextViewRegular tvUserConferenceDetails, KCVTextViewBold tvWelcomeToKcv, View viewHorizontalRule) {
        this.rootView = rootDrawerLayout;
        this.btnEnterMyConference = btnEnterMyConference;
        this.btnHealingStreams = btnHealingStreams;
        this.btnJoinConference = btnJoinConference;
        this.btnViewRecentMeetings = btnViewRecentMeetings;
        this.drawerLayout = drawerLayout;
        this.ivInviteFriends = ivInviteFriends;
        this.lottieVideoConference = lottieVideoConference;
        this.navView = navView;
        this.toolbarDashboardActivity = toolbarDashboardActivity;
        this.tvDashboard = tvDashboard;
        this.tvInviteFriends = tvInviteFriends;
        this.tvUserConferenceDetails = tvUserConferenceDetails;
        this.tvWelcomeToKcv = tvWelcomeToKcv;
        this.viewHorizontalRule = viewHorizontalRule;
    }

    public DrawerLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached and without parent layout params.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDashboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; adding the root to
        // viewGroup is done explicitly below.
        View root = layoutInflater.inflate(R.layout.activity_dashboard, viewGroup, false);
        // Requires a non-null viewGroup when true, because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityDashboardBinding bind(View view) {
        // id tracks the view currently being looked up, so the exception at the end names
        // whichever lookup failed first.
        int id = R.id.btn_enter_my_conference;
        KCVButton btnEnterMyConference = (KCVButton) ViewBindings.findChildViewById(view, id);
        if (btnEnterMyConference != null) {
            id = R.id.btn_healing_streams;
            KCVButton btnHealingStreams = (KCVButton) ViewBindings.findChildViewById(view, id);
            if (btnHealingStreams != null) {
                id = R.id.btn_join_conference;
                KCVButton btnJoinConference = (KCVButton) ViewBindings.findChildViewById(view, id);
                if (btnJoinConference != null) {
                    id = R.id.btn_view_recent_meetings;
                    KCVButton btnViewRecentMeetings = (KCVButton) ViewBindings.findChildViewById(view, id);
                    if (btnViewRecentMeetings != null) {
                        // The root view is cast here, after four lookups have passed; a root that
                        // is not a DrawerLayout throws ClassCastException rather than the
                        // missing-view error.
                        DrawerLayout drawerLayout = (DrawerLayout) view;
                        id = R.id.iv_invite_friends;
                        ImageView ivInviteFriends = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivInviteFriends != null) {
                            id = R.id.lottie_video_conference;
                            LottieAnimationView lottieVideoConference = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                            if (lottieVideoConference != null) {
                                // The ID resource here is navView in camel case, unlike the
                                // snake_case IDs around it.
                                id = R.id.navView;
                                NavigationView navView = (NavigationView) ViewBindings.findChildViewById(view, id);
                                if (navView != null) {
                                    id = R.id.toolbar_dashboard_activity;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = R.id.tv_dashboard;
                                        KCVTextViewBold tvDashboard = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                        if (tvDashboard != null) {
                                            id = R.id.tv_invite_friends;
                                            KCVTextViewRegular tvInviteFriends = (KCVTextViewRegular) ViewBindings.findChildViewById(view, id);
                                            if (tvInviteFriends != null) {
                                                id = R.id.tv_user_conference_details;
                                                KCVTextViewRegular tvUserConferenceDetails = (KCVTextViewRegular) ViewBindings.findChildViewById(view, id);
                                                if (tvUserConferenceDetails != null) {
                                                    id = R.id.tv_welcome_to_kcv;
                                                    KCVTextViewBold tvWelcomeToKcv = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                                    if (tvWelcomeToKcv != null) {
                                                        id = R.id.view_horizontal_rule;
                                                        // Not null-checked, so viewHorizontalRule can be
                                                        // null in the returned binding, while every other
                                                        // view field is guaranteed present.
                                                        View viewHorizontalRule = ViewBindings.findChildViewById(view, id);
                                                        // view is cast to DrawerLayout again for rootView,
                                                        // giving the same object as drawerLayout.
                                                        return new ActivityDashboardBinding((DrawerLayout) view, btnEnterMyConference, btnHealingStreams, btnJoinConference, btnViewRecentMeetings, drawerLayout, ivInviteFriends, lottieVideoConference, navView, toolbar, tvDashboard, tvInviteFriends, tvUserConferenceDetails, tvWelcomeToKcv, viewHorizontalRule);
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
            }
        }
        // Example: if tv_invite_friends is missing, the lookups before it succeed, id equals
        // R.id.tv_invite_friends, and the message ends with the resource name
        // id/tv_invite_friends.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
