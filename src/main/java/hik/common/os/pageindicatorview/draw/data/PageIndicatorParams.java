package hik.common.os.pageindicatorview.draw.data;

import hik.common.os.pageindicatorview.animation.type.AnimationType;

/**
 * Mutable holder of the indicator's settings and drawing state. No setter validates, clamps or
 * cross-checks its value. A count of zero, a negative radius, or a selected position beyond count
 * are all stored as given.
 */
@SuppressWarnings("unused")
public class PageIndicatorParams {

    private int radius;
    private int padding;
    private float scaleFactor;
    private int unselectedColor;
    private int selectedColor;
    private int strokeWidth;
    private int count;
    private int selectedPosition;
    private int selectingPosition;
    private int lastSelectedPosition;
    /**
     * Starts at 3, not 0, until setVisibleCount is called.
     */
    private int visibleCount = 3;
    /**
     * Starts at -1, while every other position field starts at 0. That keeps an unset pending
     * position apart from a real first position.
     */
    private int pendingPosition = -1;
    private int animationDuration;
    private int interactionDelay;
    private int progress;
    private int leftPosition;
    private int rightPosition;
    /**
     * Stored exactly as set. Nothing here checks that endTime is not earlier than startTime.
     */
    private long startTime;
    private long endTime;
    private boolean interactiveAnimation;
    private boolean autoVisibility;
    private boolean fadeOnIdle;
    private boolean animating;
    private boolean hideOnSingle;
    private Orientation orientation;
    private RtlMode rtlMode;
    private AnimationType animationType;

    public int getRadius() {
        return radius;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setRtlMode(RtlMode rtlMode) {
        this.rtlMode = rtlMode;
    }

    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setFadeOnIdle(boolean fadeOnIdle) {
        this.fadeOnIdle = fadeOnIdle;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHideOnSingle(boolean hideOnSingle) {
        this.hideOnSingle = hideOnSingle;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setSelectingPosition(int selectingPosition) {
        this.selectingPosition = selectingPosition;
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public void setInteractionDelay(int interactionDelay) {
        this.interactionDelay = interactionDelay;
    }

    public int getInteractionDelay() {
        return interactionDelay;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isInteractiveAnimation() {
        return interactiveAnimation;
    }

    public void setLeftPosition(int leftPosition) {
        this.leftPosition = leftPosition;
    }

    public boolean isAutoVisibility() {
        return autoVisibility;
    }

    public void setRightPosition(int rightPosition) {
        this.rightPosition = rightPosition;
    }

    public boolean isFadeOnIdle() {
        return fadeOnIdle;
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    public boolean isAnimating() {
        return animating;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public int getProgress() {
        return progress;
    }

    public int getLeftPosition() {
        return leftPosition;
    }

    public int getRightPosition() {
        return rightPosition;
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    /**
     * Replaces a null orientation with HORIZONTAL and stores it, so this getter never returns
     * null. A later setOrientation(null) is therefore undone on the next read.
     */
    public Orientation getOrientation() {
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }

    /**
     * Same lazy default as getOrientation. A null animation type becomes NONE and is kept in the
     * field.
     */
    public AnimationType getAnimationType() {
        if (animationType == null) {
            animationType = AnimationType.NONE;
        }
        return animationType;
    }

    /**
     * Same lazy default. A null mode becomes Off and is written back, so this getter never returns
     * null.
     */
    public RtlMode getRtlMode() {
        if (rtlMode == null) {
            rtlMode = RtlMode.Off;
        }
        return rtlMode;
    }
}
