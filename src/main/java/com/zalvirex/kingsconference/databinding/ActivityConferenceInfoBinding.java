/*
 * Holds typed references to the views of the activity_conference_info layout, a ConstraintLayout
 * root with three action buttons, two images, a toolbar, several text views and a divider. The
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * looks up each child by ID and builds the binding only when every one is found. Callers keep the
 * returned instance, show the view from getRoot, and reach single widgets through the public final
 * fields, which never change after construction.
 */
package com.zalvirex.kingsconference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zalvirex.kingsconference.R;
import com.zalvirex.kingsconference.utils.KCVButton;
import com.zalvirex.kingsconference.utils.KCVTextViewBold;
import com.zalvirex.kingsconference.utils.KCVTextViewRegular;

/**
 * Immutable after construction: every field is set once in the constructor, and when the object is
 * built through bind, every field is non-null.
 */
public final class ActivityConferenceInfoBinding {
    public final KCVButton btnCopy;
    public final KCVButton btnScheduleMeeting;
    public final KCVButton btnShare;
    public final ImageView ivAppLogo;
    public final ImageView ivLinkConferenceInfo;
    public final LinearLayout llActionButtons;
    /**
     * The inflated layout root, the same object bind received, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final Toolbar toolbarConferenceInfoActivity;
    public final KCVTextViewBold tvConferenceInfoTitle;
    public final KCVTextViewBold tvConferenceLinkConferenceInfo;
    public final KCVTextViewRegular tvConferenceUrlConferenceInfo;
    public final KCVTextViewRegular tvConnectToVideo;
    public final KCVTextViewBold tvUpgradeToPro;
    public final KCVTextViewRegular tvVideoPro;
    public final View viewHorizontalRuleConferenceInfo;

    /**
     * Stores references without any lookup or checks; bind is the path that guarantees all views
     * were found.
     */
    public ActivityConferenceInfoBinding(ConstraintLayout constraintLayout, KCVButton btnCopy, KCVButton btnScheduleMeeting, KCVButton btnShare, ImageView ivAppLogo, ImageView ivLinkConferenceInfo, LinearLayout llActionButtons, Toolbar toolbarConferenceInfoActivity, KCVTextViewBold tvConferenceInfoTitle, KCVTextViewBold tvConferenceLinkConferenceInfo, KCVTextViewRegular tvConferenceUrlConferenceInfo, KCVTextViewRegular tvConnectToVideo, KCVTextViewBold tvUpgradeToPro, KCVTextViewRegular tvVideoPro, View viewHorizontalRuleConferenceInfo) {
        this.rootView = constraintLayout;
        this.btnCopy = btnCopy;
        this.btnScheduleMeeting = btnScheduleMeeting;
        this.btnShare = btnShare;
        this.ivAppLogo = ivAppLogo;
        this.ivLinkConferenceInfo = ivLinkConferenceInfo;
        this.llActionButtons = llActionButtons;
        this.toolbarConferenceInfoActivity = toolbarConferenceInfoActivity;
        this.tvConferenceInfoTitle = tvConferenceInfoTitle;
        this.tvConferenceLinkConferenceInfo = tvConferenceLinkConferenceInfo;
        this.tvConferenceUrlConferenceInfo = tvConferenceUrlConferenceInfo;
        this.tvConnectToVideo = tvConnectToVideo;
        this.tvUpgradeToPro = tvUpgradeToPro;
        this.tvVideoPro = tvVideoPro;
        this.viewHorizontalRuleConferenceInfo = viewHorizontalRuleConferenceInfo;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent, so the root gets no parent layout params and is left
     * detached.
     */
    public static ActivityConferenceInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityConferenceInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false while still passing the parent lets the root take
        // layout params from viewGroup; attaching happens below, and only on request.
        View root = layoutInflater.inflate(R.layout.activity_conference_info, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, otherwise this throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityConferenceInfoBinding bind(View view) {
        // id always holds the ID of the view being looked up, so when a lookup fails the throw
        // below names exactly that view.
        int id = R.id.btn_copy;
        // Lookups run in a fixed order and stop at the first null, so only the first missing view
        // is reported even if others are absent too.
        KCVButton btnCopy = (KCVButton) ViewBindings.findChildViewById(view, id);
        if (btnCopy != null) {
            id = R.id.btn_schedule_meeting;
            KCVButton btnScheduleMeeting = (KCVButton) ViewBindings.findChildViewById(view, id);
            if (btnScheduleMeeting != null) {
                id = R.id.btn_share;
                KCVButton btnShare = (KCVButton) ViewBindings.findChildViewById(view, id);
                if (btnShare != null) {
                    id = R.id.iv_app_logo;
                    ImageView ivAppLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivAppLogo != null) {
                        id = R.id.iv_link_conference_info;
                        ImageView ivLinkConferenceInfo = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivLinkConferenceInfo != null) {
                            id = R.id.ll_action_buttons;
                            LinearLayout llActionButtons = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llActionButtons != null) {
                                id = R.id.toolbar_conference_info_activity;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    id = R.id.tv_conference_info_title;
                                    KCVTextViewBold tvConferenceInfoTitle = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                    if (tvConferenceInfoTitle != null) {
                                        id = R.id.tv_conference_link_conference_info;
                                        KCVTextViewBold tvConferenceLinkConferenceInfo = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                        if (tvConferenceLinkConferenceInfo != null) {
                                            id = R.id.tv_conference_url_conference_info;
                                            KCVTextViewRegular tvConferenceUrlConferenceInfo = (KCVTextViewRegular) ViewBindings.findChildViewById(view, id);
                                            if (tvConferenceUrlConferenceInfo != null) {
                                                id = R.id.tv_connect_to_video;
                                                KCVTextViewRegular tvConnectToVideo = (KCVTextViewRegular) ViewBindings.findChildViewById(view, id);
                                                if (tvConnectToVideo != null) {
                                                    id = R.id.tv_upgrade_to_pro;
                                                    KCVTextViewBold tvUpgradeToPro = (KCVTextViewBold) ViewBindings.findChildViewById(view, id);
                                                    if (tvUpgradeToPro != null) {
                                                        id = R.id.tv_video_pro;
                                                        KCVTextViewRegular tvVideoPro = (KCVTextViewRegular) ViewBindings.findChildViewById(view, id);
                                                        if (tvVideoPro != null) {
                                                            id = R.id.view_horizontal_rule_conference_info;
                                                            // Looked up as a plain View, so any widget type with
                                                            // this ID passes the check.
                                                            View viewHorizontalRuleConferenceInfo = ViewBindings.findChildViewById(view, id);
                                                            if (viewHorizontalRuleConferenceInfo != null) {
                                                                // The root itself must be a ConstraintLayout, or
                                                                // this cast throws ClassCastException even after all
                                                                // children were found.
                                                                return new ActivityConferenceInfoBinding((ConstraintLayout) view, btnCopy, btnScheduleMeeting, btnShare, ivAppLogo, ivLinkConferenceInfo, llActionButtons, toolbar, tvConferenceInfoTitle, tvConferenceLinkConferenceInfo, tvConferenceUrlConferenceInfo, tvConnectToVideo, tvUpgradeToPro, tvVideoPro, viewHorizontalRuleConferenceInfo);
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
            }
        }
        // Example: if btn_share is absent, id still equals R.id.btn_share here, and
        // getResourceName yields its full name in package:id/entry form, ending in id/btn_share.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
