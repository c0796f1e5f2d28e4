package hik.common.hi.core.function;

public final class R {

    public static final class styleable {

        public static final int SkinBackgroundHelper_android_background = 0;

        public static final int[] SkinBackgroundHelper = {
                android.R.attr.background
        };

        public static final int SkinCompatImageView_android_src = 0;

        public static final int SkinCompatImageView_srcCompat = 1;

        public static final int[] SkinCompatImageView = {
                android.R.attr.src,
                hik.common.hi.core.function.R.attr.srcCompat
        };

        public static final int SkinCompatProgressBar_android_indeterminateDrawable = 0;

        public static final int SkinCompatProgressBar_android_progressDrawable = 1;

        public static final int[] SkinCompatProgressBar = {
                android.R.attr.indeterminateDrawable,
                android.R.attr.progressDrawable
        };

        public static final int SkinCompatTextHelper_android_textAppearance = 0;

        public static final int SkinCompatTextHelper_android_drawableTop = 1;

        public static final int SkinCompatTextHelper_android_drawableBottom = 2;

        public static final int SkinCompatTextHelper_android_drawableLeft = 3;

        public static final int SkinCompatTextHelper_android_drawableRight = 4;

        public static final int SkinCompatTextHelper_android_drawableStart = 5;

        public static final int SkinCompatTextHelper_android_drawableEnd = 6;

        public static final int[] SkinCompatTextHelper = {
                android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft,
                android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd
        };

        public static final int[] SkinTextAppearance = {
                android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
                android.R.attr.textColorHint,

                //阴影
                android.R.attr.shadowColor,
                android.R.attr.shadowDx,
                android.R.attr.shadowDy,
                android.R.attr.shadowRadius,
                hik.common.hi.core.function.R.attr.textAllCaps
        };

        public static final int SkinTextAppearance_android_textSize = 0;

        public static final int SkinTextAppearance_android_typeface = 1;

        public static final int SkinTextAppearance_android_textStyle = 2;

        public static final int SkinTextAppearance_android_textColor = 3;

        public static final int SkinTextAppearance_android_textColorHint = 4;

        public static final int SkinTextAppearance_android_shadowColor = 5;

        public static final int SkinTextAppearance_android_shadowDx = 6;

        public static final int SkinTextAppearance_android_shadowDy = 7;

        public static final int SkinTextAppearance_android_shadowRadius = 8;

        public static final int SkinTextAppearance_textAllCaps = 9;

        private styleable() {
        }
    }

    public static final class attr {
        public static final int srcCompat = 0x7f03021b;

        public static final int textAllCaps = 0x7f03024b;

        private attr() {
        }
    }
}
