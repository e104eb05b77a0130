/*
 * Holds int constants, one per drawable name, whose values are all distinct and rise in
 * declaration order. Most are initialized inline, which makes them compile-time constants that
 * Java copies into every class reading them, so changing one means recompiling those classes. Four
 * are blank finals set in the static block, so they are read at run time and cannot serve as
 * switch case labels.
 */
package unnamed;

public final class DrawableIds {
     /**
      * From here to abc_spinner_textfield_background_material the values rise by one per constant:
      * 63 constants spanning 2131230778 to 2131230840.
      */
     public static final int abc_ab_share_pack_mtrl_alpha = 2131230778;

     public static final int abc_action_bar_item_background_material = 2131230779;

     public static final int abc_btn_borderless_material = 2131230780;

     public static final int abc_btn_check_material = 2131230781;

     public static final int abc_btn_check_material_anim = 2131230782;

     public static final int abc_btn_check_to_on_mtrl_000 = 2131230783;

     public static final int abc_btn_check_to_on_mtrl_015 = 2131230784;

     public static final int abc_btn_colored_material = 2131230785;

     public static final int abc_btn_default_mtrl_shape = 2131230786;

     public static final int abc_btn_radio_material = 2131230787;

     public static final int abc_btn_radio_material_anim = 2131230788;

     public static final int abc_btn_radio_to_on_mtrl_000 = 2131230789;

     public static final int abc_btn_radio_to_on_mtrl_015 = 2131230790;

     public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230791;

     public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230792;

     public static final int abc_cab_background_internal_bg = 2131230793;

     public static final int abc_cab_background_top_material = 2131230794;

     public static final int abc_cab_background_top_mtrl_alpha = 2131230795;

     public static final int abc_control_background_material = 2131230796;

     public static final int abc_dialog_material_background = 2131230797;

     public static final int abc_edit_text_material = 2131230798;

     public static final int abc_ic_ab_back_material = 2131230799;

     public static final int abc_ic_arrow_drop_right_black_24dp = 2131230800;

     public static final int abc_ic_clear_material = 2131230801;

     public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230802;

     public static final int abc_ic_go_search_api_material = 2131230803;

     public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230804;

     public static final int abc_ic_menu_cut_mtrl_alpha = 2131230805;

     public static final int abc_ic_menu_overflow_material = 2131230806;

     public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230807;

     public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230808;

     public static final int abc_ic_menu_share_mtrl_alpha = 2131230809;

     public static final int abc_ic_search_api_material = 2131230810;

     public static final int abc_ic_voice_search_api_material = 2131230811;

     public static final int abc_item_background_holo_dark = 2131230812;

     public static final int abc_item_background_holo_light = 2131230813;

     public static final int abc_list_divider_material = 2131230814;

     public static final int abc_list_divider_mtrl_alpha = 2131230815;

     public static final int abc_list_focused_holo = 2131230816;

     public static final int abc_list_longpressed_holo = 2131230817;

     public static final int abc_list_pressed_holo_dark = 2131230818;

     public static final int abc_list_pressed_holo_light = 2131230819;

     public static final int abc_list_selector_background_transition_holo_dark = 2131230820;

     public static final int abc_list_selector_background_transition_holo_light = 2131230821;

     public static final int abc_list_selector_disabled_holo_dark = 2131230822;

     public static final int abc_list_selector_disabled_holo_light = 2131230823;

     public static final int abc_list_selector_holo_dark = 2131230824;

     public static final int abc_list_selector_holo_light = 2131230825;

     public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230826;

     public static final int abc_popup_background_mtrl_mult = 2131230827;

     public static final int abc_ratingbar_indicator_material = 2131230828;

     public static final int abc_ratingbar_material = 2131230829;

     public static final int abc_ratingbar_small_material = 2131230830;

     public static final int abc_scrubber_control_off_mtrl_alpha = 2131230831;

     public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230832;

     public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230833;

     public static final int abc_scrubber_primary_mtrl_alpha = 2131230834;

     public static final int abc_scrubber_track_mtrl_alpha = 2131230835;

     public static final int abc_seekbar_thumb_material = 2131230836;

     public static final int abc_seekbar_tick_mark_material = 2131230837;

