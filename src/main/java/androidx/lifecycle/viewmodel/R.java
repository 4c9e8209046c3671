package androidx.lifecycle.viewmodel;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class id {
        public static int view_tree_view_model_store_owner = 0x7f0903e9;

        private id() {
        }
    }
}
