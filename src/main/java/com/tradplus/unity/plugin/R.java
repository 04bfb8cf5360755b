package com.tradplus.unity.plugin;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int native_outer_view = 2131166155;

        public static final int tp_ad_choices_container = 2131166279;

        public static final int tp_layout_ad = 2131166287;

        public static final int tp_mopub_native_main_image = 2131166294;

        public static final int tp_native_ad_choice = 2131166295;

        public static final int tp_native_cta_btn = 2131166297;

        public static final int tp_native_icon_image = 2131166298;

        public static final int tp_native_main_image = 2131166299;

        public static final int tp_native_text = 2131166301;

        public static final int tp_native_title = 2131166302;
    }

    public static final class layout {
        private layout() {
        }

        public static final int tp_native_ad_list_item = 2131362091;
    }
}
