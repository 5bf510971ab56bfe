/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the keys of the web view's navigation bar settings.
 */
package jp.co.sysalia.mscore.ui.hybrid;

public class MSNavigationBarView {
    public static final String TITLE_BACKGROUND_COLOR_KEY = "title_background_color";
    public static final String TITLE_TEXT_COLOR_KEY = "title_text_color";
    public static final String TITLE_TEXT_KEY = "title_text";
    public static final String LEFT_BUTTON_TEXT_KEY = "left_button_text";
    public static final String LEFT_BUTTON_TEXT_COLOR_KEY = "left_button_text_color";
}
