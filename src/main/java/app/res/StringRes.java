/*
 * Holds integer identifiers for string resources, laid out like the drawable table: constant
 * fields initialised inline and blank finals assigned in the static initialiser. Every value shown
 * has the upper half 0x7F0E, and the low halves rise in declaration order with no repeats and some
 * gaps. Reads of the inline constants are compiled into the reading class. Reads of the blank
 * finals go through this class at run time and initialise it first.
 */
package app.res;

/**
 * Twenty-two of the fields are blank finals. Their declaration order still follows their assigned
 * values, so the table can be read as one sorted list.
 */
public final class StringRes {
    /**
     * Lowest value in the class, 0x7F0E0000, supplied by the static block; together with the next
     * field it occupies 0x...0000 and 0x...0001.
     */
    public static final int MediaControlView_ad_remaining_time;
    public static final int MediaControlView_ad_skip_wait_time;
    /**
     * Inline constant at 0x...0002, sitting between two blank finals; only the fields without an
     * initialiser are set by the static block.
     */
    public static final int MediaControlView_ad_text = 0x7F0E0002;
    public static final int MediaControlView_audio_track_none_text;
    public static final int MediaControlView_audio_track_number_text;
    public static final int MediaControlView_audio_track_text;
    public static final int MediaControlView_custom_playback_speed_text;
    public static final int MediaControlView_playback_speed_normal;
    public static final int MediaControlView_playback_speed_text;
    public static final int MediaControlView_subtitle_off_text;
    public static final int MediaControlView_subtitle_track_number_and_lang_text;
    public static final int MediaControlView_subtitle_track_number_text;
    public static final int MediaControlView_time_placeholder;
    /**
     * Inline constant 0x7F0E000D closes the contiguous run 0x...0000 to 0x...000D formed by the
     * MediaControlView entries.
     */
    public static final int MediaControlView_video_quality_auto_text = 0x7F0E000D;
    public static final int abc_action_bar_home_description = 0x7F0E000E;
    public static final int abc_action_bar_up_description = 0x7F0E000F;
    public static final int abc_action_menu_overflow_description = 0x7F0E0010;
    public static final int abc_action_mode_done = 0x7F0E0011;
    public static final int abc_activity_chooser_view_see_all = 0x7F0E0012;
    public static final int abc_activitychooserview_choose_application = 0x7F0E0013;
    public static final int abc_capital_off = 0x7F0E0014;
    public static final int abc_capital_on = 0x7F0E0015;
    public static final int abc_menu_alt_shortcut_label = 0x7F0E0016;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F0E0017;
    public static final int abc_menu_delete_shortcut_label = 0x7F0E0018;
    public static final int abc_menu_enter_shortcut_label = 0x7F0E0019;
    public static final int abc_menu_function_shortcut_label = 0x7F0E001A;
    public static final int abc_menu_meta_shortcut_label = 0x7F0E001B;
    public static final int abc_menu_shift_shortcut_label = 0x7F0E001C;
    public static final int abc_menu_space_shortcut_label = 0x7F0E001D;
    public static final int abc_menu_sym_shortcut_label = 0x7F0E001E;
    public static final int abc_prepend_shortcut_label = 0x7F0E001F;
    public static final int abc_search_hint = 0x7F0E0020;
    public static final int abc_searchview_description_clear = 0x7F0E0021;
    public static final int abc_searchview_description_query = 0x7F0E0022;
    public static final int abc_searchview_description_search = 0x7F0E0023;
    public static final int abc_searchview_description_submit = 0x7F0E0024;
    public static final int abc_searchview_description_voice = 0x7F0E0025;
    public static final int abc_shareactionprovider_share_with = 0x7F0E0026;
    public static final int abc_shareactionprovider_share_with_application = 0x7F0E0027;
    public static final int abc_toolbar_collapse_description = 0x7F0E0028;
    /**
     * The low half jumps from 0x0028 to 0x0040 here and again to 0x0071 at the next field, so
     * neighbouring ids can differ by more than one.
     */
    public static final int default_notification_channel_name = 0x7F0E0040;
    public static final int mcv2_back_button_desc = 0x7F0E0071;
    /**
     * mcv2_cc_is_off, mcv2_cc_is_on and mcv2_error_dialog_button take 0x7F0E0072 through
     * 0x7F0E0074 from the static block, between mcv2_back_button_desc (0x...71) and
     * mcv2_ffwd_button_desc (0x...75).
     */
    public static final int mcv2_cc_is_off;
    public static final int mcv2_cc_is_on;
    public static final int mcv2_error_dialog_button;
    public static final int mcv2_ffwd_button_desc = 0x7F0E0075;
    public static final int mcv2_full_screen_button_desc = 0x7F0E0076;
    public static final int mcv2_launch_button_desc = 0x7F0E0077;
    public static final int mcv2_music_artist_unknown_text;
    public static final int mcv2_music_title_unknown_text;
    public static final int mcv2_next_button_desc = 0x7F0E007A;
    public static final int mcv2_non_music_title_unknown_text;
    public static final int mcv2_overflow_left_button_desc = 0x7F0E007C;
    public static final int mcv2_overflow_right_button_desc = 0x7F0E007D;
    public static final int mcv2_pause_button_desc;
    public static final int mcv2_play_button_desc;
    public static final int mcv2_playback_error_text;
    public static final int mcv2_previous_button_desc = 0x7F0E0081;
    public static final int mcv2_replay_button_desc;
    public static final int mcv2_rewind_button_desc = 0x7F0E0083;
    public static final int mcv2_seek_bar_desc = 0x7F0E0084;
    public static final int mcv2_settings_button_desc = 0x7F0E0085;
    public static final int mcv2_video_quality_button_desc = 0x7F0E0086;
    public static final int pause_button_content_description = 0x7F0E0087;
    public static final int play_button_content_description = 0x7F0E0088;
    /**
     * Values jump from 0x0088 to 0x0092; the last field, status_bar_notification_info_overflow,
     * holds the highest id at 0x7F0E0095.
     */
    public static final int search_menu_title = 0x7F0E0092;
    public static final int skip_to_next_item_button_content_description = 0x7F0E0093;
    public static final int skip_to_previous_item_button_content_description = 0x7F0E0094;
    public static final int status_bar_notification_info_overflow = 0x7F0E0095;

