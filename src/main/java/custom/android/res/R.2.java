package custom.android.res;

public final class R {
    private R() {}
    
    public static final class drawable {
        private drawable() {}
        public static final int amoad_close_btn = 2131230809;
        public static final int amoad_close_btn_h = 2131230810;
        public static final int amoad_link_btn = 2131230811;
        public static final int amoad_link_btn_h = 2131230812;
        public static final int amoad_panel = 2131230813;
        public static final int amoad_panel_l = 2131230814;
        public static final int amoad_panel_l_blue = 2131230815;
        public static final int smaad_close = 2131231001;
        public static final int smaad_replay = 2131231002;
        public static final int trigger_fail_image = 2131231005;
    }
    
    public static final class id {
        private id() {}
        public static final int ap_adview = 2131361887;
        public static final int buttonClose = 2131361914;
        public static final int buttonComplaint = 2131361915;
        public static final int buttonReview = 2131361917;
        public static final int iconCellLayout = 2131362071;
        public static final int iconMenu = 2131362072;
        public static final int nend_native_ad = 2131362179;
        public static final int nend_native_ad_bg = 2131362180;
        public static final int nend_native_ad_content = 2131362181;
        public static final int nend_native_ad_image = 2131362182;
        public static final int nend_native_ad_pr = 2131362183;
        public static final int nend_native_ad_title = 2131362185;
        public static final int pop_btn1 = 2131362212;
        public static final int pop_btn2 = 2131362213;
        public static final int pop_txtview = 2131362214;
        public static final int smaad_video_close = 2131362267;
        public static final int smaad_video_endcard = 2131362268;
        public static final int smaad_video_endcard_layout = 2131362269;
        public static final int smaad_video_replay = 2131362270;
        public static final int smaad_video_view = 2131362271;
        public static final int smaad_video_view_layout = 2131362272;
        public static final int textHeader = 2131362319;
        public static final int textHeaderFace = 2131362320;
        public static final int textStar = 2131362323;
        public static final int textView1 = 2131362324;
        public static final int textView2 = 2131362325;
        public static final int view1 = 2131362600;
    }
    
    public static final class integer {
        private integer() {}
        public static final int google_play_services_version = 2131427341;
    }
    
    public static final class layout {
        private layout() {}
        public static final int amoadsdk_framelayout_webview = 2131558437;
        public static final int amoadsdk_framelayout_webview_badge_22x22 = 2131558438;
        public static final int amoadsdk_framelayout_webview_badge_44x44 = 2131558439;
        public static final int amoadsdk_framelayout_webview_badge_88x44 = 2131558440;
        public static final int amoadsdk_framelayout_webview_badge_inactive = 2131558441;
        public static final int amoadsdk_framelayout_webview_badge_none = 2131558442;
        public static final int amoadsdk_popup_unity = 2131558443;
        public static final int ast_layout = 2131558445;
        public static final int imobile_layout = 2131558462;
        public static final int nend_native_ad_layout = 2131558487;
        public static final int request_review_dialog_e = 2131558520;
        public static final int request_review_dialog_j = 2131558521;
        public static final int smaad_video = 2131558525;
    }
    
    public static final class raw {
        private raw() {}
        public static final int native_ad_style = 2131820545;
    }
    
    public static final class string {
        private string() {}
        public static final int app_id = 2131886115;
        public static final int smaad_screen_type = 2131886242;
    }
}
