package androidx.recyclerview;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class attr {
        public static int recyclerViewStyle = 0x7f04f300;

        private attr() {
        }
    }

    public static final class styleable {
        public static int[] RecyclerView = {0x010100eb, 0x010100f1, 0x010100c4, 0x7f04f301, 0x7f04f302, 0x7f04f303, 0x7f04f304, 0x7f04f305, 0x7f04f306, 0x7f04f307, 0x7f04f308, 0x7f04f309};
        public static int RecyclerView_android_clipToPadding = 0;
        public static int RecyclerView_android_descendantFocusability = 1;
        public static int RecyclerView_android_orientation = 2;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }
}
