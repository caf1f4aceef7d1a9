package androidx.coordinatorlayout;

public final class R {

    private R() {}

    public static final class attr {

        public static final int keylines = 2130969231;
        public static final int layout_anchor = 2130969242;
        public static final int layout_anchorGravity = 2130969243;
        public static final int layout_behavior = 2130969244;
        public static final int layout_dodgeInsetEdges = 2130969293;
        public static final int layout_insetEdge = 2130969303;
        public static final int layout_keyline = 2130969304;
        public static final int statusBarBackground = 2130969690;
        public static final int coordinatorLayoutStyle = 2130968926;

        private attr() {}
    }

    public static final class styleable {

        public static final int[] CoordinatorLayout = {2130969231, 2130969690};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130969242, 2130969243, 2130969244, 2130969293, 2130969303, 2130969304};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;

        private styleable() {}
    }

    public static final class id {

        public static final int bottom = 2131361902;
        public static final int end = 2131361991;
        public static final int left = 2131362122;
        public static final int none = 2131362205;
        public static final int right = 2131362246;
        public static final int start = 2131362329;
        public static final int top = 2131362379;

        private id() {}
    }

    public static final class style {

        public static final int Widget_Support_CoordinatorLayout = 2131952817;

        private style() {}
    }
}