     public static final int abc_seekbar_track_material = 2131230838;

     public static final int abc_spinner_mtrl_am_alpha = 2131230839;

     public static final int abc_spinner_textfield_background_material = 2131230840;

     /**
      * The run skips 2131230841 and 2131230842; no constant here takes them.
      */
     public static final int abc_switch_thumb_material = 2131230843;

     public static final int abc_switch_track_mtrl_alpha = 2131230844;

     public static final int abc_tab_indicator_material = 2131230845;

     public static final int abc_tab_indicator_mtrl_alpha = 2131230846;

     public static final int abc_text_cursor_material = 2131230847;

     /**
      * Values 2131230848 to 2131230850 are skipped before this constant.
      */
     public static final int abc_textfield_activated_mtrl_alpha = 2131230851;

     public static final int abc_textfield_default_mtrl_alpha = 2131230852;

     public static final int abc_textfield_search_activated_mtrl_alpha = 2131230853;

     public static final int abc_textfield_search_default_mtrl_alpha = 2131230854;

     public static final int abc_textfield_search_material = 2131230855;

     public static final int abc_vector_test = 2131230856;

     /**
      * A gap of three values, 2131230857 to 2131230859, comes before this group.
      */
     public static final int ayp_background_item_selected = 2131230860;

     public static final int ayp_drop_shadow_bottom = 2131230861;

     public static final int ayp_drop_shadow_top = 2131230862;

     /**
      * Declared without an initializer, so the static block must assign it exactly once, and its
      * value 2131230863 is not a compile-time constant.
      */
     public static final int ayp_ic_fullscreen_24dp;

     public static final int ayp_ic_fullscreen_exit_24dp;

     /**
      * Inline and static-block constants interleave here, still one apart, from 2131230863 to
      * 2131230869.
      */
     public static final int ayp_ic_menu_24dp = 2131230865;

     /**
      * Assigned in the static block, like ayp_ic_play_36dp below.
      */
     public static final int ayp_ic_pause_36dp;

     public static final int ayp_ic_play_36dp;

     public static final int ayp_ic_youtube_24dp = 2131230868;

     public static final int ayp_shape_rounded_corners = 2131230869;

     /**
      * Values 2131230870 to 2131230881 are skipped, and this group then runs by one up to
      * 2131230889.
      */
     public static final int btn_checkbox_checked_mtrl = 2131230882;

     public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230883;

     public static final int btn_checkbox_unchecked_mtrl = 2131230884;

     public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230885;

     public static final int btn_radio_off_mtrl = 2131230886;

     public static final int btn_radio_off_to_on_mtrl_animation = 2131230887;

     public static final int btn_radio_on_mtrl = 2131230888;

     public static final int btn_radio_on_to_off_mtrl_animation = 2131230889;

     /**
      * This group starts 289 values after 2131230889 and rises by one, except that no constant
      * takes 2131231186.
      */
     public static final int notification_action_background = 2131231178;

     public static final int notification_bg = 2131231179;

     public static final int notification_bg_low = 2131231180;

     public static final int notification_bg_low_normal = 2131231181;

     public static final int notification_bg_low_pressed = 2131231182;

     public static final int notification_bg_normal = 2131231183;

     public static final int notification_bg_normal_pressed = 2131231184;

     public static final int notification_icon_background = 2131231185;

     public static final int notification_template_icon_bg = 2131231187;

     public static final int notification_template_icon_low_bg = 2131231188;

     public static final int notification_tile_bg = 2131231189;

     public static final int notify_panel_notification_icon_bg = 2131231190;

     /**
      * The two tooltip constants end the class with its largest values, 2131231213 and 2131231214.
      */
     public static final int tooltip_frame_dark = 2131231213;

     public static final int tooltip_frame_light = 2131231214;

    static {
        // Leaving out any of these four assignments, or making one twice, is a compile error for a
        // static final field.
        ayp_ic_fullscreen_24dp = 2131230863;
        ayp_ic_fullscreen_exit_24dp = 2131230864;
        ayp_ic_pause_36dp = 2131230866;
        ayp_ic_play_36dp = 2131230867;
    }

    /**
     * A private constructor prevents instances, so the constants are only read statically.
     */
    private DrawableIds() {
    }
}
