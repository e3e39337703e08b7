/*
 * Holds integer identifiers for drawable resources, one public static final int per name, with no
 * methods and no per-instance state. Most fields are constant variables initialised in their
 * declarations, so the compiler copies their values into any class that reads them. The rest are
 * blank finals set once in the static initialiser, so readers fetch them at run time, and the
 * first such read triggers class initialisation. Every value shown shares the upper half 0x7F08,
 * and the low halves rise in declaration order without repeats but with gaps.
 */
package app.res;

/**
 * All members are static, so the fields are read through the class name. Declaration order matches
 * ascending id order, so placing a new entry by its value keeps the list sorted and makes a
 * duplicate easy to spot.
 */
public final class DrawableRes {
    /**
     * Lowest value in the class, with low half 0x0000; each following declaration has a strictly
     * larger value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080000;
    public static final int abc_action_bar_item_background_material = 0x7F080001;
    public static final int abc_btn_borderless_material = 0x7F080002;
    public static final int abc_btn_check_material = 0x7F080003;
    /**
     * Ids are not contiguous: 0x7F080003 is followed by 0x7F080005, so 0x7F080004 belongs to no
     * field here, and an id can't be found by adding an offset to a neighbour.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F080005;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F080006;
    public static final int abc_btn_colored_material = 0x7F080007;
    public static final int abc_btn_default_mtrl_shape = 0x7F080008;
    public static final int abc_btn_radio_material = 0x7F080009;
    /**
     * Another gap: abc_btn_radio_material is 0x7F080009 and this field is 0x7F08000B, so
     * 0x7F08000A is skipped.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F08000B;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F08000C;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F08000D;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F08000E;
    public static final int abc_cab_background_internal_bg = 0x7F08000F;
    public static final int abc_cab_background_top_material = 0x7F080010;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080011;
    public static final int abc_control_background_material = 0x7F080012;
    public static final int abc_dialog_material_background = 0x7F080013;
    public static final int abc_edit_text_material = 0x7F080014;
    public static final int abc_ic_ab_back_material = 0x7F080015;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F080016;
    public static final int abc_ic_clear_material = 0x7F080017;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F080018;
    public static final int abc_ic_go_search_api_material = 0x7F080019;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08001A;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F08001B;
    public static final int abc_ic_menu_overflow_material = 0x7F08001C;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F08001D;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F08001E;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F08001F;
    public static final int abc_ic_search_api_material = 0x7F080020;
    public static final int abc_ic_star_black_16dp = 0x7F080021;
    public static final int abc_ic_star_black_36dp = 0x7F080022;
    public static final int abc_ic_star_black_48dp = 0x7F080023;
    public static final int abc_ic_star_half_black_16dp = 0x7F080024;
    public static final int abc_ic_star_half_black_36dp = 0x7F080025;
    public static final int abc_ic_star_half_black_48dp = 0x7F080026;
    public static final int abc_ic_voice_search_api_material = 0x7F080027;
    public static final int abc_item_background_holo_dark = 0x7F080028;
    public static final int abc_item_background_holo_light = 0x7F080029;
    public static final int abc_list_divider_material = 0x7F08002A;
    public static final int abc_list_divider_mtrl_alpha = 0x7F08002B;
    public static final int abc_list_focused_holo = 0x7F08002C;
    public static final int abc_list_longpressed_holo = 0x7F08002D;
    public static final int abc_list_pressed_holo_dark = 0x7F08002E;
    public static final int abc_list_pressed_holo_light = 0x7F08002F;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080032;
    public static final int abc_list_selector_disabled_holo_light = 0x7F080033;
    public static final int abc_list_selector_holo_dark = 0x7F080034;
    public static final int abc_list_selector_holo_light = 0x7F080035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F080036;
    public static final int abc_popup_background_mtrl_mult = 0x7F080037;
    public static final int abc_ratingbar_indicator_material = 0x7F080038;
    public static final int abc_ratingbar_material = 0x7F080039;
    public static final int abc_ratingbar_small_material = 0x7F08003A;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F08003B;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F08003C;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F08003D;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F08003E;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F08003F;
    public static final int abc_seekbar_thumb_material = 0x7F080040;
    public static final int abc_seekbar_tick_mark_material = 0x7F080041;
    public static final int abc_seekbar_track_material = 0x7F080042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F080043;
    public static final int abc_spinner_textfield_background_material = 0x7F080044;
    public static final int abc_switch_thumb_material = 0x7F080045;
    public static final int abc_switch_track_mtrl_alpha = 0x7F080046;
    public static final int abc_tab_indicator_material = 0x7F080047;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F080048;
    public static final int abc_text_cursor_material = 0x7F080049;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F08004A;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F08004B;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F08004C;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F08004D;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F08004E;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F08004F;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080053;
    public static final int abc_textfield_search_material = 0x7F080054;
    public static final int abc_vector_test = 0x7F080055;
    /**
     * The low half jumps from 0x0055 to 0x009C here; the values in between are not used by this
     * class.
     */
    public static final int custom_progress = 0x7F08009C;
    public static final int custom_progress_thumb = 0x7F08009D;
    public static final int ic_aspect_ratio = 0x7F0800DB;
    /**
     * Blank final with no initialiser. The static block sets it to 0x7F0800DC, which lies between
     * ic_aspect_ratio (0x...DB) and ic_check (0x...DD) and keeps the ascending order. Because it
     * is not a constant variable, it can't serve as a switch case label or as an annotation
     * element value.
     */
    public static final int ic_audiotrack;
    public static final int ic_check = 0x7F0800DD;
    public static final int ic_chevron_left = 0x7F0800DE;
    public static final int ic_chevron_right = 0x7F0800DF;
    /**
     * Set to 0x7F0800E0 in the static block, between ic_chevron_right (0x...DF) and ic_forward_30
     * (0x...E1).
     */
    public static final int ic_default_album_image;
    public static final int ic_forward_30 = 0x7F0800E1;
    public static final int ic_fullscreen;
    public static final int ic_fullscreen_exit;
    public static final int ic_help = 0x7F0800E4;
    public static final int ic_launch = 0x7F0800E5;
    /**
     * Set to 0x7F0800E7 in the static block; 0x7F0800E6, between ic_launch (0x...E5) and this
     * field, is not used.
     */
    public static final int ic_pause_circle_filled;
    public static final int ic_play_circle_filled;
    public static final int ic_replay_circle_filled;
    public static final int ic_rewind_10 = 0x7F0800EA;
    public static final int ic_sd = 0x7F0800EB;
    public static final int ic_settings = 0x7F0800EC;
    public static final int ic_skip_next = 0x7F0800ED;
    public static final int ic_skip_previous = 0x7F0800EE;
    /**
     * ic_speed and the two subtitle fields take 0x7F0800EF through 0x7F0800F1 from the static
     * block, filling the run up to ic_unmute at 0x7F0800F2.
     */
    public static final int ic_speed;
    public static final int ic_subtitle_off;
    public static final int ic_subtitle_on;
    public static final int ic_unmute = 0x7F0800F2;
    /**
     * After ic_unmute (0x...F2), the values resume at 0x...F9 and run without gaps through 0x...FD
     * for these five fields.
     */
    public static final int media_session_service_notification_ic_music_note = 0x7F0800F9;
    public static final int media_session_service_notification_ic_pause = 0x7F0800FA;
    public static final int media_session_service_notification_ic_play = 0x7F0800FB;
    public static final int media_session_service_notification_ic_skip_to_next = 0x7F0800FC;
    public static final int media_session_service_notification_ic_skip_to_previous = 0x7F0800FD;
    /**
     * Values jump from 0x00FD to 0x0101 and then run without gaps to 0x010C across the
     * notification entries.
     */
    public static final int notification_action_background = 0x7F080101;
    public static final int notification_bg = 0x7F080102;
    public static final int notification_bg_low = 0x7F080103;
    public static final int notification_bg_low_normal = 0x7F080104;
    public static final int notification_bg_low_pressed = 0x7F080105;
    public static final int notification_bg_normal = 0x7F080106;
    public static final int notification_bg_normal_pressed = 0x7F080107;
    public static final int notification_icon_background = 0x7F080108;
    public static final int notification_template_icon_bg = 0x7F080109;
    public static final int notification_template_icon_low_bg = 0x7F08010A;
    public static final int notification_tile_bg = 0x7F08010B;
    public static final int notify_panel_notification_icon_bg = 0x7F08010C;
    /**
     * In the last group, the low half jumps from 0x010C to 0x0139 and ends at 0x013B, the highest
     * value in the class.
     */
    public static final int title_bar_gradient = 0x7F080139;
    public static final int tooltip_frame_dark = 0x7F08013A;
    public static final int tooltip_frame_light = 0x7F08013B;

    // Assigned here so these ids are not inlined as compile-time constants.
    static {
        // Each blank final above must be assigned exactly once here, or compilation fails. The
        // block runs once when the class is initialised, and a read of any of these fields from
        // another class triggers that initialisation.
        ic_audiotrack = 0x7F0800DC;
        ic_default_album_image = 0x7F0800E0;
        ic_fullscreen = 0x7F0800E2;
        ic_fullscreen_exit = 0x7F0800E3;
        ic_pause_circle_filled = 0x7F0800E7;
        ic_play_circle_filled = 0x7F0800E8;
        ic_replay_circle_filled = 0x7F0800E9;
        ic_speed = 0x7F0800EF;
        ic_subtitle_off = 0x7F0800F0;
        // The ten values assigned here, 0x...DC to 0x...F1, match no other field in the class. The
        // order of these statements does not affect the result, since no assignment reads another
        // field.
        ic_subtitle_on = 0x7F0800F1;
    }
}