    // Assigned here so these ids are not inlined as compile-time constants.
    static {
        // Each of the 22 blank finals must get exactly one assignment here, or the class fails to
        // compile; the block runs once at class initialisation.
        MediaControlView_ad_remaining_time = 0x7F0E0000;
        MediaControlView_ad_skip_wait_time = 0x7F0E0001;
        MediaControlView_audio_track_none_text = 0x7F0E0003;
        MediaControlView_audio_track_number_text = 0x7F0E0004;
        MediaControlView_audio_track_text = 0x7F0E0005;
        MediaControlView_custom_playback_speed_text = 0x7F0E0006;
        MediaControlView_playback_speed_normal = 0x7F0E0007;
        MediaControlView_playback_speed_text = 0x7F0E0008;
        MediaControlView_subtitle_off_text = 0x7F0E0009;
        MediaControlView_subtitle_track_number_and_lang_text = 0x7F0E000A;
        MediaControlView_subtitle_track_number_text = 0x7F0E000B;
        MediaControlView_time_placeholder = 0x7F0E000C;
        mcv2_cc_is_off = 0x7F0E0072;
        mcv2_cc_is_on = 0x7F0E0073;
        mcv2_error_dialog_button = 0x7F0E0074;
        mcv2_music_artist_unknown_text = 0x7F0E0078;
        mcv2_music_title_unknown_text = 0x7F0E0079;
        mcv2_non_music_title_unknown_text = 0x7F0E007B;
        mcv2_pause_button_desc = 0x7F0E007E;
        mcv2_play_button_desc = 0x7F0E007F;
        mcv2_playback_error_text = 0x7F0E0080;
        // No assignment reads another field, so the statement order has no effect. The values fill
        // gaps left between the inline constants: for example, 0x...007E to 0x...0080 lie between
        // mcv2_overflow_right_button_desc (0x...7D) and mcv2_previous_button_desc (0x...81).
        mcv2_replay_button_desc = 0x7F0E0082;
    }
}
