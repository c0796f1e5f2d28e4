package hik.common.os.hikcentral.widget.timebar;

import android.view.ScaleGestureDetector;

import java.util.HashMap;
import java.util.Map;

/**
 * 录像缩放逻辑
 */
class ScaleController {
    /**
     * Each scale type has a width window. currentScale moves between the edges of that window
     * while pinching, and crossing an edge switches to the next or previous type.
     */
    private Map<ScaleType, ScaleLevel> levels = new HashMap<>();//不同刻度的等级
    private ScaleType currentType = ScaleType.ONE;//当前刻度类型
    private float currentScale;//当前范围跨度
    private float timePerPixel;//每像素对应的毫秒数
    /**
     * initLevels reads this before the constructor assigns the width. So the levels are always
     * built from 200, and the width passed in is never used for them.
     */
    private int baseWidth = 200;//基础宽

    public ScaleController(int width) {
        initLevels();
        baseWidth = width;
        currentType = ScaleType.ONE;
        resetScale();
    }

    /**
     * 正规化缩放
     */
    private void normalizeScale() {
        //超过最大或者最小值，找到相邻一项
        if (currentScale >= currentLevel().getMaxWidth()) {
            ScaleType nextType = nextType();
            if (nextType != null) {
                ScaleLevel nextLevel = getLevel(nextType);
                long span = currentLevel().getSpanSeconds();
                long nextSpan = nextLevel.getSpanSeconds();
                // The integer ratio of spans keeps time per pixel continuous. Going from ONE to
                // HALF with 400 px gives 3600/1800 = 2, so the scale becomes 200 px and there are
                // still 4500 ms per px.
                currentScale /= (int) (span / nextSpan);
                timePerPixel = 1000L * nextLevel.getSpanSeconds() / currentScale;
                currentType = nextType;
            } else {
                currentScale = currentLevel().getMaxWidth();
                timePerPixel = 1000L * currentLevel().getSpanSeconds() / currentScale;
                return;
            }
        }
        if (currentScale <= currentLevel().getMinWidth()) {
            ScaleType previousType = previousType();
            if (previousType != null) {
                ScaleLevel previousLevel = getLevel(previousType);
                long span = currentLevel().getSpanSeconds();
                long prevSpan = previousLevel.getSpanSeconds();
                // Going back to the coarser level multiplies by the span ratio. For QUARTER to
                // HALF, 900 s to 1800 s, the factor is 2.
                currentScale *= (int) (prevSpan / span);
                timePerPixel = 1000L * previousLevel.getSpanSeconds() / currentScale;
                currentType = previousType;
                return;
            } else {
                currentScale = currentLevel().getMinWidth();
                timePerPixel = 1000L * currentLevel().getSpanSeconds() / currentScale;
            }
        }
    }

    /**
     * 获取当前刻度等级
     */
    private ScaleLevel currentLevel() {
        return levels.get(currentType);
    }

    /**
     * 初始化刻度等级
     */
    private void initLevels() {
        ScaleLevel levelHour = new ScaleLevel();
        levelHour.setMinWidth(baseWidth);
        levelHour.setMaxWidth(baseWidth * 2);
        levelHour.setSpanSeconds(3600);
        levelHour.setDivisions(4);
        levels.put(ScaleType.ONE, levelHour);

        ScaleLevel levelHalf = new ScaleLevel();
        levelHalf.setMinWidth(baseWidth);
        levelHalf.setMaxWidth(baseWidth * 2);
        levelHalf.setSpanSeconds(30 * 60);
        levelHalf.setDivisions(2);
        levels.put(ScaleType.HALF, levelHalf);

        ScaleLevel levelQuarter = new ScaleLevel();
        levelQuarter.setMinWidth(baseWidth);
        levelQuarter.setMaxWidth(baseWidth * 3);
        levelQuarter.setSpanSeconds(15 * 60);
        levelQuarter.setDivisions(3);
        levels.put(ScaleType.QUARTER, levelQuarter);

        ScaleLevel levelDozen = new ScaleLevel();
        levelDozen.setMinWidth(baseWidth);
        levelDozen.setMaxWidth(baseWidth * 3);
        levelDozen.setSpanSeconds(5 * 60);
        levelDozen.setDivisions(5);
        levels.put(ScaleType.TWELFTH, levelDozen);

        ScaleLevel levelMin = new ScaleLevel();
        // With the base of 200, the Minute level spans 120–160 px for 60 s, which is about 375–500
        // ms per px.
        levelMin.setMinWidth(baseWidth * 3 / 5);
        levelMin.setMaxWidth(baseWidth * 4 / 5);
        levelMin.setSpanSeconds(60);
        levelMin.setDivisions(1);
        levels.put(ScaleType.Minute, levelMin);
    }

    /**
     * 进一档
     */
    private ScaleType previousType() {
        switch (currentType) {
            case ONE:
                return null;
            case HALF:
                return ScaleType.ONE;
            case QUARTER:
                return ScaleType.HALF;
            case TWELFTH:
                return ScaleType.QUARTER;
            case Minute:
                return ScaleType.TWELFTH;
            default:
                return null;
        }
    }

    /**
     * 退一档
     */
    private ScaleType nextType() {
        switch (currentType) {
            case ONE:
                return ScaleType.HALF;
            case HALF:
                return ScaleType.QUARTER;
            case QUARTER:
                return ScaleType.TWELFTH;
            case TWELFTH:
                return ScaleType.Minute;
            default:
                return null;
        }
    }

    /**
     * 重置缩放
     */
    private void resetScale() {
        ScaleLevel level = currentLevel();
        currentScale = level.getMinWidth();
        timePerPixel = 1000L * level.getSpanSeconds() / currentScale;
    }

    /**
     * 获取当前缩放值
     */
    public float getZoomRatio() {
        // This gives pixels per division. For ONE at 200 px with 4 divisions, that is 50.
        return currentScale / getLevel(currentType).getDivisions();
    }

    /**
     * 根据手势缩放
     */
    public void onScale(ScaleGestureDetector detector) {
        currentScale *= detector.getScaleFactor();
        // timePerPixel is updated before normalizing, so it stays right even when no level
        // changes.
        timePerPixel = 1000L * currentLevel().getSpanSeconds() / currentScale;
        normalizeScale();
    }

    /**
     * 设置刻度类型
     *
     * @param type 刻度类型
     */
    public void setScaleType(ScaleType type) {
        currentType = type;

        // Setting Minute starts at its widest point and setting ONE starts at its narrowest. Other
        // types keep the previous currentScale before normalizing.
        if (currentType == ScaleType.Minute) {
            currentScale = currentLevel().getMaxWidth();
        } else if (currentType == ScaleType.ONE) {
            currentScale = currentLevel().getMinWidth();
        }
        normalizeScale();
    }

    /**
     * 获取当前缩放等级的分段时间（秒）
     */
    public long getLevelStep() {
        return currentLevel().getStepSeconds();
    }

    /**
     * 获取刻度等级
     *
     * @param type 刻度类型
     */
    public ScaleLevel getLevel(ScaleType type) {
        return levels.get(type);
    }

    /**
     * 获取当前缩放等级的时间跨度（秒）
     */
    public long getLevelSpan() {
        return currentLevel().getSpanSeconds();
    }

    /**
     * 获取每像素对应的毫秒数
     */
    public float getTimePerPixel() {
        return timePerPixel;
    }
}
