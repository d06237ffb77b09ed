package com.welrenex.android_lib;

public final class R {

    private R() {}

    public static final class drawable {
        public static final int progress_background = 0x7f070219;

        public static final int mintegral_native_banner_cta = 0x7f0701f3;


        private drawable() {}
    }

    public static final class id {
        public static final int progressbar1 = 0x7f080334;
        public static final int progress_percent = 0x7f080243;

        public static final int iqlogo = 0x7f0802a6;
        public static final int text_view = 0x7f0801b1;
        public static final int title_view = 0x7f080022;
        public static final int icon_image = 0x7f0802f4;
        public static final int main_content = 0x7f080335;
        public static final int body_holder = 0x7f0802ce;
        public static final int bottom_holder = 0x7f0802d0;
        public static final int call_holder = 0x7f080024;
        public static final int call_to_action_view = 0x7f080025;
        public static final int icon_holder = 0x7f0802f2;
        public static final int content_holder = 0x7f080034;
        public static final int appinstall_app_icon = 0x7f0802fc;
        public static final int appinstall_body = 0x7f0802f8;
        public static final int appinstall_call_to_action = 0x7f0802f9;
        public static final int appinstall_headline = 0x7f0802fd;
        public static final int appinstall_image = 0x7f0802f6;
        public static final int appinstall_media = 0x7f0802fa;
        public static final int appinstall_price = 0x7f0802fb;
        public static final int appinstall_stars = 0x7f0802f7;
        public static final int appinstall_store = 0x7f0802fe;
        public static final int contentad_call_to_action = 0x7f0803ae;
        public static final int contentad_headline = 0x7f0803af;
        public static final int contentad_body = 0x7f0803b0;
        public static final int contentad_advertiser = 0x7f0803b1;
        public static final int contentad_logo = 0x7f0803ad;
        public static final int contentad_image = 0x7f0803ac;
        public static final int videoView = 0x7f080302;
        public static final int activity_hypr_mediate_test_mode = 0x7f080196;

        public static final int mintegral_banner_rl_root = 0x7f080495;
        public static final int mintegral_banner_iv_icon = 0x7f08048d;
        public static final int mintegral_banner_tv_title = 0x7f0804c2;
        public static final int mintegral_banner_tv_app_desc = 0x7f080483;
        public static final int mintegral_banner_tv_cta = 0x7f08046c;


        public static final int privacy_icon_image = 0x7f0801a3;
        public static final int privacy_call_to_action_view = 0x7f0801a4;


        private id() {}
    }

    public static final class layout
    {

        public static final int mintegral_banner = 0x7f0b00f6;

        public static final int download_progress_banner = 0x7f0b0106;
        public static final int download_progress = 0x7f0b0105;
        public static final int ad_content = 0x7f0b0162;
        public static final int ad_app_install = 0x7f0b0161;
        public static final int ad_content_inmobi = 0x7f0b0163;
        public static final int native_static_ad = 0x7f0b007b;
        public static final int flurry_med_recrt = 0x7f0b0104;
        public static final int flurry_banner = 0x7f0b0103;
        public static final int activity_hypr_mediate_test_mode = 0x7f0b012a;

        private layout() {}
    }

    public static final class mipmap {

        public static final int privacy_icon = 0x7f0d0000;

        private mipmap() {}
    }

    public static final class color {

        public static final int gray_color = 0x7f05000a;
        public static final int red_color = 0x7f050013;
        public static final int white_color = 0x7f05020c;
        public static final int white = 0x7f05020b;
        public static final int black = 0x7f050275;
        public static final int continue_click = 0x7f05014b;
        public static final int view_color = 0x7f0501e9;
        public static final int btn_div = 0x7f050121;
        public static final int green = 0x7f05011b;

        private color() {}
    }

    public static final class string {
        public static final int MSG_PLEASE_FILL_IN_ALL_FIELDS = 0x7f100403;
        public static final int MSG_PLEASE_WAIT = 0x7f100404;

        public static final int hello_world = 0x7f1003b0;
        public static final int action_settings = 0x7f10033c;
        public static final int app_name = 0x7f100020;
        public static final int welrenex_native_default_cta_text = 0x7f100349;
        public static final int SUBMIT = 0x7f10042e;
        public static final int share = 0x7f100443;
        public static final int percent_sign = 0x7f1002d2;

        private string() {}
    }

    public static final class style {


        public static final int ProgressHUD = 0x7f1101f5;
        public static final int AppTheme = 0x7f110067;
        public static final int AppBaseTheme = 0x7f1101f9;


        private style() {}
    }
}
