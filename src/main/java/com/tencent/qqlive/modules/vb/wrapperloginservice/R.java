package com.tencent.qqlive.modules.vb.wrapperloginservice;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130903455;
        public static final int fontProviderAuthority = 2130903457;
        public static final int fontProviderCerts = 2130903458;
        public static final int fontProviderFetchStrategy = 2130903459;
        public static final int fontProviderFetchTimeout = 2130903460;
        public static final int fontProviderPackage = 2130903461;
        public static final int fontProviderQuery = 2130903462;
        public static final int fontStyle = 2130903464;
        public static final int fontWeight = 2130903466;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034350;
        public static final int notification_icon_bg_color = 2131034351;
        public static final int notification_material_background_media_default_color = 2131034352;
        public static final int primary_text_default_material_dark = 2131034360;
        public static final int ripple_material_light = 2131034368;
        public static final int secondary_text_default_material_dark = 2131034370;
        public static final int secondary_text_default_material_light = 2131034371;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099741;
        public static final int compat_button_inset_vertical_material = 2131099742;
        public static final int compat_button_padding_horizontal_material = 2131099743;
        public static final int compat_button_padding_vertical_material = 2131099744;
        public static final int compat_control_corner_material = 2131099745;
        public static final int notification_action_icon_size = 2131100140;
        public static final int notification_action_text_size = 2131100141;
        public static final int notification_big_circle_margin = 2131100142;
        public static final int notification_content_margin_start = 2131100143;
        public static final int notification_large_icon_height = 2131100144;
        public static final int notification_large_icon_width = 2131100145;
        public static final int notification_main_column_padding_top = 2131100146;
        public static final int notification_media_narrow_margin = 2131100147;
        public static final int notification_right_icon_size = 2131100148;
        public static final int notification_right_side_padding_top = 2131100149;
        public static final int notification_small_icon_background_padding = 2131100150;
        public static final int notification_small_icon_size_as_large = 2131100151;
        public static final int notification_subtext_size = 2131100152;
        public static final int notification_top_pad = 2131100153;
        public static final int notification_top_pad_large_text = 2131100154;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165389;
        public static final int notification_bg = 2131165390;
        public static final int notification_bg_low = 2131165391;
        public static final int notification_bg_low_normal = 2131165392;
        public static final int notification_bg_low_pressed = 2131165393;
        public static final int notification_bg_normal = 2131165394;
        public static final int notification_bg_normal_pressed = 2131165395;
        public static final int notification_icon_background = 2131165396;
        public static final int notification_template_icon_bg = 2131165397;
        public static final int notification_template_icon_low_bg = 2131165398;
        public static final int notification_tile_bg = 2131165399;
        public static final int notify_panel_notification_icon_bg = 2131165400;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230770;
        public static final int action_container = 2131230781;
        public static final int action_divider = 2131230783;
        public static final int action_image = 2131230784;
        public static final int action_text = 2131230790;
        public static final int actions = 2131230791;
        public static final int async = 2131230809;
        public static final int blocking = 2131230823;
        public static final int cancel_action = 2131230832;
        public static final int chronometer = 2131230860;
        public static final int end_padder = 2131230951;
        public static final int forever = 2131230977;
        public static final int icon = 2131231021;
        public static final int icon_group = 2131231024;
        public static final int info = 2131231033;
        public static final int italic = 2131231036;
        public static final int line1 = 2131231055;
        public static final int line3 = 2131231056;
        public static final int media_actions = 2131231095;
        public static final int normal = 2131231148;
        public static final int notification_background = 2131231150;
        public static final int notification_main_column = 2131231151;
        public static final int notification_main_column_container = 2131231152;
        public static final int right_icon = 2131231215;
        public static final int right_side = 2131231216;
        public static final int status_bar_latest_event_content = 2131231294;
        public static final int text = 2131231322;
        public static final int text2 = 2131231323;
        public static final int time = 2131231338;
        public static final int title = 2131231340;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int status_bar_notification_info_maxnum = 2131296276;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427454;
        public static final int notification_action_tombstone = 2131427455;
        public static final int notification_media_action = 2131427456;
        public static final int notification_media_cancel_action = 2131427457;
        public static final int notification_template_big_media = 2131427458;
        public static final int notification_template_big_media_custom = 2131427459;
        public static final int notification_template_big_media_narrow = 2131427460;
        public static final int notification_template_big_media_narrow_custom = 2131427461;
        public static final int notification_template_custom_big = 2131427462;
        public static final int notification_template_icon_group = 2131427463;
        public static final int notification_template_lines_media = 2131427464;
        public static final int notification_template_media = 2131427465;
        public static final int notification_template_media_custom = 2131427466;
        public static final int notification_template_part_chronometer = 2131427467;
        public static final int notification_template_part_time = 2131427468;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131558427;
        public static final int status_bar_notification_info_overflow = 2131558580;

        private string() {
        }
    }

    public static final class style {
        public static final int BlackTransparent = 2131624167;
        public static final int TextAppearance_Compat_Notification = 2131624307;
        public static final int TextAppearance_Compat_Notification_Info = 2131624308;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624309;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624310;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624311;
        public static final int TextAppearance_Compat_Notification_Media = 2131624312;
        public static final int TextAppearance_Compat_Notification_Time = 2131624313;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624314;
        public static final int TextAppearance_Compat_Notification_Title = 2131624315;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624316;
        public static final int Widget_Compat_NotificationActionContainer = 2131624554;
        public static final int Widget_Compat_NotificationActionText = 2131624555;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903455, 2130903464, 2130903465, 2130903466, 2130904174};

        private styleable() {
        }
    }
}
