/*
 * Shows a seven-page swipeable Wi-Fi help walkthrough built on the AppIntro library. All pages are
 * added once in init, in display order, and each uses the same slide layout with its own title,
 * message and image resources. The Skip and Done buttons both end the activity through close. The
 * next-page and slide-change callbacks do nothing, so those two buttons and the system back key
 * are the ways out.
 */
package com.galdanex.core.view.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro;
import com.galdanex.core.R;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.fragment.slide.IntroSlide;

public class WiFiHelpIntroActivity extends AppIntro {
  //==============================================================================================
  // IMPLEMENTATION : Constants
  //==============================================================================================
  public static final String TAG = WiFiHelpIntroActivity.class.getSimpleName();

  //  ==============================================================================================
  // IMPLEMENTATION : Android Activity Overriding
  //  ==============================================================================================
  @Override
  public void init(Bundle savedInstanceState) {
    setSkipText(getString(R.string.wifi_help_skip_text));
    setDoneText(getString(R.string.wifi_help_done_text));

    // The theme color resource is read as a string through CommonHelper and then parsed, so that
    // string must be in a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
    // Otherwise parseColor throws IllegalArgumentException and the activity fails to start.
    setBarColor(Color.parseColor(CommonHelper.getString(getApplicationContext(), R.color.theme_primary)));
    setSeparatorColor(Color.parseColor("#2196F3"));
    // Pages appear in the order they are added, so page1 here is the first slide the user sees and
    // page7 is the last.
    addSlide(IntroSlide.newInstance(R.layout.fragment_wifi_help, getString(R.string.wifi_help_page1_title), getString(R.string.wifi_help_page1_message), R.drawable.olleh_wifi_help_intro1));
    addSlide(IntroSlide.newInstance(R.layout.fragment_wifi_help, getString(R.string.wifi_help_page2_title), getString(R.string.wifi_help_page2_message), R.drawable.olleh_wifi_help_intro2));
    addSlide(IntroSlide.newInstance(R.layout.fragment_wifi_help, getString(R.string.wifi_help_page3_title), getString(R.string.wifi_help_page3_message), R.drawable.olleh_wifi_help_intro3));
    addSlide(IntroSlide.newInstance(R.layout.fragment_wifi_help, getString(R.string.wifi_help_page4_title), getString(R.string.wifi_help_page4_message), R.drawable.olleh_wifi_help_intro4));
    addSlide(IntroSlide.newInstance(R.layout.fragment_wifi_help, getString(R.string.wifi_help_page5_title), getString(R.string.wifi_help_page5_message), R.drawable.olleh_wifi_help_intro5));
    addSlide(IntroSlide.newInstance(R.layout.fragment_wifi_help, getString(R.string.wifi_help_page6_title), getString(R.string.wifi_help_page6_message), R.drawable.olleh_wifi_help_intro6));
    addSlide(IntroSlide.newInstance(R.layout.fragment_wifi_help, getString(R.string.wifi_help_page7_title), getString(R.string.wifi_help_page7_message), R.drawable.olleh_wifi_help_intro7));
  }

  /**
   * Skip and Done share this exit, so any cleanup added here applies to both. Finishing removes
   * the activity and shows whatever screen is under it in the task.
   */
  private void close() {
    this.finish();
  }

  //  ==============================================================================================
  // IMPLEMENTATION : AppIntro callbacks
  //  ==============================================================================================
  @Override
  public void onNextPressed() {

  }

  /**
   * The skipped pages are not recorded; skipping has the same effect as finishing the walkthrough.
   */
  @Override
  public void onSkipPressed() {
    close();
  }

  @Override
  public void onDonePressed() {
    close();
  }

  @Override
  public void onSlideChanged() {

  }
}
