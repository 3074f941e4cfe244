/*
 * Holds int identifiers for drawable resources, one public static final field per drawable name,
 * of the kind Android APIs such as Resources.getDrawable or ImageView.setImageResource accept. The
 * class holds no mutable state, and nothing needs to be called in any order. All fields but one
 * are compile-time constants, which javac copies into every class that reads them. The exception
 * is icon_audio, which is left blank at its declaration and set in the static block at the bottom.
 * Code reading it therefore goes through the field at run time, which first runs this class's
 * initializer.
 */
package com.melrivel.pickmedialib;

/**
 * Final with a private constructor, so the class serves only as a namespace for its static fields.
 * Fields appear in ascending name order and their values also rise from top to bottom. A constant
 * changed here reaches other classes only after they are recompiled, because their compiled code
 * already holds the old literal.
 */
public final class R$drawable {
  /**
   * The first entry, 0x7f070006. The next one, abc_action_bar_item_background_material, is
   * 0x7f070007, one higher. That step of one holds only locally, as later gaps show.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  /**
   * From 0x7f070044 just above to 0x7f070047 here, the values skip 0x45 and 0x46. Never derive one
   * drawable's ID by adding an offset to a neighbour's ID; always read the named field.
   */
  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  /**
   * Another gap: abc_text_cursor_material is 0x7f07004b and this is 0x7f07004f, so three values in
   * between belong to no field of this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  public static final int abc_vector_test = 0x7f070054;

  public static final int avd_hide_password = 0x7f070055;

  public static final int avd_show_password = 0x7f070056;

  /**
   * Jumps from 0x7f070056 (avd_show_password) to 0x7f070063, a gap of twelve. Field values are
   * unique but not contiguous.
   */
  public static final int bg_circle_black30 = 0x7f070063;

  public static final int brvah_sample_footer_loading = 0x7f070075;

  public static final int brvah_sample_footer_loading_progress = 0x7f070076;

  /**
   * 0x7f070078 follows 0x7f070076, skipping one value.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070078;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070079;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07007a;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007b;

  public static final int btn_radio_off_mtrl = 0x7f07007e;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07007f;

  public static final int btn_radio_on_mtrl = 0x7f070080;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070081;

  public static final int design_fab_background = 0x7f070086;

  public static final int design_ic_visibility = 0x7f070087;

  public static final int design_ic_visibility_off = 0x7f070088;

  public static final int design_password_eye = 0x7f070089;

  public static final int design_snackbar_background = 0x7f07008a;

  public static final int dialog_permissions_bg = 0x7f07008b;

  public static final int dialog_permissions_bg_1 = 0x7f07008c;

  public static final int dialog_permissions_btn_bg = 0x7f07008d;

  public static final int ic_mtrl_checked_circle = 0x7f0700ae;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700af;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700b0;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700b1;

  public static final int ic_permissions = 0x7f0700b5;

  /**
   * Blank final with no initializer. Java requires it to be assigned exactly once, in the static
   * block below, or the class does not compile. Because it is not a constant expression, it cannot
   * serve as a case label in a switch, while every other field here can. Its value, 0x7f0700bf,
   * sits between ic_permissions (0x7f0700b5) and jz_add_volume (0x7f0700c3), so the ascending
   * order still holds.
   */
  public static final int icon_audio;

  /**
   * Resumes plain constant initializers, which javac inlines at each use site.
   */
  public static final int jz_add_volume = 0x7f0700c3;

  public static final int jz_back_normal = 0x7f0700c4;

  public static final int jz_back_pressed = 0x7f0700c5;

  public static final int jz_back_tiny_normal = 0x7f0700c6;

  public static final int jz_back_tiny_pressed = 0x7f0700c7;

  public static final int jz_backward_icon = 0x7f0700c8;

  /**
   * The battery-level IDs follow the string order of the names, not the numbers in them. level_10
   * is 0x7f0700c9, level_100 is 0x7f0700ca and level_30 is 0x7f0700cb, so 100 sits between 10 and
   * 30. Code that maps a level to an ID must name each field, not add to a base ID.
   */
  public static final int jz_battery_level_10 = 0x7f0700c9;

  public static final int jz_battery_level_100 = 0x7f0700ca;

