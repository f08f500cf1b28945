package com.quasano.lib.snailcircle;

public final class R {
  public static final class array {
    public static final int tiaViewBackgroundColors = 0x7f100007;
  }
  public static final class attr {
    public static final int font = 0x7f01019d;
    public static final int fontProviderAuthority = 0x7f010196;
    public static final int fontProviderCerts = 0x7f010199;
    public static final int fontProviderFetchStrategy = 0x7f01019a;
    public static final int fontProviderFetchTimeout = 0x7f01019b;
    public static final int fontProviderPackage = 0x7f010197;
    public static final int fontProviderQuery = 0x7f010198;
    public static final int fontStyle = 0x7f01019c;
    public static final int fontWeight = 0x7f01019e;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f0d0001;
  }
  public static final class color {
    public static final int notification_action_color_filter = 0x7f0f0000;
    public static final int notification_icon_bg_color = 0x7f0f00aa;
    public static final int notification_material_background_media_default_color = 0x7f0f00ab;
    public static final int primary_text_default_material_dark = 0x7f0f00b2;
    public static final int ripple_material_light = 0x7f0f00b9;
    public static final int secondary_text_default_material_dark = 0x7f0f00bb;
    public static final int secondary_text_default_material_light = 0x7f0f00bc;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f0b0098;
    public static final int compat_button_inset_vertical_material = 0x7f0b0099;
    public static final int compat_button_padding_horizontal_material = 0x7f0b009a;
    public static final int compat_button_padding_vertical_material = 0x7f0b009b;
    public static final int compat_control_corner_material = 0x7f0b009c;
    public static final int notification_action_icon_size = 0x7f0b0124;
    public static final int notification_action_text_size = 0x7f0b0125;
    public static final int notification_big_circle_margin = 0x7f0b0126;
    public static final int notification_content_margin_start = 0x7f0b0042;
    public static final int notification_large_icon_height = 0x7f0b0127;
    public static final int notification_large_icon_width = 0x7f0b0128;
    public static final int notification_main_column_padding_top = 0x7f0b0043;
    public static final int notification_media_narrow_margin = 0x7f0b0044;
    public static final int notification_right_icon_size = 0x7f0b0129;
    public static final int notification_right_side_padding_top = 0x7f0b0040;
    public static final int notification_small_icon_background_padding = 0x7f0b012a;
    public static final int notification_small_icon_size_as_large = 0x7f0b012b;
    public static final int notification_subtext_size = 0x7f0b012c;
    public static final int notification_top_pad = 0x7f0b012d;
    public static final int notification_top_pad_large_text = 0x7f0b012e;
  }
  public static final class drawable {
    public static final int notification_action_background = 0x7f0201e3;
    public static final int notification_bg = 0x7f0201e4;
    public static final int notification_bg_low = 0x7f0201e5;
    public static final int notification_bg_low_normal = 0x7f0201e6;
    public static final int notification_bg_low_pressed = 0x7f0201e7;
    public static final int notification_bg_normal = 0x7f0201e8;
    public static final int notification_bg_normal_pressed = 0x7f0201e9;
    public static final int notification_icon_background = 0x7f0201ea;
    public static final int notification_template_icon_bg = 0x7f02020d;
    public static final int notification_template_icon_low_bg = 0x7f02020e;
    public static final int notification_tile_bg = 0x7f0201eb;
    public static final int notify_panel_notification_icon_bg = 0x7f0201ec;
  }
  public static final class id {
    public static final int action0 = 0x7f1101e7;
    public static final int action_container = 0x7f1101e4;
    public static final int action_divider = 0x7f1101eb;
    public static final int action_image = 0x7f1101e5;
    public static final int action_text = 0x7f1101e6;
    public static final int actions = 0x7f1101f4;
    public static final int async = 0x7f110067;
    public static final int blocking = 0x7f110068;
    public static final int cancel_action = 0x7f1101e8;
    public static final int chronometer = 0x7f1101f0;
    public static final int end_padder = 0x7f1101f6;
    public static final int forever = 0x7f110069;
    public static final int icon = 0x7f11008b;
    public static final int icon_group = 0x7f1101f5;
    public static final int info = 0x7f1101f1;
    public static final int italic = 0x7f11006a;
    public static final int line1 = 0x7f11000b;
    public static final int line3 = 0x7f11000c;
    public static final int media_actions = 0x7f1101ea;
    public static final int normal = 0x7f110027;
    public static final int notification_background = 0x7f1101f3;
    public static final int notification_main_column = 0x7f1101ed;
    public static final int notification_main_column_container = 0x7f1101ec;
    public static final int right_icon = 0x7f1101f2;
    public static final int right_side = 0x7f1101ee;
    public static final int status_bar_latest_event_content = 0x7f1101e9;
    public static final int text = 0x7f110016;
    public static final int text2 = 0x7f110017;
    public static final int time = 0x7f1101ef;
    public static final int title = 0x7f11001b;
  }
  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f0e0005;
    public static final int status_bar_notification_info_maxnum = 0x7f0e000f;
  }
  public static final class layout {
    public static final int notification_action = 0x7f0400a1;
    public static final int notification_action_tombstone = 0x7f0400a2;
    public static final int notification_media_action = 0x7f0400a3;
    public static final int notification_media_cancel_action = 0x7f0400a4;
    public static final int notification_template_big_media = 0x7f0400a5;
    public static final int notification_template_big_media_custom = 0x7f0400a6;
    public static final int notification_template_big_media_narrow = 0x7f0400a7;
    public static final int notification_template_big_media_narrow_custom = 0x7f0400a8;
    public static final int notification_template_custom_big = 0x7f0400a9;
    public static final int notification_template_icon_group = 0x7f0400aa;
    public static final int notification_template_lines_media = 0x7f0400ab;
    public static final int notification_template_media = 0x7f0400ac;
    public static final int notification_template_media_custom = 0x7f0400ad;
    public static final int notification_template_part_chronometer = 0x7f0400ae;
    public static final int notification_template_part_time = 0x7f0400af;
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0a0025;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f0c0099;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0c009a;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c009b;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c014b;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c014c;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f0c009c;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0c009d;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c009e;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0c009f;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c00a0;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0c00a2;
    public static final int Widget_Compat_NotificationActionText = 0x7f0c00a3;
  }
  public static final class styleable {
    public static final int[] FontFamily = {
      0x7f010196, 0x7f010197, 0x7f010198, 0x7f010199,
      0x7f01019a, 0x7f01019b
    };
    public static final int[] FontFamilyFont = {
      0x7f01019c, 0x7f01019d, 0x7f01019e
    };
    public static final int FontFamilyFont_font = 1;
    public static final int FontFamilyFont_fontStyle = 0;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
  }
}
