package hik.common.os.hikcentral.widget.timebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * 时间轴的UI控件 支持缩放、移动、标记显示
 */
public class TimeBar extends View {

  /**
   * 页面宽度
   */
  private int viewWidth = 0;
  /**
   * 页面高度
   */
  private int viewHeight = 0;
  /**
   * 上次touch事件的横坐标
   */
  private float touchDownX = 0;
  /**
   * 滑动间距不足touchSlop时仍判定为按压事件
   */
  private float touchSlop = 8f;
  /**
   * startSelection, handle dragging and tag clicks call this without a null check, so it must be
   * set before any of them run.
   */
  private TimeBarListener timeBarListener;
  /**
   * 视频段集合（录像段集合）
   */
  private List<CalendarSegment> segments = new LinkedList<>();
  /**
   * 标签
   */
  private List<TimeTag> tags = new LinkedList<>();
  /**
   * 第二行显示的录像段集合
   */
  private List<CalendarSegment> syncSegments = new LinkedList<>();
  /**
   * 时间轴中间线的时间
   */
  private GregorianCalendar middleTime = new GregorianCalendar();
  private Paint paint;
  private Paint middleLinePaint;
  /**
   * 可移动范围的开始时间
   */
  private long rangeStart;
  /**
   * 可移动范围的结束时间
   */
  private long rangeEnd;
  /**
   * 是否隐藏游标时间文字
   */
  private boolean timeLabelHidden = false;
  private TouchMode touchMode = TouchMode.NONE;
  /**
   * 标签时间
   */
  private GregorianCalendar tagTime = new GregorianCalendar();
  private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private TouchRegion touchTracker = new TouchRegion();
  /**
   * 游标时间文字的区域
   */
  private Rect timeLabelBounds = new Rect();
  private Rect tagBounds = new Rect();
  private boolean rangeSelecting = false;
  /**
   * 移动滑块下标
   */
  private int activeHandle = -1;
  /**
   * 所选标签的下标
   */
  private int selectedTagIndex = -1;
  private ScaleController timeScale;
  private Paint maskPaint;
  private ScaleGestureDetector scaleDetector;
  private boolean suppressTouch;
  private TimeBarStyle style;
  private TimeFormatter metrics;
  /**
   * 选择范围的开始时间
   */
  private long selectionStart;
  private long selectionEnd;
  /**
   * 区域限制
   */
  private TimeBarController rangeLimiter;
  /**
   * 是否显示第二行录像段
   */
  private boolean syncEnabled = false;
  /**
   * 请求类型
   */
  private int requestType = -1;

  public TimeBar(Context context) {
    super(context);
    rangeLimiter = new TimeBarController();

    init(context, null);
  }

  public TimeBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    rangeLimiter = new TimeBarController();

