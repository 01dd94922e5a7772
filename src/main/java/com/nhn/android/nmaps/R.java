package com.nhn.android.nmaps;

public final class R {

    public static final class attr {
        public static final int buttonSize = 0x7f02003a;
        public static final int circleCrop = 0x7f020041;
        public static final int colorScheme = 0x7f020050;
        public static final int imageAspectRatio = 0x7f020076;
        public static final int imageAspectRatioAdjust = 0x7f020077;
        public static final int scopeUris = 0x7f0200af;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 0x7f04002f;
        public static final int common_google_signin_btn_text_dark = 0x7f040030;
        public static final int common_google_signin_btn_text_dark_default = 0x7f040031;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f040032;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f040033;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f040034;
        public static final int common_google_signin_btn_text_light = 0x7f040035;
        public static final int common_google_signin_btn_text_light_default = 0x7f040036;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f040037;
        public static final int common_google_signin_btn_text_light_focused = 0x7f040038;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f040039;
        public static final int common_plus_signin_btn_text_dark = 0x7f04003a;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f04003b;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f04003c;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f04003d;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f04003e;
        public static final int common_plus_signin_btn_text_light = 0x7f04003f;
        public static final int common_plus_signin_btn_text_light_default = 0x7f040040;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f040041;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f040042;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f040043;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f060090;
        public static final int common_google_signin_btn_icon_dark = 0x7f060091;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f060092;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f060093;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f060094;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f060095;
        public static final int common_google_signin_btn_icon_light = 0x7f060096;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f060097;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f060098;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f060099;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f06009a;
        public static final int common_google_signin_btn_text_dark = 0x7f06009b;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f06009c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f06009d;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f06009e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f06009f;
        public static final int common_google_signin_btn_text_light = 0x7f0600a0;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0600a1;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0600a2;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0600a3;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0600a4;
        public static final int common_ic_googleplayservices = 0x7f0600a5;
        public static final int common_plus_signin_btn_icon_dark = 0x7f0600a6;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0600a7;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0600a8;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0600a9;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0600aa;
        public static final int common_plus_signin_btn_icon_light = 0x7f0600ab;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f0600ac;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f0600ad;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f0600ae;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f0600af;
        public static final int common_plus_signin_btn_text_dark = 0x7f0600b0;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0600b1;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0600b2;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f0600b3;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0600b4;
        public static final int common_plus_signin_btn_text_light = 0x7f0600b5;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0600b6;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0600b7;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f0600b8;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0600b9;
        public static final int library_btn_navermap_bg = 0x7f0600cc;
        public static final int library_btn_navermap_bg_pressed = 0x7f0600cd;
        public static final int library_naver_logo = 0x7f0600ce;
        public static final int mapbg_blank = 0x7f0600d2;
        public static final int selector_btn_navermap_bg = 0x7f0600f8;
    }

    public static final class id {
        public static final int adjust_height = 0x7f07001b;
        public static final int adjust_width = 0x7f07001c;
        public static final int auto = 0x7f07001f;
        public static final int dark = 0x7f07003e;
        public static final int icon_only = 0x7f070053;
        public static final int light = 0x7f070069;
        public static final int none = 0x7f070087;
        public static final int normal = 0x7f070088;
        public static final int standard = 0x7f0700b9;
        public static final int wide = 0x7f0700d6;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080003;
    }

    public static final class string {
        public static final int app_name = 0x7f0b001f;
        public static final int common_google_play_services_api_unavailable_text = 0x7f0b0020;
        public static final int common_google_play_services_enable_button = 0x7f0b0021;
        public static final int common_google_play_services_enable_text = 0x7f0b0022;
        public static final int common_google_play_services_enable_title = 0x7f0b0023;
        public static final int common_google_play_services_install_button = 0x7f0b0024;
        public static final int common_google_play_services_install_text_phone = 0x7f0b0025;
        public static final int common_google_play_services_install_text_tablet = 0x7f0b0026;
        public static final int common_google_play_services_install_title = 0x7f0b0027;
        public static final int common_google_play_services_invalid_account_text = 0x7f0b0028;
        public static final int common_google_play_services_invalid_account_title = 0x7f0b0029;
        public static final int common_google_play_services_network_error_text = 0x7f0b002a;
        public static final int common_google_play_services_network_error_title = 0x7f0b002b;
        public static final int common_google_play_services_notification_ticker = 0x7f0b002c;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f0b0031;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f0b0032;
        public static final int common_google_play_services_unknown_issue = 0x7f0b0033;
        public static final int common_google_play_services_unsupported_text = 0x7f0b0034;
        public static final int common_google_play_services_unsupported_title = 0x7f0b0035;
        public static final int common_google_play_services_update_button = 0x7f0b0036;
        public static final int common_google_play_services_update_text = 0x7f0b0037;
        public static final int common_google_play_services_update_title = 0x7f0b0038;
        public static final int common_google_play_services_updating_text = 0x7f0b0039;
        public static final int common_google_play_services_updating_title = 0x7f0b003a;
        public static final int common_open_on_phone = 0x7f0b003c;
        public static final int common_signin_button_text = 0x7f0b003d;
        public static final int common_signin_button_text_long = 0x7f0b003e;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {0x7f020041, 0x7f020076, 0x7f020077};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {0x7f02003a, 0x7f020050, 0x7f0200af};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
