package androidx.fragment;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class id {
        public static int fragment_container_view_tag = 0x7f090418;
        public static int special_effects_controller_view_tag = 0x7f090419;
        public static int visible_removing_fragment_view_tag = 0x7f09041a;

        private id() {
        }
    }
}
