package jp.co.evvatec.android.ads;

public final class R {
	private R() {}

	public static final class id {
		private id() {}

		public static final int ad_container1000 = 0x7f0a0046;
		public static final int nend_native_ad = 0x7f0a0183;
		public static final int nend_native_ad_bg = 0x7f0a0184;
		public static final int nend_native_ad_content = 0x7f0a0185;
		public static final int nend_native_ad_image = 0x7f0a0186;
		public static final int nend_native_ad_pr = 0x7f0a0187;
		public static final int nend_native_ad_promotion_name = 0x7f0a0188;
		public static final int nend_native_ad_title = 0x7f0a0189;
	}

	public static final class layout {
		private layout() {}

		public static final int nend_native_ad_layout = 0x7f0d0057;
		public static final int polymo_rect_movie_reward_ad_layout = 0x7f0d0067;
	}

	public static final class raw {
		private raw() {}

		public static final int native_ad_style = 0x7f110001;
	}
}