    init(context, attrs);
  }

  /**
   * 根据时间获取离中间线的距离
   */
  private float timeToX(long value) {
    // This maps a time to an x position with the middle line at viewWidth/2. For example, with a
    // width of 1000 and 1000 ms per pixel, a time 60 s after middleTime lands at x = 560.
    if (middleTime.getTimeInMillis() > value) {
      return viewWidth / 2
          - (middleTime.getTimeInMillis() - value) / timeScale.getTimePerPixel();
    } else {
      return viewWidth / 2
          + (value - middleTime.getTimeInMillis()) / timeScale.getTimePerPixel();
    }
  }

  /**
   * 文字的高度
   */
  private int textHeight(Paint paint) {
    // Height is measured on a fixed "00:00" sample, so it stays the same whatever text is drawn.
    Rect bounds = new Rect();
    String sampleChar = "00:00";
    paint.getTextBounds(sampleChar, 0, sampleChar.length(), bounds);
    return bounds.height();
  }

  public void setDataSource(TimeBarSource source) {
    rangeLimiter.setSource(source);
  }

  public void setTagDrawableResource(int resId) {
    style.tagDrawable = getResources().getDrawable(resId);
  }

  /**
   * 获取标签的位图
   */
  private Bitmap getTagBitmap(int tagType, boolean isPick) {
    Bitmap bitmap;
    Drawable backgroundDraw;
    // This is the fallback for tag types other than 1, 2 and 3. Every tag drawable must be a
    // BitmapDrawable or this cast throws.
    bitmap = ((BitmapDrawable) style.otherTagNormal).getBitmap();
    if (isPick) {
      switch (tagType) {
        case 1:
          backgroundDraw = style.otherTagSelected;
          break;
        case 2:
          backgroundDraw = style.eventTagSelected;
          break;
        case 3:
          backgroundDraw = style.manualTagSelected;
          break;
        default:
          return bitmap;
      }
    } else {
      switch (tagType) {
        case 1:
          backgroundDraw = style.otherTagNormal;
          break;
        case 2:
          backgroundDraw = style.eventTagNormal;
          break;
        case 3:
          backgroundDraw = style.manualTagNormal;
          break;
        default:
          return bitmap;
      }
    }

    bitmap = ((BitmapDrawable) backgroundDraw).getBitmap();
    return bitmap;
  }

  /**
   * 移动属性的移动距离，与时间的映射
   */
  private void moveTime(float movedX) {
    //换算成毫秒数
    long movedTime = (long) (movedX * timeScale.getTimePerPixel());
    //范围校验
    long newTime = middleTime.getTimeInMillis() - movedTime;
    // Dragging right (positive movedX) moves the time earlier. For example, 10 px at 1000 ms/px is
    // 10 s back. Highlighted type 1 stops one hour before rangeEnd, type 2 one hour after it, and
    // any other type stops at rangeEnd.
    if (style.moveInRange) {
      if (newTime < rangeStart) {
        newTime = rangeStart;
      }
      if (rangeLimiter.findHighlightedType() == 1) {
        if (newTime > rangeEnd - 3600 * 1000) {
          newTime = rangeEnd - 3600 * 1000;
        }
      } else if (rangeLimiter.findHighlightedType() == 2) {
        if (newTime > rangeEnd + 3600 * 1000) {
          newTime = rangeEnd + 3600 * 1000;
        }
      } else {
        if (newTime > rangeEnd) {
          newTime = rangeEnd;
        }
      }
    }

    // onScrolled fires on every processed move; onTimeChanged fires only on release.
    middleTime.setTimeInMillis(newTime);
    if (timeBarListener != null) {
      timeBarListener.onScrolled(newTime);
    }
  }

  /**
   * 初始化样式属性
   */
  private void init(Context context, AttributeSet attributeSet) {
    // 初始化画笔
    paint = new Paint();
    // 初始化标签的时间
    tagTime.setTimeInMillis(System.currentTimeMillis());
    // Only the hour is reset, so minutes, seconds and milliseconds keep the current clock values.
    tagTime.set(Calendar.HOUR_OF_DAY, 0);

    style = new TimeBarStyle(context, attributeSet);
    // TimeBar交互元素度量
    metrics = new TimeFormatter(getContext());
    // 选择框着重画笔
    middleLinePaint = new Paint();
    middleLinePaint.setColor(style.tagAreaColor);
    middleLinePaint.setStyle(Paint.Style.STROKE);
    middleLinePaint.setStrokeWidth(2);
    // 禁用区域遮罩画笔
    maskPaint = new Paint();
    maskPaint.setColor(Color.parseColor("#66000000"));
    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    // 刻度控制
    timeScale = new ScaleController(36);
    // 缩放手势
    scaleDetector = new ScaleGestureDetector(getContext(),
        new ScaleGestureDetector.OnScaleGestureListener() {
          @Override
          public boolean onScale(ScaleGestureDetector detector) {
            timeScale.onScale(detector);
            invalidate();

            return true;
          }

          @Override
          public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
          }

          @Override
          public void onScaleEnd(ScaleGestureDetector detector) {
          }
        });
  }

  /**
   * 绘制标签
   */
  private void drawTags(Canvas canvas, Paint paint) {
    // Tags are hidden while a range is being selected.
    if (rangeSelecting) {
      return;
    }
    for (int i = 0; i < tags.size(); i++) {
      tags.get(i).getStartTime();
      long gmtMillisOfSecond = tags.get(i).getStartStampTime();
      long offstMillisOfSecond = tags.get(i).getStartOffsetTime();

      // 转换为本地时间用来画图
      long localStartTime = gmtMillisOfSecond - (28800000 - offstMillisOfSecond);
      long drawTime;
      // Request type 0 takes the shift from TimeFormatter.toLocalTime; any other type uses
      // rangeLimiter.adjustForDst.
      if (requestType == 0) {
        hik.common.os.hikcentral.widget.timebar.TimeSpan span = hik.common.os.hikcentral.widget.timebar.TimeFormatter
            .toLocalTime(new hik.common.os.hikcentral.widget.timebar.TimeSpan(
                gmtMillisOfSecond, offstMillisOfSecond));
        long offst = 28800000 - span.endTime;
        drawTime = tags.get(i).getStartStampTime() - offst;
      } else {
        drawTime = rangeLimiter.adjustForDst(localStartTime, tags.get(i).getStartOffsetTime());
      }
      float x = timeToX(drawTime);
      int width = metrics.dpToPx(18);
      // The icon is an 18dp square at the top with its left edge on the tag time. hitTestTag and
      // getTagX use the same geometry, so all three must change together.
      RectF dst = new RectF(x, 0, x + width, width);
      int tagType = tags.get(i).getTagType();
      Bitmap bitmap;
      if (selectedTagIndex == i) {// 选中标签
        bitmap = getTagBitmap(tagType, true);
      } else {
        bitmap = getTagBitmap(tagType, false);
      }
      canvas.drawBitmap(bitmap, null, dst, paint);
    }
  }

  /**
   * 按压事件
   */
  private void onTouchDown(MotionEvent event) {
    touchMode = TouchMode.CLICK;
    touchDownX = event.getX();
    touchTracker.press(event.getX(), event.getY());
    // 判断是否按在选择范围两端的滑块上
    if (rangeSelecting) {
      activeHandle = -1;
      // The end handle is hit within 30 px to the right of selectionEnd, and the start handle
      // within 30 px to the left of selectionStart, matching the sides where the handles are
      // drawn.
      if (event.getX() < timeToX(selectionEnd) + 30
          && event.getX() > timeToX(selectionEnd)) {
        activeHandle = 1;
      } else if (event.getX() < timeToX(selectionStart)
          && event.getX() > timeToX(selectionStart) - 30) {
        activeHandle = 0;
      }
    }
  }

  /**
   * 根据横坐标获取时间
   */
  private long xToTime(float x) {
    // This is the inverse of timeToX, truncated to whole milliseconds. It logs on every call,
    // which includes every handle drag step.
    long mMiddleLineTime = middleTime.getTimeInMillis();
    Log.i("TimeBar", "mMiddleLineTime: " + mMiddleLineTime);
    long currentTimeStamp;
    if (viewWidth / 2 > x) {
      currentTimeStamp = mMiddleLineTime
          - (long) ((viewWidth / 2 - x) * timeScale.getTimePerPixel());
    } else {
      currentTimeStamp = mMiddleLineTime
          + (long) ((x - viewWidth / 2) * timeScale.getTimePerPixel());
    }

    return currentTimeStamp;
  }

  /**
   * 绘制选择范围
   */
  private void drawSelection(Canvas canvas, Paint paint) {
    if (!rangeSelecting) {
      return;
    }
    float startX = timeToX(selectionStart);
    float endX = timeToX(selectionEnd);
    // The selection box covers the tag row. Handles sit 5dp outside the range, and the mask starts
    // beyond the handles.
    RectF selectedRange = new RectF(startX, 0, endX, metrics.tagWidth);
    canvas.drawRect(selectedRange, paint);

    Bitmap handleLeft = ((BitmapDrawable) style.tagLeftDrawable).getBitmap();
    Bitmap handleRight = ((BitmapDrawable) style.tagRightDrawable).getBitmap();
    int handleWidth = metrics.dpToPx(5);
    Rect leftRect = new Rect((int) (startX - handleWidth), 0, (int) startX,
        metrics.tagWidth);
    canvas.drawBitmap(handleLeft, null, leftRect, paint);
    Rect rightRect = new Rect((int) endX, 0, (int) endX + handleWidth,
        metrics.tagWidth);
    canvas.drawBitmap(handleRight, null, rightRect, paint);
    // 选择范围外的遮罩
    canvas.drawRect(new RectF(0, 0, startX - handleWidth, metrics.tagWidth),
        maskPaint);
    canvas.drawRect(
        new RectF(endX + handleWidth, 0, viewWidth, metrics.tagWidth),
        maskPaint);

    // With the second row shown, the whole second row is masked during selection.
    if (syncEnabled) {
      RectF rect = new RectF(0, metrics.tagWidth, viewWidth,
          metrics.tagHeightLarge);
      canvas.drawRect(rect, maskPaint);
    }
  }

  private void onTouchUp(MotionEvent event) {
    Calendar mGrego;
    // suppressTouch is set by a zoom, so a drag that ended as a pinch reports nothing here.
    if ((touchMode == TouchMode.MOVE) && !suppressTouch) {
      if ((timeBarListener != null) && (activeHandle == -1)) {
        mGrego = Calendar.getInstance();
        // Listeners always receive an Asia/Shanghai calendar, whatever the device zone.
        mGrego.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        mGrego.setTimeInMillis(middleTime.getTimeInMillis());
        timeBarListener.onTimeChanged(mGrego);
      } else {
        if ((timeBarListener != null) && (activeHandle != -1)) {
          timeBarListener.onRangeSelected(selectionStart, selectionEnd);
        }
      }
    } else if (touchMode == TouchMode.CLICK) {
      // tagBounds keeps whatever drawTagMarker last set; a tap there jumps the middle line to
      // tagTime.
      if (tagBounds.contains((int) event.getX(), (int) event.getY())) {
        middleTime.setTimeInMillis(tagTime.getTimeInMillis());
        mGrego = Calendar.getInstance();
        mGrego.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        mGrego.setTimeInMillis(middleTime.getTimeInMillis());
        if (timeBarListener != null) {
          timeBarListener.onTimeChanged(mGrego);
        }
      } else {
        boolean ishittest = hitTestTag(event);
        if (ishittest) {// 点击的是标签
          timeBarListener.onTagClicked(selectedTagIndex);
        } else {

          // A blank click counts only inside the cursor label area recorded by drawCursor.
          if (touchTracker.isInFirstRect(event.getX(), event.getY())) {
            if (timeBarListener != null) {
              timeBarListener.onBlankClicked();
            }
          }
        }

      }

    }

    // The reset here ends the zoom suppression, so the next gesture starts clean.
    touchMode = TouchMode.NONE;
    suppressTouch = false;
  }

  /**
   * 是否在允许的时间范围
   */
  private boolean isInRange(long mTime) {
    // With moveInRange off, every time counts as in range, so ticks are drawn without limit.
    if (!style.moveInRange) {
      return true;
    }
    return mTime >= rangeStart && mTime <= rangeEnd;

  }

  private String formatTime(long mTime) {
    // A new formatter is built on every call, always HH:mm in Asia/Shanghai.
    SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm");
    labelFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return labelFormat.format(mTime);
  }

  private void drawTagMarker(Canvas canvas, Paint paint) {
    if (!style.showTag) {
      return;
    }
    if (style.tagDrawable != null) {
      // The marker is centered on tagTime, spans from 17dp to 52dp vertically, and is also
      // recorded as touchTracker's second rect.
      long mDiff = middleTime.getTimeInMillis() - tagTime.getTimeInMillis();
      float offset = viewWidth / 2 - mDiff / timeScale.getTimePerPixel();
      Bitmap tagBmp = ((BitmapDrawable) style.tagDrawable).getBitmap();
      int baseHeight = metrics.dpToPx(17);
      int baseWidth = metrics.dpToPx(18);
      int baseHeightMax = metrics.dpToPx(35);
      tagBounds.set((int) offset - baseWidth / 2, baseHeight,
          (int) (offset + baseWidth / 2), baseHeight + baseHeightMax);
      canvas.drawBitmap(tagBmp, null, tagBounds, paint);
      touchTracker.setSecondRect((int) offset - baseWidth / 2, baseHeight,
          (int) (offset + baseWidth / 2), baseHeight + baseHeightMax);
    }
  }

  /**
   * 是否选中标签
   */
  private boolean hitTestTag(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();

    // The first tag in list order whose box contains the point wins. selectedTagIndex is set as a
    // side effect and becomes -1 when nothing is hit.
    for (int i = 0; i < tags.size(); i++) {
      tags.get(i).getStartTime();
      long gmtMillisOfSecond = tags.get(i).getStartStampTime();
      long offstMillisOfSecond = tags.get(i).getStartOffsetTime();
      // 转换为本地时间用来画图
      long localStartTime = gmtMillisOfSecond - (28800000 - offstMillisOfSecond);
      long drawTime;
      if (requestType == 0) {
        hik.common.os.hikcentral.widget.timebar.TimeSpan span = hik.common.os.hikcentral.widget.timebar.TimeFormatter
            .toLocalTime(new hik.common.os.hikcentral.widget.timebar.TimeSpan(
                gmtMillisOfSecond, offstMillisOfSecond));
        long offst = 28800000 - span.endTime;
        drawTime = tags.get(i).getStartStampTime() - offst;
      } else {
        drawTime = rangeLimiter.adjustForDst(localStartTime, tags.get(i).getStartOffsetTime());
      }
      float markerX = timeToX(drawTime);
      int baseWidth = metrics.dpToPx(18);
      RectF sub = new RectF(markerX, 0, markerX + baseWidth, baseWidth);
      if (sub.contains(x, y)) {
        selectedTagIndex = i;
        return true;
      }
    }

    selectedTagIndex = -1;
    return false;
  }

  /**
   * 绘制游标
   */
  private void drawCursor(Canvas canvas, Paint paint) {
    paint.setColor(style.cursorLineColor);
    // This is half of strokeThin, but never 0; for example, strokeThin 1 gives a 2 px line.
    int width = metrics.strokeThin / 2;
    if (width == 0) {
      width = metrics.strokeThin;
    }
    RectF rect = new RectF(viewWidth / 2 - width, 0, viewWidth / 2 + width,
        viewHeight);
    canvas.drawRect(rect, paint);
    // With style.enabled off, only the line is drawn, and the label touch area is not refreshed.
    if (!style.enabled) {
      return;
    }
    long timeToDraw = middleTime.getTimeInMillis();
    // 游标时间
    if (rangeLimiter.hasSegment()) {
      if (rangeLimiter.isFirstType() && rangeLimiter.segment.getStartTime() < timeToDraw) {
        timeToDraw += 60 * 60 * 1000;
      } else {
        if (rangeLimiter.isSecondType()) {
          if (rangeLimiter.isSecondTypeEnded(timeToDraw)) {
            timeToDraw -= 60 * 60 * 1000;
          }
        }
      }
    }
    String timeText;
    timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    timeText = timeFormat.format(Long.valueOf(timeToDraw));
    if (!timeLabelHidden) {
      paint.setColor(style.cursorTextColor);
      paint.setTextSize(style.cursorTextSize);
      // Width comes from a template string rather than the actual text, so the label box does not
      // jitter as digits change.
      float offset = paint.measureText("0000-00-00 00:00:00") / 2
          + paint.measureText("0") + 3;
      timeLabelBounds.set((int) (viewWidth / 2 - offset), metrics.gapLarge,
          (int) (viewWidth / 2 + offset), metrics.gapLarge + textHeight(paint));
      canvas.drawText(timeText, viewWidth / 2 - offset, metrics.gapLarge
          + textHeight(paint), paint);

      // The area spans the whole view height so blank clicks above or below the text still count.
      touchTracker.setFirstRect(viewWidth / 2 - offset, 0, viewWidth / 2
          + offset, getMeasuredHeight());
    }

  }

  private void onTouchMove(MotionEvent event) {
    // After a pinch, moves are ignored until the finger lifts.
    if (suppressTouch) {
      touchTracker.release();
      return;
    }
    touchTracker.move(event.getX(), event.getY());
    // 移动距离不足touchSlop时不处理
    float distance = event.getX() - touchDownX;

    if (Math.abs(distance) < touchSlop) {
      return;
    }

    if (!touchTracker.isActive()) {
      touchMode = TouchMode.MOVE;
    }

    touchDownX = event.getX();
    if (touchMode != TouchMode.MOVE) {
      return;
    }
    if (rangeSelecting) {
      // The end handle is clamped to no earlier than selectionStart and no later than rangeEnd,
      // adjusted by an hour either way for the special periods. The listener gets the
      // applyDstOffset value, while selectionEnd keeps the raw time.
      if (activeHandle == 1) {
        long right = xToTime(touchDownX);
        if (right <= selectionStart) {
          right = selectionStart;
        }
        if (rangeLimiter.isAfterSegmentStart(right)) {
          if (right > rangeEnd - (60 * 60 * 1000)) {
            right = rangeEnd - (60 * 60 * 1000);
          }
        } else {
          if (rangeLimiter.isSecondTypeEnded(right)) {
            if (right > rangeEnd + 60 * 60 * 1000) {
              right = rangeEnd + 60 * 60 * 1000;
            }
          } else {
            if (right >= rangeEnd) {
              right = rangeEnd;
            }
          }
        }
        selectionEnd = right;
        timeBarListener.onTimeDragged(rangeLimiter.applyDstOffset(right), touchDownX);
        invalidate();
        return;
      } else if (activeHandle == 0) {
        // The rangeStart check runs last, so it wins if it conflicts with selectionEnd.
        long left = xToTime(touchDownX);
        if (left >= selectionEnd) {
          left = selectionEnd;
        }
        if (left <= rangeStart) {
          left = rangeStart;
        }
        selectionStart = left;
        timeBarListener.onTimeDragged(rangeLimiter.applyDstOffset(left), touchDownX);
        invalidate();
        return;
      }
    }

    moveTime(distance);
    invalidate();
  }

  private void drawTicks(Canvas canvas, Paint paint) {
    long startTime;
    int startOffset;
    int endOffset;
    // Both bounds are in seconds, not milliseconds.
    long leftEnd = (long) ((middleTime.getTimeInMillis() / 1000) - ((viewWidth / 2)
        * timeScale.getTimePerPixel()) / 1000);
    long rightStart = (long) ((middleTime.getTimeInMillis() / 1000) + ((viewWidth / 2)
        * timeScale.getTimePerPixel()) / 1000);
    // 屏幕内的刻度数量
    int margin = (int) (viewWidth / timeScale.getZoomRatio());
    // 取第一个绘制点，超出右边界仍未找到时从0开始
    startTime = leftEnd;
    // This scans second by second for the first multiple of levelStep. For example, with a step of
    // 60 and leftEnd 1000, the result is 1020.
    for (; ; startTime++) {
      if (startTime >= rightStart + 100) {
        startTime = 0;
        break;
      }
      if (startTime % timeScale.getLevelStep() == 0) {
        break;
      }
    }
    // Ten extra steps on each side keep ticks at the edges. The special periods widen this to 70
    // so shifted ticks still fill the screen.
    startOffset = -10;
    endOffset = 10;
    // 存在特殊时段时扩大绘制范围
    if (rangeLimiter.isSecondType()) {
      startOffset = -70;
    }
    if (rangeLimiter.isFirstType()) {
      endOffset = 70;
    }
    int toggleCount = 0;
    // The loop index can be rewound at the hour rewind below; toggleCount lets that happen only
    // once per frame.
    for (int i = startOffset; i < margin + endOffset; i++) {
      long timeStamp = startTime + i * timeScale.getLevelStep();
      // 超出范围或处于被跳过的时段时不画刻度
      if (!isInRange(timeStamp * 1000)
          || (rangeLimiter.isFirstType() && rangeLimiter
          .containsTime(timeStamp * 1000))) {
        continue;
      }

      // 主刻度
      if (timeStamp % timeScale.getLevelSpan() == 0) {
        float startPoint = timeToX(timeStamp * 1000);
        if (rangeLimiter.hasSegment()) {
          if (rangeLimiter.isFirstType()
              && rangeLimiter.isAfterSegmentEnd((1000 * timeStamp))) {
            // After the skipped period, ticks are drawn an hour's worth of pixels further left so
            // no gap shows.
            startPoint -= 60 * 60 * 1000 / timeScale.getTimePerPixel();
          } else if (rangeLimiter.isSecondType()
              && rangeLimiter.isSecondTypeStarted(timeStamp * 1000)) {
            if (toggleCount > 0) {
              startPoint += 60 * 60 * 1000 / timeScale.getTimePerPixel();
            }
            if (rangeLimiter.isSecondTypeEnded(timeStamp * 1000) && toggleCount == 0) {
              toggleCount++;
              // 回退一小时的刻度重新绘制
              if (rangeLimiter.isAtSecondTypeEnd(1000 * timeStamp)) {
                // This steps back one hour of ticks; for example, a 60 s step rewinds 60
                // iterations so the repeated hour is drawn again.
                i = (int) (i - (60 * 60) / timeScale.getLevelStep());
              }
            }
          }
        }
        paint.setColor(style.scaleLineColor);
        canvas.drawRect(
            new RectF(startPoint - metrics.strokeThin / 2, 0, startPoint + metrics.strokeThin / 2,
                metrics.paddingSmall), paint);
        paint.setTextSize(style.scaleTextSize);
        paint.setColor(style.scaleTextColor);
        int mTextHeight = textHeight(paint);
        long day_10_Tiims = timeStamp * 1000;
        if (rangeLimiter.isSecondType()
            && rangeLimiter.isSecondTypeEnded(1000 * timeStamp)) {
          // toggleCount goes 0 → 1 at the rewind and 1 → 2 here, so only the first main label
          // after the rewind shows an hour earlier.
          if (toggleCount == 1) {// 第二次进来 文字小一个小时
            day_10_Tiims = timeStamp * 1000 - 60 * 60 * 1000;
            toggleCount++;
          }
        }
        canvas.drawText(formatTime(day_10_Tiims), startPoint - paint.measureText("00:00") / 2,
            metrics.paddingSmall + metrics.strokeWide + mTextHeight, paint);
      } else {
        float x = timeToX(timeStamp * 1000);
        if (rangeLimiter.hasSegment()) {
          if (rangeLimiter.isFirstType()
              && rangeLimiter.isAfterSegmentEnd((1000 * timeStamp))) {
            x -= 60 * 60 * 1000 / timeScale.getTimePerPixel();
          } else if (rangeLimiter.isSecondType()
              && rangeLimiter.isSecondTypeStarted(1000 * timeStamp)) {
            if (toggleCount > 0) {
              x += 60 * 60 * 1000 / timeScale.getTimePerPixel();
            }

          }
        }
        paint.setColor(style.scaleLineColor);
        canvas.drawRect(
            new RectF(x - metrics.strokeHairline / 2, 0, x + metrics.strokeHairline / 2,
                metrics.strokeMedium), paint);
      }
    }
  }

  /**
   * 绘制背景线
   */
  private void drawRowLines(Canvas canvas, Paint paint) {
    paint.setColor(style.horizontalLineColor);
    // The two lines bracket the first segment row, which runs from labelWidth to labelWidth +
    // paddingLarge.
    int y = metrics.labelWidth - metrics.paddingMedium;
    RectF rect = new RectF(0, y - metrics.strokeHairline / 2, viewWidth, y + metrics.strokeHairline / 2);
    canvas.drawRect(rect, paint);
    int start = metrics.labelWidth + metrics.paddingLarge;
    int end = start + metrics.paddingMedium;
    rect = new RectF(0, end - metrics.strokeHairline / 2, viewWidth, end + metrics.strokeHairline / 2);
    canvas.drawRect(rect, paint);

    if (syncEnabled) {
      start = end + metrics.paddingLarge;
      end = start + metrics.paddingMedium * 2;
      rect = new RectF(0, end - metrics.strokeHairline / 2, viewWidth,
          end + metrics.strokeHairline / 2);
      canvas.drawRect(rect, paint);
    }
  }

  /**
   * 绘制录像段
   */
  private void drawSegments(Canvas canvas, Paint paint) {
    paint.setColor(style.segmentColor);
    for (CalendarSegment segment : segments) {
      long segLeft = segment.getStartMillis();
      long segRight = segment.getEndMillis();
      // Segments ending before rangeStart are skipped, and starts are clipped to it. Ends are not
      // clipped to rangeEnd.
      if (segRight < rangeStart) {
        continue;
      }
      if (segLeft < rangeStart) {
        segLeft = rangeStart;
      }
      // For highlighted type 1, starts after the special segment start are drawn one hour earlier.
      if (rangeLimiter.findHighlightedType() == 1) {
        if (rangeLimiter.isAfterSegmentStart((segLeft))) {
          segLeft -= 60 * 60 * 1000;
        }
      }
      float left = timeToX(segLeft);
      float right = timeToX(segRight);
      paint.setColor(style.segmentColor);
      RectF rect = new RectF(left, metrics.labelWidth, right, metrics.labelWidth
          + metrics.paddingLarge);
      canvas.drawRect(rect, paint);
    }

    if (syncEnabled) {
      for (CalendarSegment segment : syncSegments) {
        long segLeft = segment.getStartMillis();
        long segRight = segment.getEndMillis();
        if (segRight < rangeStart) {
          continue;
        }
        if (segLeft < rangeStart) {
          segLeft = rangeStart;
        }
        if (rangeLimiter.findHighlightedType() == 1) {
          if (rangeLimiter.isAfterSegmentStart(segLeft)) {
            segLeft -= 60 * 60 * 1000;
          }
        }
        float left = timeToX(segLeft);
        float right = timeToX(segRight);
        paint.setColor(style.segmentColor);
        RectF rect = new RectF(left, metrics.tagWidth + metrics.paddingMedium, right, metrics.tagWidth
            + metrics.paddingMedium + metrics.paddingLarge);
        canvas.drawRect(rect, paint);
      }
    }

  }

  public float getTagX(int i) {
    // The list get throws on an index out of range. A null entry returns 0.
    TimeTag tagInfo = tags.get(i);
    if (tagInfo != null) {
      tagInfo.getStartTime();
      long gmtMillisOfSecond = tagInfo.getStartStampTime();
      long offstMillisOfSecond = tagInfo.getStartOffsetTime();

      long localStartTime = gmtMillisOfSecond - (28800000 - offstMillisOfSecond);
      long drawTime;
      if (requestType == 0) {

        hik.common.os.hikcentral.widget.timebar.TimeSpan span = hik.common.os.hikcentral.widget.timebar.TimeFormatter
            .toLocalTime(new hik.common.os.hikcentral.widget.timebar.TimeSpan(gmtMillisOfSecond,
                offstMillisOfSecond));
        long offst = 28800000 - span.endTime;
        drawTime = tagInfo.getStartStampTime() - offst;
      } else {
        drawTime = rangeLimiter.adjustForDst(localStartTime, tagInfo.getStartOffsetTime());
      }

      return timeToX(drawTime);
    }

    return 0;
  }

  /**
   * 以当前时间为中心开始范围选择
   */
  public void startSelection() {
    // The selection starts as ±30 s around the middle line, for example 11:59:30 to 12:00:30 for
    // noon. It is clamped to the range and switches to the minute scale.
    rangeSelecting = true;
    long selectionTime = middleTime.getTimeInMillis();
    selectionStart = selectionTime - 30000;
    if (selectionStart < rangeStart) {
      selectionStart = rangeStart;
    }
    selectionEnd = selectionTime + 30000;
    if (selectionEnd > rangeEnd) {
      if (rangeLimiter.isSecondTypeEnded(selectionEnd)) {
        if (selectionEnd > rangeEnd + 60 * 60 * 1000) {
          selectionEnd = rangeEnd + 60 * 60 * 1000;
        }
      } else {
        selectionEnd = rangeEnd;
      }
    }

    timeScale.setScaleType(ScaleType.Minute);
    timeBarListener.onRangeSelected(selectionStart, selectionEnd);
    invalidate();
  }

  /**
   * 设置选择范围的开始结束时间
   */
  public void setSelectionRange(long begin, long end) {
    // No clamping, redraw or listener call happens here, unlike startSelection.
    rangeSelecting = true;
    selectionStart = begin;
    selectionEnd = end;
  }

  /**
   * 设置时间轴 标签集合
   */
  public void setTags(List<TimeTag> tags) {
    // The input is copied, so later changes to the caller's list are not seen; a null list throws.
    this.tags.clear();
    this.tags.addAll(tags);

    invalidate();
  }

  public void clearSelection() {
    rangeSelecting = false;
    selectionStart = 0;
    selectionEnd = 0;
    activeHandle = -1;

    invalidate();
  }

  /**
   * 设置视频段
   */
  public void setSegments(List<CalendarRange> list) {
    segments.clear();

    // A null list clears the segments but returns before invalidate, so the old segments stay on
    // screen until the next redraw.
    if (list == null) {
      return;
    }

    for (CalendarRange range : list) {
      if (range != null) {
        segments.add(
            new CalendarSegment(SEGMENT_TYPE.NORMAL, range.getStartCalendar(), range
                .getEndCalendar()));
      }
    }

    invalidate();
  }

  public void setScaleHour() {
    timeScale.setScaleType(ScaleType.ONE);
  }

  /**
   * 设置第二行显示的录像段
   */
  public void setSyncSegments(List<CalendarRange> list) {
    synchronized (this) {
      syncSegments.clear();
      if (list == null) {
        return;
      }

      for (CalendarRange range : list) {
        if (range != null) {
          syncSegments.add(new CalendarSegment(SEGMENT_TYPE.NORMAL,
              range.getStartCalendar(), range.getEndCalendar()));
        }
      }
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Draw order is the layer order. drawCursor and drawTagMarker also record the touch areas that
    // onTouchUp tests, so hits use the last frame's geometry.
    drawTicks(canvas, paint);
    drawRowLines(canvas, paint);
    drawSegments(canvas, paint);
    drawCursor(canvas, paint);
    drawTagMarker(canvas, paint);
    drawTags(canvas, paint);
    drawSelection(canvas, middleLinePaint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The scale detector sees every event first. While a pinch is in progress, the event is
    // consumed and the rest of the gesture is suppressed.
    scaleDetector.onTouchEvent(event);
    if (scaleDetector.isInProgress()) {
      touchMode = TouchMode.ZOOM;
      suppressTouch = true;
      return true;
    }

    if (touchMode == TouchMode.ZOOM) {
      // Re-basing x after a zoom keeps the next move from jumping by the pinch travel.
      touchDownX = event.getX();
    }

    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        onTouchDown(event);
        break;

      case MotionEvent.ACTION_CANCEL:
        touchMode = TouchMode.NONE;
        suppressTouch = false;
        break;

      case MotionEvent.ACTION_MOVE:
        onTouchMove(event);
        break;

      case MotionEvent.ACTION_UP:
        onTouchUp(event);
        break;

      case MotionEvent.ACTION_POINTER_UP:
        break;

      default:
    }

    // Always returning true keeps the view receiving the rest of the gesture.
    return true;
  }

  public void setCurosrTextColor(int color) {
    this.style.cursorTextColor = color;
  }

  public void setCurrentShowLableIndex(int index) {
    this.selectedTagIndex = index;
  }

  /**
   * 设置当前时间，移动或缩放过程中不更新
   */
  public void setCurrentTime(long time, long offsettime) {
    Calendar c = Calendar.getInstance();
    Date mDate = c.getTime();
    if (mDate == null) {
      return;
    }
    mDate.setTime(time);
    // 移动和缩放时不更新时间
    if (touchMode == TouchMode.MOVE || touchMode == TouchMode.ZOOM) {
      return;
    }

    middleTime.setTime(mDate);

    invalidate();
  }

  public void setCursorTextVisibility(boolean isShow) {
    // This toggles style.enabled, which hides the cursor label and its touch area; the cursor line
    // stays.
    style.enabled = isShow;
  }

  public void setMoveInRange(boolean flag) {
    style.moveInRange = flag;
  }

  /**
   * 设置可滑动起始结束时间
   */
  public void setRangeTimeInMillis(long start, long end) {

    this.rangeStart = start;
    this.rangeEnd = end;
    // The range is mirrored into rangeLimiter, which uses minTime and maxTime for its own checks.
    // No redraw is triggered.
    rangeLimiter.minTime = start;
    rangeLimiter.maxTime = end;
  }

  /**
   * 设置请求类型
   */
  public void setRequestType(int requestType) {
    this.requestType = requestType;
  }

  public void setScaleLineColor(int color) {
    this.style.scaleLineColor = color;
  }

  public void setScaleTextColor(int color) {
    this.style.scaleTextColor = color;

  }

  /**
   * 设置是否显示 时间刻度线上面的标签
   */
  public void setShowTag(boolean ishow) {
    this.style.showTag = ishow;
    invalidate();
  }

  public void setSync(boolean sync) {
    this.syncEnabled = sync;
  }

  /**
   * 设置时间轴标签的时间
   */
  public void setTagTime(long tagTime) {
    this.tagTime.setTimeInMillis(tagTime);
  }

  public void setTimeBarCallback(TimeBarListener timeBarListener) {
    this.timeBarListener = timeBarListener;
  }

  public interface TimeBarListener {

    /**
     * This is called with the new middle time in ms on every processed drag step.
     */
    void onScrolled(long time);

    void onTimeChanged(Calendar time);

    void onTagClicked(int index);

    void onRangeSelected(long start, long end);

    /**
     * The time passed has applyDstOffset applied; xOfViewLeft is the touch x in view coordinates.
     */
    void onTimeDragged(long time, float xOfViewLeft);

    void onBlankClicked();
  }
}
