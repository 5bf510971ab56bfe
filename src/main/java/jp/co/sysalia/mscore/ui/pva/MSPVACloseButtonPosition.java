package jp.co.sysalia.mscore.ui.pva;

import jp.co.sysalia.android.StringUtil;

public class MSPVACloseButtonPosition {
	/* Method to get the close button position from the VAST response, upper right by default */
	public static String getCloseButtonPosition() {
		String position = MSPVAVast.getVastResponse().getString("CloseButtonPosition");
		// An empty value falls back to upper_right; any other string is returned as is, without
		// checking that it is a known position.
		if (StringUtil.empty(position)) {
			return "upper_right";
		}
		return position;
	}

	/* Method to get the video end close button position from the VAST response, lower right by default */
	public static String getVideoEndCloseButtonPosition() {
		String position = MSPVAVast.getVastResponse().getString("VideoEndCloseButtonPosition");
		if (StringUtil.empty(position)) {
			return "lower_right";
		}
		return position;
	}
}
