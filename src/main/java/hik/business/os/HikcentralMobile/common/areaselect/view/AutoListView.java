package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with a pull-down refresh header and a footer that loads more when scrolled to or
 * tapped. Pull handling runs only after setRefreshOrPre(true).
 */
public class AutoListView extends ListView implements View.OnClickListener,AbsListView.OnScrollListener{

    /**
     * Pull states: idle, pulled but not far enough, pulled far enough that release refreshes, and
     * refreshing.
     */
    private static final int NONE_PULL_REFRESH=0;
    private static final int ENTER_PULL_REFRESH=1;
    private static final int ENTER_PRE=2;
    private static final int REFRESHING=3;

    private int pullState;

    private int headerPaddingTop;

    private LayoutInflater inflater;
    private View headerView;
    private View footerView;

    private ImageView arrowImage;
    private ProgressBar refreshProgress;
    private ProgressBar loadingProgress;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    private TextView tipText;
    private TextView lastUpdateText;
    private TextView noDataText;
    private TextView loadFullText;
    private TextView moreText;

    private int headerHeight;

    private int firstVisibleItem;

    private boolean pulling;
    private boolean noMore;
    private boolean loading;
    // load whether there is data
    private boolean hasMore = false;

    private int startY;

    private int scrollState;

    private OnRefreshListener onRefreshListener;

    private OnLoadListener onLoadListener;

    private boolean loadEnable = true;
    private boolean refreshEnable = true;

