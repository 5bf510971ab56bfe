package custom.android.res;

public final class R {
    private R() {}

    public static final class drawable {
		private drawable() {}

		public static int amoad_close_btn = 2131230856;
		public static int amoad_close_btn_h = 2131230857;
		public static int amoad_link_btn = 2131230858;
		public static int amoad_link_btn_h = 2131230859;
		public static int amoad_panel = 2131230860;
		public static int amoad_panel_l = 2131230861;
		public static int amoad_panel_l_blue = 2131230862;
		public static int smaad_close = 2131231157;
		public static int smaad_replay = 2131231158;
		public static int trigger_fail_image = 2131231162;
    }

    public static final class id {
		private id() {}

		public static int ap_adview = 2131361927;
		public static int buttonClose = 2131361974;
		public static int buttonComplaint = 2131361975;
		public static int buttonReview = 2131361977;
		public static int iconCellLayout = 2131362102;
		public static int iconMenu = 2131362103;
		public static int nend_native_ad = 2131362319;
		public static int nend_native_ad_bg = 2131362320;
		public static int nend_native_ad_content = 2131362321;
		public static int nend_native_ad_image = 2131362322;
		public static int nend_native_ad_pr = 2131362323;
		public static int nend_native_ad_title = 2131362324;
		public static int pop_btn1 = 2131362354;
		public static int pop_btn2 = 2131362355;
		public static int pop_txtview = 2131362356;
		public static int smaad_video_close = 2131362403;
		public static int smaad_video_endcard = 2131362404;
		public static int smaad_video_endcard_layout = 2131362405;
		public static int smaad_video_replay = 2131362406;
		public static int smaad_video_view = 2131362407;
		public static int smaad_video_view_layout = 2131362408;
		public static int textHeader = 2131362451;
		public static int textHeaderFace = 2131362452;
		public static int textStar = 2131362455;
		public static int textView1 = 2131362457;
		public static int textView2 = 2131362458;
		public static int view1 = 2131362480;
    }

    public static final class integer {
    	private integer() {}
    	
    	public static int google_play_services_version = 2131427334;
    }

    public static final class layout {
		private layout() {}
		
		public static int amoadsdk_framelayout_webview = 2131558433;
		public static int amoadsdk_framelayout_webview_badge_22x22 = 2131558434;
		public static int amoadsdk_framelayout_webview_badge_44x44 = 2131558435;
		public static int amoadsdk_framelayout_webview_badge_88x44 = 2131558436;
		public static int amoadsdk_framelayout_webview_badge_inactive = 2131558437;
		public static int amoadsdk_framelayout_webview_badge_none = 2131558438;
		public static int amoadsdk_popup_unity = 2131558439;
		public static int ast_layout = 2131558453;
		public static int imobile_layout = 2131558467;
		public static int nend_native_ad_layout = 2131558530;
        public static int request_review_dialog_e = 2131558549;
        public static int request_review_dialog_j = 2131558550;
		public static int smaad_video = 2131558555;
    }

    public static final class raw {
		private raw() {}

		public static int native_ad_style = 2131820552;
    }

    public static final class string {
		private string() {}

		public static int app_id = 2131886170;
		public static int smaad_screen_type = 2131886311;
    }
}
