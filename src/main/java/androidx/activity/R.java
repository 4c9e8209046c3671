package androidx.activity;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class id {
        public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0903eb;
        public static int report_drawn = 0x7f0903ec;

        private id() {
        }
    }
}