    private boolean refreshOrPre = false;
    public AutoListView(Context context) {
        super(context);
        initViews(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void adjustHeaderPadding(int paddingTop){
        headerView.setPadding(headerView.getPaddingStart(), paddingTop,
                headerView.getPaddingEnd(), headerView.getPaddingBottom());
        headerView.invalidate();
    }

    private void initViews(Context context) {
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(context);
        footerView=inflater.inflate(R.layout.auto_listview_footer, null);
        loadFullText=(TextView)footerView.findViewById(R.id.loadFull);
        noDataText=(TextView)footerView.findViewById(R.id.noData);
        moreText=(TextView)footerView.findViewById(R.id.more);
        loadingProgress=(ProgressBar)footerView.findViewById(R.id.loading);

        headerView=inflater.inflate(R.layout.auto_listview_header, null);
        arrowImage=(ImageView)headerView.findViewById(R.id.arrow);
        tipText=(TextView)headerView.findViewById(R.id.tip);
        lastUpdateText=(TextView)headerView.findViewById(R.id.lastUpdate);
        refreshProgress = (ProgressBar)headerView.findViewById(R.id.refreshing);

        // Saved before the header is hidden, so REFRESHING can restore the header's own top
        // padding.
        headerPaddingTop = headerView.getPaddingTop();

        // The header is not laid out yet, so it is measured by hand to learn how tall it is.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();

        // A negative top padding equal to its height pushes the header fully out of view until the
        // user pulls.
        adjustHeaderPadding(-headerHeight);

        addHeaderView(headerView);
        addFooterView(footerView);
        footerView.setOnClickListener(this);

        setOnScrollListener(this);
    }

    /**
     * The header is revealed by setting its top padding to the drag distance minus its height. For
     * example, with a 60 px header and a 100 px drag, the padding is 40 px and the header shows
     * fully with 40 px of gap above it.
     */
    private void handlePull(MotionEvent event){
        if(!pulling){
            return;
        }

        int pressY=(int)event.getY();
        int needHeaderPadding=(pressY-startY)-headerHeight;

        switch(pullState){
        // Only a downward move starts a pull; an upward move leaves the list scrolling normally.
        case NONE_PULL_REFRESH:
            if(pressY-startY>0){
                pullState=ENTER_PULL_REFRESH;
            }else{
                return ;
            }
        break;
        case ENTER_PULL_REFRESH:
            adjustHeaderPadding(needHeaderPadding);
            // The 20 px margin past full exposure is needed before release triggers a refresh, and
            // only while the finger is dragging.
            if(scrollState==OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && needHeaderPadding>20){
                pullState=ENTER_PRE;
            }else{
                return;
            }
            break;
        case ENTER_PRE:
            adjustHeaderPadding(needHeaderPadding);
            // Dropping back below the same 20 px margin reverts to the pull-only state; moving up
            // past the start point cancels the pull.
            if((pressY-startY)>0 && needHeaderPadding<20){
                pullState=ENTER_PULL_REFRESH;
            }else if((pressY-startY)<=0){
                pullState=NONE_PULL_REFRESH;
            }else{
                return;
            }
            break;
        default:
            return;
        }

        // Reached only when the state changed, so the header text and arrow animation are not
        // restarted on every move.
        updateHeaderState();
    }

    /**
     * Measures a view that has no parent: the width spec is built from size 0, and the height is
     * exact only when the layout gives a positive height, otherwise unspecified.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    private void checkLoadMore(AbsListView view, int scrollState) {
        if (!loadEnable) {
            return;
        }
        try {
            // Loads more only once scrolling has stopped with the footer as the last visible row,
            // so one fling triggers one load; the loading flag blocks repeats until finishLoad().
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !loading
                    && (view.getLastVisiblePosition() == view
                            .getPositionForView(footerView))) {
                if (!noMore) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    notifyLoad();
                    loading = true;
                }
            }

        } catch (Exception e) {
            // getPositionForView can fail once the footer is detached, for example after
            // setLoadEnable(false); the error is logged and no load starts.
            e.printStackTrace();
        }
    }

    private void updateHeaderState(){
        switch (pullState){
        case NONE_PULL_REFRESH:
            // Hides the header again by resetting its padding to minus its height.
            adjustHeaderPadding(-headerHeight);
            tipText.setText(R.string.os_hcm_PullDownToRefresh);
            refreshProgress.setVisibility(View.GONE);
            arrowImage.clearAnimation();
            break;
        case ENTER_PULL_REFRESH:
            arrowImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            lastUpdateText.setVisibility(View.VISIBLE);
            refreshProgress.setVisibility(View.GONE);
            tipText.setText(R.string.os_hcm_PullDownToPre);
            arrowImage.clearAnimation();
            arrowImage.setAnimation(flipDownAnimation);
            break;
        case ENTER_PRE:
            arrowImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            lastUpdateText.setVisibility(View.VISIBLE);
            refreshProgress.setVisibility(View.GONE);
            tipText.setText(R.string.os_hcm_ReleaseToRefresh);
            arrowImage.clearAnimation();
            arrowImage.setAnimation(flipUpAnimation);
            break;
        case REFRESHING:
            // Shows the header at its natural padding while refreshing, whatever the finger
            // distance was.
            adjustHeaderPadding(headerPaddingTop);
            refreshProgress.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            lastUpdateText.setVisibility(View.GONE);
            break;
        }
    }

    private String getCurrentTime(){
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" , Locale.getDefault());
        return format.format(date);
    }

    public void notifyRefresh(){
        if(onRefreshListener!=null){
            onRefreshListener.onRefresh();
        }
    }
    /**
     * Returns the header to the idle, hidden state; call it when the refresh finishes.
     */
    public void resetRefreshState(String time){
    	pullState = NONE_PULL_REFRESH;
    	updateHeaderState();
    }
    public void notifyLoad(){
        if(onLoadListener!=null){
            onLoadListener.onLoad();
        }
    }

    public void completeRefresh(){
        resetRefreshState(getCurrentTime());
    }

    /**
     * Clears the loading flag so the next scroll to the footer can request another page.
     */
    public void finishLoad(){
        loading=false;
    }
    public boolean getRefreshOrPre(){
    	return refreshOrPre;
    }
    @Override
    public void onClick(View v) {
        if(!loadEnable){
            return;
        }

        if(loading){
            //do nothing
        }else if(noMore){
            //do nothing
        }else{
            // A footer tap requests a load and sets the loading flag, so further taps are
            // blocked until finishLoad().
            loadingProgress.setVisibility(View.VISIBLE);
            loading = true;
            notifyLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem=firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState=scrollState;
        checkLoadMore(view, scrollState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// With pull-to-refresh off, touches go straight to the ListView and the pull state never
    	// changes.
    	if (!refreshOrPre){
    		return super.onTouchEvent(event);
    	}
        switch(event.getAction()){
        case MotionEvent.ACTION_DOWN:
            // A pull can only start when the first row is at the top; otherwise a downward drag
            // just scrolls.
            if(firstVisibleItem==0){
                pulling=true;
                startY=(int)event.getY();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            handlePull(event);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Releasing short of the threshold hides the header; releasing past it starts a
            // refresh and calls the listener exactly once.
            if(pullState==ENTER_PULL_REFRESH){
                pullState=NONE_PULL_REFRESH;
                updateHeaderState();
            }else if(pullState==ENTER_PRE){
                pullState=REFRESHING;
                updateHeaderState();
                notifyRefresh();
            }
            // Every release or cancel ends the pull, so the next drag needs a fresh ACTION_DOWN to
            // set startY.
            pulling=false;
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Also enables or disables auto-loading; false shows the no-data text and stops further loads.
     */
    public void setHasMore(boolean hasMore){
        this.loadEnable = hasMore;
        this.hasMore = hasMore;
        if(!hasMore){
            noMore=true;
            loadFullText.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }else{
            noMore=false;
            loadFullText.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling removes the footer from the list; enabling again here does not add it back.
     */
    public void setLoadEnable(boolean loadEnable){
        this.loadEnable = loadEnable;
        if(!this.loadEnable){
            removeFooterView(footerView);
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.loadEnable = true;
        this.onLoadListener = onLoadListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.refreshEnable = true;
        this.onRefreshListener = onRefreshListener;
    }

    public void setRefreshEnable(boolean refreshEnable){
        this.refreshEnable = refreshEnable;
        if(!this.refreshEnable){
            // Disabling removes the header; enabling again here does not add it back.
            removeHeaderView(headerView);
        }
    }

    public void setRefreshOrPre(boolean refreshOrPre) {
        this.refreshOrPre = refreshOrPre;
    }

	public interface OnRefreshListener{
        public void onRefresh();
    }

    public interface OnLoadListener{
        public void onLoad();
    }
}
