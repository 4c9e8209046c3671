package com.bumptech.glide;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class id {
        public static int glide_custom_view_target_tag = 0x7f09041d;

        private id() {
        }
    }
}
