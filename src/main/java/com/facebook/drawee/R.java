package com.facebook.drawee;

/** The library's resource ids that its own code reads at run time (an Android build would generate them). */
public final class R {
    private R() {
    }

    public static final class styleable {
        public static int[] GenericDraweeHierarchy = {0x7f04f201, 0x7f04f203, 0x7f04f204, 0x7f04f205, 0x7f04f206, 0x7f04f207, 0x7f04f208, 0x7f04f209, 0x7f04f20a, 0x7f04f20b, 0x7f04f20c, 0x7f04f20d, 0x7f04f20e, 0x7f04f20f, 0x7f04f210, 0x7f04f211, 0x7f04f212, 0x7f04f213, 0x7f04f214, 0x7f04f215, 0x7f04f216, 0x7f04f217, 0x7f04f218, 0x7f04f219, 0x7f04f21a, 0x7f04f21b, 0x7f04f21c, 0x7f04f21d, 0x7f04f21e};
        public static int GenericDraweeHierarchy_actualImageScaleType = 0;
        public static int GenericDraweeHierarchy_backgroundImage = 1;
        public static int GenericDraweeHierarchy_fadeDuration = 2;
        public static int GenericDraweeHierarchy_failureImage = 3;
        public static int GenericDraweeHierarchy_failureImageScaleType = 4;
        public static int GenericDraweeHierarchy_overlayImage = 5;
        public static int GenericDraweeHierarchy_placeholderImage = 6;
        public static int GenericDraweeHierarchy_placeholderImageScaleType = 7;
        public static int GenericDraweeHierarchy_pressedStateOverlayImage = 8;
        public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = 9;
        public static int GenericDraweeHierarchy_progressBarImage = 10;
        public static int GenericDraweeHierarchy_progressBarImageScaleType = 11;
        public static int GenericDraweeHierarchy_retryImage = 12;
        public static int GenericDraweeHierarchy_retryImageScaleType = 13;
        public static int GenericDraweeHierarchy_roundAsCircle = 14;
        public static int GenericDraweeHierarchy_roundBottomEnd = 15;
        public static int GenericDraweeHierarchy_roundBottomLeft = 16;
        public static int GenericDraweeHierarchy_roundBottomRight = 17;
        public static int GenericDraweeHierarchy_roundBottomStart = 18;
        public static int GenericDraweeHierarchy_roundTopEnd = 19;
        public static int GenericDraweeHierarchy_roundTopLeft = 20;
        public static int GenericDraweeHierarchy_roundTopRight = 21;
        public static int GenericDraweeHierarchy_roundTopStart = 22;
        public static int GenericDraweeHierarchy_roundWithOverlayColor = 23;
        public static int GenericDraweeHierarchy_roundedCornerRadius = 24;
        public static int GenericDraweeHierarchy_roundingBorderColor = 25;
        public static int GenericDraweeHierarchy_roundingBorderPadding = 26;
        public static int GenericDraweeHierarchy_roundingBorderWidth = 27;
        public static int GenericDraweeHierarchy_viewAspectRatio = 28;
        public static int[] SimpleDraweeView = {0x7f04f200, 0x7f04f202, 0x7f04f203, 0x7f04f204, 0x7f04f205, 0x7f04f206, 0x7f04f207, 0x7f04f208, 0x7f04f209, 0x7f04f20a, 0x7f04f20b, 0x7f04f20c, 0x7f04f20d, 0x7f04f20e, 0x7f04f20f, 0x7f04f210, 0x7f04f211, 0x7f04f212, 0x7f04f213, 0x7f04f214, 0x7f04f215, 0x7f04f216, 0x7f04f217, 0x7f04f218, 0x7f04f219, 0x7f04f21a, 0x7f04f21b, 0x7f04f21c, 0x7f04f21d, 0x7f04f21e};
        public static int SimpleDraweeView_actualImageResource = 0;
        public static int SimpleDraweeView_actualImageUri = 1;

        private styleable() {
        }
    }
}
