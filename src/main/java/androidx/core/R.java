package androidx.core;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class id {
        public static int accessibility_custom_action_0 = 0x7f0903ed;
        public static int accessibility_custom_action_1 = 0x7f0903ee;
        public static int accessibility_custom_action_10 = 0x7f0903ef;
        public static int accessibility_custom_action_11 = 0x7f0903f0;
        public static int accessibility_custom_action_12 = 0x7f0903f1;
        public static int accessibility_custom_action_13 = 0x7f0903f2;
        public static int accessibility_custom_action_14 = 0x7f0903f3;
        public static int accessibility_custom_action_15 = 0x7f0903f4;
        public static int accessibility_custom_action_16 = 0x7f0903f5;
        public static int accessibility_custom_action_17 = 0x7f0903f6;
        public static int accessibility_custom_action_18 = 0x7f0903f7;
        public static int accessibility_custom_action_19 = 0x7f0903f8;
        public static int accessibility_custom_action_2 = 0x7f0903f9;
        public static int accessibility_custom_action_20 = 0x7f0903fa;
        public static int accessibility_custom_action_21 = 0x7f0903fb;
        public static int accessibility_custom_action_22 = 0x7f0903fc;
        public static int accessibility_custom_action_23 = 0x7f0903fd;
        public static int accessibility_custom_action_24 = 0x7f0903fe;
        public static int accessibility_custom_action_25 = 0x7f0903ff;
        public static int accessibility_custom_action_26 = 0x7f090400;
        public static int accessibility_custom_action_27 = 0x7f090401;
        public static int accessibility_custom_action_28 = 0x7f090402;
        public static int accessibility_custom_action_29 = 0x7f090403;
        public static int accessibility_custom_action_3 = 0x7f090404;
        public static int accessibility_custom_action_30 = 0x7f090405;
        public static int accessibility_custom_action_31 = 0x7f090406;
        public static int accessibility_custom_action_4 = 0x7f090407;
        public static int accessibility_custom_action_5 = 0x7f090408;
        public static int accessibility_custom_action_6 = 0x7f090409;
        public static int accessibility_custom_action_7 = 0x7f09040a;
        public static int accessibility_custom_action_8 = 0x7f09040b;
        public static int accessibility_custom_action_9 = 0x7f09040c;
        public static int tag_accessibility_actions = 0x7f09040d;
        public static int tag_accessibility_heading = 0x7f09040e;
        public static int tag_accessibility_pane_title = 0x7f09040f;
        public static int tag_on_apply_window_listener = 0x7f090410;
        public static int tag_on_receive_content_listener = 0x7f090411;
        public static int tag_on_receive_content_mime_types = 0x7f090412;
        public static int tag_screen_reader_focusable = 0x7f090413;
        public static int tag_state_description = 0x7f090414;
        public static int tag_unhandled_key_event_manager = 0x7f090415;
        public static int tag_unhandled_key_listeners = 0x7f090416;
        public static int tag_window_insets_animation_callback = 0x7f090417;

        private id() {
        }
    }
}
