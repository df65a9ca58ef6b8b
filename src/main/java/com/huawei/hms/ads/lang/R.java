package com.huawei.hms.ads.lang;

public final class R {
    private R() {
    }

    /**
     * color
     */
    public static final class color {
        public static final int hiad_activie_app_desc_color = 0x7f040049;
        public static final int hiad_open_btn_normal_bg = 0x7f04007a;
        public static final int hiad_open_btn_pressed_bg = 0x7f04007b;
        public static final int hiad_whythisad_root_bg = 0x7f04008e;
        public static final int emui_color_bg = 0x7f040031;

        private color() {
        }
    }
}