  public static final int jz_battery_level_30 = 0x7f0700cb;

  public static final int jz_battery_level_50 = 0x7f0700cc;

  public static final int jz_battery_level_70 = 0x7f0700cd;

  /**
   * The last of the six battery IDs is 0x7f0700ce. The others fall between 0x7f0700c9 and this
   * value, in the string order described above.
   */
  public static final int jz_battery_level_90 = 0x7f0700ce;

  public static final int jz_bottom_bg = 0x7f0700cf;

  public static final int jz_bottom_progress = 0x7f0700d0;

  public static final int jz_bottom_seek_poster = 0x7f0700d1;

  public static final int jz_bottom_seek_progress = 0x7f0700d2;

  public static final int jz_brightness_video = 0x7f0700d3;

  /**
   * A name with popwindow in it keeps the same ascending scheme, here 0x7f0700d4 after
   * jz_brightness_video at 0x7f0700d3.
   */
  public static final int jz_clarity_popwindow_bg = 0x7f0700d4;

  public static final int jz_click_back_selector = 0x7f0700d5;

  public static final int jz_click_back_tiny_selector = 0x7f0700d6;

  public static final int jz_click_pause_selector = 0x7f0700d7;

  public static final int jz_click_play_selector = 0x7f0700d8;

  public static final int jz_click_replay_selector = 0x7f0700d9;

  public static final int jz_click_share_selector = 0x7f0700da;

  public static final int jz_close_volume = 0x7f0700db;

  public static final int jz_dialog_progress = 0x7f0700dc;

  public static final int jz_dialog_progress_bg = 0x7f0700dd;

  public static final int jz_enlarge = 0x7f0700de;

  public static final int jz_forward_icon = 0x7f0700df;

  public static final int jz_loading = 0x7f0700e0;

  public static final int jz_loading_bg = 0x7f0700e1;

  public static final int jz_pause_normal = 0x7f0700e2;

  public static final int jz_pause_pressed = 0x7f0700e3;

  public static final int jz_play_normal = 0x7f0700e4;

  public static final int jz_play_pressed = 0x7f0700e5;

  public static final int jz_restart_normal = 0x7f0700e6;

  public static final int jz_restart_pressed = 0x7f0700e7;

  public static final int jz_retry = 0x7f0700e8;

  public static final int jz_seek_poster_normal = 0x7f0700e9;

  public static final int jz_seek_poster_pressed = 0x7f0700ea;

  public static final int jz_share_normal = 0x7f0700eb;

  public static final int jz_share_pressed = 0x7f0700ec;

  public static final int jz_shrink = 0x7f0700ed;

  public static final int jz_title_bg = 0x7f0700ee;

  public static final int jz_volume_icon = 0x7f0700ef;

  public static final int jz_volume_progress_bg = 0x7f0700f0;

  /**
   * Large gap: jz_volume_progress_bg above is 0x7f0700f0 and this is 0x7f07012f.
   */
  public static final int mtrl_dialog_background = 0x7f07012f;

  public static final int mtrl_dropdown_arrow = 0x7f070130;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070131;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070132;

  public static final int mtrl_ic_cancel = 0x7f070133;

  public static final int mtrl_ic_error = 0x7f070134;

  /**
   * Skips 0x7f070135 after mtrl_ic_error at 0x7f070134.
   */
  public static final int mtrl_popupmenu_background = 0x7f070136;

  public static final int mtrl_popupmenu_background_dark = 0x7f070137;

  public static final int mtrl_tabs_default_indicator = 0x7f070138;

  public static final int navigation_empty_icon = 0x7f070139;

  public static final int notification_action_background = 0x7f07013a;

  public static final int notification_bg = 0x7f07013b;

  public static final int notification_bg_low = 0x7f07013c;

  public static final int notification_bg_low_normal = 0x7f07013d;

  public static final int notification_bg_low_pressed = 0x7f07013e;

  public static final int notification_bg_normal = 0x7f07013f;

  public static final int notification_bg_normal_pressed = 0x7f070140;

  public static final int notification_icon_background = 0x7f070141;

  public static final int notification_template_icon_bg = 0x7f070142;

