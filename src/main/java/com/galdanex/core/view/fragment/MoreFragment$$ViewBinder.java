/*
 * Looks up each view that MoreFragment's layout must contain and stores it in the matching field
 * of the target, then wires the five menu rows and the logout button to the fragment's click
 * methods. bind reads views through the ButterKnife Finder from the given source. It must
 * therefore run after the layout is inflated and before any of these fields are used, which is why
 * the fragment calls ButterKnife.bind in onCreateView. Every lookup is required, so a missing id
 * or a view of the wrong type fails the whole bind. unbind clears the same twenty-four fields.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.RoundedImageView;
import com.galdanex.core.R;

/**
 * The generic bound lets one binder serve MoreFragment or any subclass, because all fields and
 * click methods are reached through T.
 */
public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view. target is final because each anonymous click listener below
   * keeps a reference to it and calls into it on every click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. Each pair of lines finds a view by id and then
    // casts it to the type of the field it fills.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.llayUserProfileAvatar, "field 'llayUserProfileAvatar'");
    // castView casts to the field's declared type, so this id must be a LinearLayout in the layout
    // or binding fails.
    target.avatarLayout = finder.castView(view, R.id.llayUserProfileAvatar, "field 'llayUserProfileAvatar'");
    view = finder.findRequiredView(source, R.id.roundedImageViewDrawableAvatar, "field 'roundedImageViewDrawableAvatar'");
    target.avatarImage = finder.castView(view, R.id.roundedImageViewDrawableAvatar, "field 'roundedImageViewDrawableAvatar'");
    view = finder.findRequiredView(source, R.id.llayUserProfile, "field 'llayUserProfile'");
    target.profileLayout = finder.castView(view, R.id.llayUserProfile, "field 'llayUserProfile'");
    view = finder.findRequiredView(source, R.id.txtProfileUserName, "field 'txtProfileUserName'");
    target.userNameView = finder.castView(view, R.id.txtProfileUserName, "field 'txtProfileUserName'");
    view = finder.findRequiredView(source, R.id.txtProfileUserId, "field 'txtProfileUserId'");
    target.userIdView = finder.castView(view, R.id.txtProfileUserId, "field 'txtProfileUserId'");
    view = finder.findRequiredView(source, R.id.imageProfileSetting, "field 'imageProfileSetting'");
    target.settingImage = finder.castView(view, R.id.imageProfileSetting, "field 'imageProfileSetting'");
    // The description names both the field and onLogoutClick because this single view backs a
    // field and also a click handler.
    view = finder.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onLogoutClick'");
    target.logoutButton = finder.castView(view, R.id.btnLogout, "field 'btnLogout'");
    // DebouncingOnClickListener drops further clicks until a reset it posts to the view's queue
    // has run, so a fast double tap reaches onLogoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed straight through, so the handler receives the same button the
        // listener was set on.
        target.onLogoutClick(p0);
      }
    });
    // This follows the logout pattern: the row is stored as a field and its clicks are routed to
    // onMoreMenuOrderClick.
    view = finder.findRequiredView(source, R.id.llayMoreMenuOrder, "field 'llayMoreMenuOrder' and method 'onMoreMenuOrderClick'");
    target.orderMenuLayout = finder.castView(view, R.id.llayMoreMenuOrder, "field 'llayMoreMenuOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoreMenuOrderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageMoreMenuOrder, "field 'imageMoreMenuOrder'");
    target.orderMenuIcon = finder.castView(view, R.id.imageMoreMenuOrder, "field 'imageMoreMenuOrder'");
    view = finder.findRequiredView(source, R.id.txtMoreMenuOrder, "field 'txtMoreMenuOrder'");
    target.orderMenuText = finder.castView(view, R.id.txtMoreMenuOrder, "field 'txtMoreMenuOrder'");
    view = finder.findRequiredView(source, R.id.llayMoreMenuWifiLog, "field 'llayMoreMenuWifiLog' and method 'onMoreMenuWifiLogClick'");
    target.wifiLogMenuLayout = finder.castView(view, R.id.llayMoreMenuWifiLog, "field 'llayMoreMenuWifiLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoreMenuWifiLogClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageMoreMenuWifiLog, "field 'imageMoreMenuWifiLog'");
    target.wifiLogMenuIcon = finder.castView(view, R.id.imageMoreMenuWifiLog, "field 'imageMoreMenuWifiLog'");
    view = finder.findRequiredView(source, R.id.txtMoreMenuWifiLog, "field 'txtMoreMenuWifiLog'");
    target.wifiLogMenuText = finder.castView(view, R.id.txtMoreMenuWifiLog, "field 'txtMoreMenuWifiLog'");
    view = finder.findRequiredView(source, R.id.llayMoreMenuWifiHelp, "field 'llayMoreMenuWifiHelp' and method 'onMoreMenuWifiHelpClick'");
    target.wifiHelpMenuLayout = finder.castView(view, R.id.llayMoreMenuWifiHelp, "field 'llayMoreMenuWifiHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoreMenuWifiHelpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageMoreMenuWifiHelp, "field 'imageMoreMenuWifiHelp'");
    target.wifiHelpMenuIcon = finder.castView(view, R.id.imageMoreMenuWifiHelp, "field 'imageMoreMenuWifiHelp'");
    view = finder.findRequiredView(source, R.id.txtMoreMenuWifiHelp, "field 'txtMoreMenuWifiHelp'");
    target.wifiHelpMenuText = finder.castView(view, R.id.txtMoreMenuWifiHelp, "field 'txtMoreMenuWifiHelp'");
    view = finder.findRequiredView(source, R.id.llayMoreMenuCalendar, "field 'llayMoreMenuCalendar' and method 'onMoreMenuCalendarClick'");
    target.calendarMenuLayout = finder.castView(view, R.id.llayMoreMenuCalendar, "field 'llayMoreMenuCalendar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoreMenuCalendarClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageMoreMenuCalendar, "field 'imageMoreMenuCalendar'");
    target.calendarMenuIcon = finder.castView(view, R.id.imageMoreMenuCalendar, "field 'imageMoreMenuCalendar'");
    view = finder.findRequiredView(source, R.id.txtMoreMenuCalendar, "field 'txtMoreMenuCalendar'");
    target.calendarMenuText = finder.castView(view, R.id.txtMoreMenuCalendar, "field 'txtMoreMenuCalendar'");
    // This is the last clickable row; the icon, badge and label bound after it are not clickable.
    view = finder.findRequiredView(source, R.id.llayMoreMenuAppVersion, "field 'llayMoreMenuAppVersion' and method 'onMoreMenuAppVersionClick'");
    target.appVersionMenuLayout = finder.castView(view, R.id.llayMoreMenuAppVersion, "field 'llayMoreMenuAppVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoreMenuAppVersionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageMoreMenuAppVersion, "field 'imageMoreMenuAppVersion'");
    target.appVersionMenuIcon = finder.castView(view, R.id.imageMoreMenuAppVersion, "field 'imageMoreMenuAppVersion'");
    // The new-version badge is a TextView separate from the version label, so its visibility can
    // change without touching the label.
    view = finder.findRequiredView(source, R.id.txtMoreMenuAppVersionNewBadge, "field 'txtMoreMenuAppVersionNewBadge'");
    target.appVersionNewBadge = finder.castView(view, R.id.txtMoreMenuAppVersionNewBadge, "field 'txtMoreMenuAppVersionNewBadge'");
    view = finder.findRequiredView(source, R.id.txtMoreMenuAppVersion, "field 'txtMoreMenuAppVersion'");
    target.appVersionMenuText = finder.castView(view, R.id.txtMoreMenuAppVersion, "field 'txtMoreMenuAppVersion'");
    // The progress bar is found by the platform id android.R.id.progress, not by an app resource
    // id, so the layout must declare it with that id.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressBar = finder.castView(view, android.R.id.progress, "field 'progress'");
  }

  /**
   * Sets every bound field back to null in the same order bind filled them. The click listeners
   * attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.avatarLayout = null;
    target.avatarImage = null;
    target.profileLayout = null;
    target.userNameView = null;
    target.userIdView = null;
    target.settingImage = null;
    target.logoutButton = null;
    target.orderMenuLayout = null;
    target.orderMenuIcon = null;
    target.orderMenuText = null;
    target.wifiLogMenuLayout = null;
    target.wifiLogMenuIcon = null;
    target.wifiLogMenuText = null;
    target.wifiHelpMenuLayout = null;
    target.wifiHelpMenuIcon = null;
    target.wifiHelpMenuText = null;
    target.calendarMenuLayout = null;
    target.calendarMenuIcon = null;
    target.calendarMenuText = null;
    target.appVersionMenuLayout = null;
    target.appVersionMenuIcon = null;
    target.appVersionNewBadge = null;
    target.appVersionMenuText = null;
    target.progressBar = null;
  }
}
