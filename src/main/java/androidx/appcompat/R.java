package androidx.appcompat;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class styleable {
        public static int[] AppCompatTheme = {0x7f04f100};
        public static int AppCompatTheme_windowActionBar = 0;
        public static int[] AppCompatImageView = {0x01010119, 0x7f04f101, 0x7f04f102, 0x7f04f103};
        public static int AppCompatImageView_android_src = 0;
        public static int AppCompatImageView_srcCompat = 1;
        public static int AppCompatImageView_tint = 2;
        public static int AppCompatImageView_tintMode = 3;
        public static int[] ViewBackgroundHelper = {0x010100d4, 0x7f04f104, 0x7f04f105};
        public static int ViewBackgroundHelper_android_background = 0;
        public static int ViewBackgroundHelper_backgroundTint = 1;
        public static int ViewBackgroundHelper_backgroundTintMode = 2;

        private styleable() {
        }
    }

    public static final class attr {
        public static int colorAccent = 0x0;
        public static int colorButtonNormal = 0x1;
        public static int colorControlActivated = 0x2;
        public static int colorControlHighlight = 0x3;
        public static int colorControlNormal = 0x4;
        public static int colorSwitchThumbNormal = 0x5;

        private attr() {
        }
    }

    public static final class color {
        public static int abc_tint_btn_checkable = 0x0;
        public static int abc_tint_default = 0x1;
        public static int abc_tint_edittext = 0x2;
        public static int abc_tint_seek_thumb = 0x3;
        public static int abc_tint_spinner = 0x4;
        public static int abc_tint_switch_track = 0x5;

        private color() {
        }
    }

    public static final class dimen {
        public static int abc_star_big = 0x0;
        public static int abc_star_medium = 0x1;
        public static int abc_star_small = 0x2;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int abc_ab_share_pack_mtrl_alpha = 0x0;
        public static int abc_btn_borderless_material = 0x1;
        public static int abc_btn_check_material = 0x2;
        public static int abc_btn_check_material_anim = 0x3;
        public static int abc_btn_colored_material = 0x4;
        public static int abc_btn_default_mtrl_shape = 0x5;
        public static int abc_btn_radio_material = 0x6;
        public static int abc_btn_radio_material_anim = 0x7;
        public static int abc_cab_background_internal_bg = 0x8;
        public static int abc_cab_background_top_material = 0x9;
        public static int abc_cab_background_top_mtrl_alpha = 0xa;
        public static int abc_dialog_material_background = 0xb;
        public static int abc_edit_text_material = 0xc;
        public static int abc_ic_commit_search_api_mtrl_alpha = 0xd;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 0xe;
        public static int abc_ic_menu_cut_mtrl_alpha = 0xf;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 0x10;
        public static int abc_ic_menu_selectall_mtrl_alpha = 0x11;
        public static int abc_ic_menu_share_mtrl_alpha = 0x12;
        public static int abc_list_divider_mtrl_alpha = 0x13;
        public static int abc_menu_hardkey_panel_mtrl_mult = 0x14;
        public static int abc_popup_background_mtrl_mult = 0x15;
        public static int abc_ratingbar_indicator_material = 0x16;
        public static int abc_ratingbar_material = 0x17;
        public static int abc_ratingbar_small_material = 0x18;
        public static int abc_seekbar_thumb_material = 0x19;
        public static int abc_seekbar_tick_mark_material = 0x1a;
        public static int abc_seekbar_track_material = 0x1b;
        public static int abc_spinner_mtrl_am_alpha = 0x1c;
        public static int abc_spinner_textfield_background_material = 0x1d;
        public static int abc_star_black_48dp = 0x1e;
        public static int abc_star_half_black_48dp = 0x1f;
        public static int abc_switch_thumb_material = 0x20;
        public static int abc_switch_track_mtrl_alpha = 0x21;
        public static int abc_tab_indicator_material = 0x22;
        public static int abc_text_cursor_material = 0x23;
        public static int abc_text_select_handle_left_mtrl = 0x24;
        public static int abc_text_select_handle_middle_mtrl = 0x25;
        public static int abc_text_select_handle_right_mtrl = 0x26;
        public static int abc_textfield_activated_mtrl_alpha = 0x27;
        public static int abc_textfield_default_mtrl_alpha = 0x28;
        public static int abc_textfield_search_activated_mtrl_alpha = 0x29;
        public static int abc_textfield_search_default_mtrl_alpha = 0x2a;
        public static int abc_textfield_search_material = 0x2b;

        private drawable() {
        }
    }
}