  public static final int notification_template_icon_low_bg = 0x7f070143;

  public static final int notification_tile_bg = 0x7f070144;

  public static final int notify_panel_notification_icon_bg = 0x7f070145;

  /**
   * 0x7f070147 follows notify_panel_notification_icon_bg at 0x7f070145, skipping one value.
   */
  public static final int permission_dialog_agree = 0x7f070147;

  public static final int permission_dialog_bg = 0x7f070148;

  public static final int permission_dialog_refuse = 0x7f070149;

  /**
   * The qmui_ fields run 0x7f07014d through 0x7f07016d with no gaps, since each name in that range
   * is declared.
   */
  public static final int qmui_divider = 0x7f07014d;

  public static final int qmui_divider_bottom_bitmap = 0x7f07014e;

  public static final int qmui_divider_top_bitmap = 0x7f07014f;

  public static final int qmui_icon_checkbox_checked = 0x7f070150;

  public static final int qmui_icon_checkbox_normal = 0x7f070151;

  public static final int qmui_icon_checkmark = 0x7f070152;

  public static final int qmui_icon_chevron = 0x7f070153;

  public static final int qmui_icon_notify_done = 0x7f070154;

  public static final int qmui_icon_notify_error = 0x7f070155;

  public static final int qmui_icon_notify_info = 0x7f070156;

  public static final int qmui_icon_popup_close = 0x7f070157;

  public static final int qmui_icon_popup_close_with_bg = 0x7f070158;

  public static final int qmui_icon_pull_down = 0x7f070159;

  public static final int qmui_icon_quick_action_more_arrow_left = 0x7f07015a;

  public static final int qmui_icon_quick_action_more_arrow_right = 0x7f07015b;

  public static final int qmui_icon_scroll_bar = 0x7f07015c;

  public static final int qmui_icon_switch_checked = 0x7f07015d;

  public static final int qmui_icon_switch_normal = 0x7f07015e;

  public static final int qmui_icon_tip_new = 0x7f07015f;

  public static final int qmui_icon_topbar_back = 0x7f070160;

  public static final int qmui_popup_arrow_down = 0x7f070161;

  public static final int qmui_popup_bg = 0x7f070162;

  /**
   * In string order, qmui_s_ sorts after qmui_popup_ and before qmui_switch_, so these IDs fall
   * between those groups.
   */
  public static final int qmui_s_checkbox = 0x7f070163;

  public static final int qmui_s_icon_switch = 0x7f070164;

  public static final int qmui_s_list_item_bg_1 = 0x7f070165;

  public static final int qmui_s_list_item_bg_2 = 0x7f070166;

  public static final int qmui_s_switch_thumb = 0x7f070167;

  public static final int qmui_s_switch_track = 0x7f070168;

  public static final int qmui_switch_thumb = 0x7f070169;

  public static final int qmui_switch_thumb_checked = 0x7f07016a;

  public static final int qmui_switch_track = 0x7f07016b;

  public static final int qmui_switch_track_checked = 0x7f07016c;

  public static final int qmui_tips_point = 0x7f07016d;

  /**
   * Gap from 0x7f07016d (qmui_tips_point) to 0x7f070178.
   */
  public static final int shadow_bottom = 0x7f070178;

  public static final int shadow_left = 0x7f070179;

  public static final int shadow_right = 0x7f07017a;

  public static final int shadow_top = 0x7f07017b;

  /**
   * Gap from 0x7f07017b (shadow_top) to 0x7f070197. The last three fields then run consecutively
   * to 0x7f070199.
   */
  public static final int test_custom_background = 0x7f070197;

  public static final int tooltip_frame_dark = 0x7f070198;

  public static final int tooltip_frame_light = 0x7f070199;

  static {
    // Runs once, during class initialization, before any code outside the class can read
    // icon_audio. Reading one of the other fields does not start initialization, since their
    // values are already inlined. Reading this field does, and this assignment happens first.
    // Changing the value here takes effect for callers without recompiling them, unlike the
    // inlined constants.
    icon_audio = 0x7f0700bf;
  }

  /**
   * Private and empty, so no instance is ever created outside this class. Every member is static
   * and is reached through the class name.
   */
  private R$drawable() {
  }
}
