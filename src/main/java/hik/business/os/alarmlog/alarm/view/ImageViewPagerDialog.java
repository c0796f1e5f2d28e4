package hik.business.os.alarmlog.alarm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.alarmlog.R;
import hik.business.os.HikcentralMobile.widget.ImageViewPagerAdapter;
import hik.business.os.HikcentralMobile.widget.ImageViewTouch;
import hik.common.os.hikcentral.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full screen image viewer
 */
public class ImageViewPagerDialog extends Dialog {
    private ViewPager mViewPager;
    private ImageViewPagerAdapter mAdapter;
    private List<FaceSnap> mPictures = new ArrayList<>();
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    // Whether zoom events triggered
    private boolean mOnScale = false;
    // Whether the viewpager is being dragged
    private boolean mOnPagerScroll = false;
    private PageIndicatorView mIndicatorView;
    private int mCurrentPosition = 0;
    private OnDismissListener mDismissListener;
    private int mScreenWidth;

    public ImageViewPagerDialog(Context context, int theme, OnDismissListener dismissListener) {
        super(context, theme);
        mDismissListener = dismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_hcm_alarm_full_screen_image_pager_layout);
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mScreenWidth = params.width;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        initView();
        initListener();
    }

    /**
     * Call only after the dialog is shown, because initData() uses views that onCreate looks up.
     */
    public void setData(List<FaceSnap> pictures) {
        mPictures = pictures;
        initData();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.full_screen_image_view_page);
        mIndicatorView = (PageIndicatorView) findViewById(R.id.full_screen_page_indicators);
    }

    private void initData() {
        List<Bitmap> pictures = new ArrayList<>();
        // Snaps with no big image are skipped, so the pager and indicator count can be lower than
        // mPictures.size().
        for (FaceSnap picture : mPictures) {
            if (picture.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG) != null) {
                pictures.add(picture.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG));
            }
        }
        //Set background color
        mAdapter = new ImageViewPagerAdapter(getContext(), pictures, getContext().getResources().getColor(R.color.main_color_black), true, mScreenWidth);
        mViewPager.setAdapter(mAdapter);
        // The indicator only appears when there are two or more images to page through.
        if (pictures.size() > 1) {
            mIndicatorView.setSize(pictures.size());
            mIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mIndicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Initialize listener
     */
    private void initListener() {
        mScaleGestureDetector = new ScaleGestureDetector(getContext(),
                new PictureScaleGestureListener());
        mGestureDetector = new GestureDetector(getContext(), new PictureGestureListener());
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        mViewPager.setOnTouchListener(mViewPagerOnTouchListener);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mIndicatorView.setMove(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private View.OnTouchListener mViewPagerOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Tap and scroll detection pauses during a pinch or a pager drag, and pinch detection
            // pauses during a drag, so one gesture cannot drive two actions.
            if (!mOnScale && !mOnPagerScroll) {
                mGestureDetector.onTouchEvent(event);
            }
            if (!mOnPagerScroll) {
                mScaleGestureDetector.onTouchEvent(event);
            }
            ImageViewTouch imageView = getCurrentPicImageView();
            if (imageView == null) {
                return true;
            }
            // While pinching, the pager gets no events, so zooming cannot also flip the page.
            if (!mOnScale) {
                Matrix m = imageView.getImageViewMatrix();
                if (imageView.displayState.getBitmap() == null) {
                    return true;
                }
                RectF rect = new RectF(0, 0, imageView.displayState.getBitmap().getWidth(),
                        imageView.displayState.getBitmap().getHeight());
                m.mapRect(rect);
                // Whether left and right border are displayed on the screen
                if ((rect.right > (imageView.getWidth() + 0.1)) && (rect.left < -0.1)) {
                } else {
                    //                  Pass touch event to the vIewPager when scaled picture doesn't fill the whole viewpager
                    try {
                        mViewPager.onTouchEvent(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    };

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The old page's view is fetched before mCurrentPosition moves to the new page.
            ImageViewTouch view = mAdapter.getPicImageView(mCurrentPosition);
            mCurrentPosition = position;
            // Reset the zoom of the page that was switched away from
            if (view != null) {
                view.setImageBitmapResetBase(view.displayState.getBitmap(), true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mOnPagerScroll = true;
            } else {
                mOnPagerScroll = false;
            }
        }
    };

    private ImageViewTouch getCurrentPicImageView() {
        return mAdapter.getPicImageView(mCurrentPosition);
    }

    /**
     * Pinch zoom listener
     */
    private class PictureScaleGestureListener extends ScaleGestureDetector
            .SimpleOnScaleGestureListener {
        private float currentScale;
        private float currentMiddleX;
        private float currentMiddleY;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mOnScale = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float middleX = detector.getFocusX();
            float middleY = detector.getFocusY();

            ImageViewTouch view = getCurrentPicImageView();

            if (view == null) {
                return true;
            }
            // The scale factor is relative to the last event, so it is multiplied onto the current
            // scale. For example, 1.5 × 1.2 gives 1.8.
            float scale = view.getScale() * detector.getScaleFactor();
            currentScale = scale;
            currentMiddleX = middleX;
            currentMiddleY = middleY;
            // Zoom is applied live only while the pinch is in progress. Bounds are enforced later
            // in onScaleEnd.
            if (detector.isInProgress()) {

                view.zoomToNoCenter(scale, middleX, middleY);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            ImageViewTouch view = getCurrentPicImageView();

            if (view == null) {
                return;
            }
            // Whether over mMaxZoom
            if (currentScale > view.maxScale) {
                view.zoomToNoCenterWithAni(currentScale / view.maxScale, 1, currentMiddleX, currentMiddleY);
                currentScale = view.maxScale;
                view.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);
            } else if (currentScale < view.minScale) {
                //  Whether less than mMinZoom
                view.zoomToNoCenterWithAni(currentScale, view.minScale, currentMiddleX, currentMiddleY);

                currentScale = view.minScale;
                view.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);
            } else {
                view.zoomToNoCenter(currentScale, currentMiddleX, currentMiddleY);
            }
            view.center(true, true);
            // mOnScale stays true for 300 ms after the pinch, so leftover pointer events are not
            // read as a pan, tap or pager swipe.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOnScale = false;
                }
            }, 300);
        }

    }

    private class PictureGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            ImageViewTouch view = getCurrentPicImageView();
            if (view == null) {
                return true;
            }
            float scale;
            // When the base fit is below 1, a double tap toggles between actual size (above 2x
            // goes back to 1) and 3x. Otherwise it toggles between mMinZoom and mMaxZoom around
            // the midpoint. For example, with min 1 and max 4, any scale above 2.5 zooms out.
            if (view.currentScale < 1F) {
                if (view.getScale() > 2F) {
                    view.zoomTo(1F);
                    return true;
                }
                scale = 3F;
            } else {
                if (view.getScale() > (view.minScale + view.maxScale) / 2F) {
                    view.zoomTo(view.minScale);
                    return true;
                }
                scale = view.maxScale;
            }
            view.zoomToPoint(scale, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mOnScale) {
                return true;
            }
            ImageViewTouch imageview = getCurrentPicImageView();
            if (imageview == null) {
                return true;
            }
            // Scroll distances are last minus current position, so they are negated to move the
            // image with the finger. center() then pulls it back from empty edges.
            imageview.panBy(-distanceX, -distanceY);
            imageview.center(true, true);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        /**
         * A confirmed single tap is one that was not part of a double tap, so zooming never closes
         * the viewer.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
            ImageViewPagerDialog.this.dismiss();
            return true;
        }


    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
