package jp.co.evvatec.physics;

public final class R {

    private R() {
    }

    public static final class id {
        public static int unitySurfaceView = 2131362475;

        private id() {
        }
    }

    public static final class mipmap {
        public static int app_icon = 2131689472;
        public static int app_icon_round = 2131689473;
        public static int ic_launcher_background = 2131689474;
        public static int ic_launcher_foreground = 2131689475;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static int app_banner = 2131230863;
        public static int unity_static_splash = 2131231356;

        private drawable() {
        }
    }

    public static final class style {
        public static int BaseUnityTheme = 2131951812;
        public static int UnityThemeSelector = 2131951941;
        public static int UnityThemeSelector_Translucent = 2131951942;

        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131886171;
        public static int game_view_content_description = 2131886236;

        private string() {
        }
    }
}
