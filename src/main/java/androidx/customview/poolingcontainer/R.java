package androidx.customview.poolingcontainer;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class id {
        public static int is_pooling_container_tag = 0x7f09041b;
        public static int pooling_container_listener_holder_tag = 0x7f09041c;

        private id() {
        }
    }
}
