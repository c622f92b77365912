package com.jh.commonlib.precisecontrolinterface;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969144;
        public static final int fontProviderAuthority = 2130969146;
        public static final int fontProviderCerts = 2130969147;
        public static final int fontProviderFetchStrategy = 2130969148;
        public static final int fontProviderFetchTimeout = 2130969149;
        public static final int fontProviderPackage = 2130969150;
        public static final int fontProviderQuery = 2130969151;
        public static final int fontStyle = 2130969152;
        public static final int fontWeight = 2130969153;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100562;
        public static final int notification_icon_bg_color = 2131100563;
        public static final int notification_material_background_media_default_color = 2131100564;
        public static final int primary_text_default_material_dark = 2131100690;
        public static final int ripple_material_light = 2131100763;
        public static final int secondary_text_default_material_dark = 2131100783;
        public static final int secondary_text_default_material_light = 2131100784;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165284;
        public static final int activity_vertical_margin = 2131165288;
        public static final int compat_button_inset_horizontal_material = 2131165349;
        public static final int compat_button_inset_vertical_material = 2131165350;
        public static final int compat_button_padding_horizontal_material = 2131165351;
        public static final int compat_button_padding_vertical_material = 2131165352;
        public static final int compat_control_corner_material = 2131165353;
        public static final int notification_action_icon_size = 2131165951;
        public static final int notification_action_text_size = 2131165952;
        public static final int notification_big_circle_margin = 2131165953;
        public static final int notification_content_margin_start = 2131165954;
        public static final int notification_large_icon_height = 2131165955;
        public static final int notification_large_icon_width = 2131165956;
        public static final int notification_main_column_padding_top = 2131165957;
        public static final int notification_media_narrow_margin = 2131165958;
        public static final int notification_right_icon_size = 2131165959;
        public static final int notification_right_side_padding_top = 2131165960;
        public static final int notification_small_icon_background_padding = 2131165961;
        public static final int notification_small_icon_size_as_large = 2131165962;
        public static final int notification_subtext_size = 2131165963;
        public static final int notification_top_pad = 2131165964;
        public static final int notification_top_pad_large_text = 2131165965;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131234528;
        public static final int notification_bg = 2131234529;
        public static final int notification_bg_low = 2131234530;
        public static final int notification_bg_low_normal = 2131234531;
        public static final int notification_bg_low_pressed = 2131234532;
        public static final int notification_bg_normal = 2131234533;
        public static final int notification_bg_normal_pressed = 2131234534;
        public static final int notification_icon_background = 2131234535;
        public static final int notification_template_icon_bg = 2131234536;
        public static final int notification_template_icon_low_bg = 2131234537;
        public static final int notification_tile_bg = 2131234538;
        public static final int notify_panel_notification_icon_bg = 2131234539;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296373;
        public static final int action_container = 2131296387;
        public static final int action_divider = 2131296392;
        public static final int action_image = 2131296394;
        public static final int action_settings = 2131296405;
        public static final int action_text = 2131296406;
        public static final int actions = 2131296408;
        public static final int async = 2131296571;
        public static final int blocking = 2131296655;
        public static final int cancel_action = 2131296923;
        public static final int chronometer = 2131297182;
        public static final int end_padder = 2131297560;
        public static final int forever = 2131297756;
        public static final int icon = 2131298082;
        public static final int icon_group = 2131298083;
        public static final int info = 2131298276;
        public static final int italic = 2131298331;
        public static final int line1 = 2131298826;
        public static final int line3 = 2131298828;
        public static final int media_actions = 2131299641;
        public static final int normal = 2131299975;
        public static final int notification_background = 2131299978;
        public static final int notification_main_column = 2131299980;
        public static final int notification_main_column_container = 2131299981;
        public static final int right_icon = 2131300954;
        public static final int right_side = 2131300957;
        public static final int status_bar_latest_event_content = 2131301711;
        public static final int text = 2131301935;
        public static final int text2 = 2131301936;
        public static final int time = 2131302061;
        public static final int title = 2131302083;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131428595;
        public static final int notification_action_tombstone = 2131428596;
        public static final int notification_media_action = 2131428597;
        public static final int notification_media_cancel_action = 2131428598;
        public static final int notification_template_big_media = 2131428599;
        public static final int notification_template_big_media_custom = 2131428600;
        public static final int notification_template_big_media_narrow = 2131428601;
        public static final int notification_template_big_media_narrow_custom = 2131428602;
        public static final int notification_template_custom_big = 2131428603;
        public static final int notification_template_icon_group = 2131428604;
        public static final int notification_template_lines_media = 2131428605;
        public static final int notification_template_media = 2131428606;
        public static final int notification_template_media_custom = 2131428607;
        public static final int notification_template_part_chronometer = 2131428608;
        public static final int notification_template_part_time = 2131428609;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131492873;

        private menu() {
        }
    }

    public static final class raw {
        public static final int publicshareinterface_version = 2131623962;

        private raw() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131689549;
        public static final int app_name = 2131689618;
        public static final int hello_world = 2131690378;
        public static final int status_bar_notification_info_overflow = 2131691498;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755394;
        public static final int TextAppearance_Compat_Notification_Info = 2131755395;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755396;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755397;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755398;
        public static final int TextAppearance_Compat_Notification_Media = 2131755399;
        public static final int TextAppearance_Compat_Notification_Time = 2131755400;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755401;
        public static final int TextAppearance_Compat_Notification_Title = 2131755402;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755403;
        public static final int Widget_Compat_NotificationActionContainer = 2131755612;
        public static final int Widget_Compat_NotificationActionText = 2131755613;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int FontFamilyFont_font = 0x00000000;
        public static final int FontFamilyFont_fontStyle = 0x00000001;
        public static final int FontFamilyFont_fontWeight = 0x00000002;
        public static final int[] FontFamily = {2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151};
        public static final int[] FontFamilyFont = {2130969144, 2130969152, 2130969153};

        private styleable() {
        }
    }
}
