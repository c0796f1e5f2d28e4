package hik.business.hi.portal.media.view.browse;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.LazyFragment;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.media.player.FilePlayerManager;
import hik.business.hi.portal.media.playback.PlaybackPresenter;
import hik.business.hi.portal.media.preview.PlayContract;
import hik.business.hi.portal.media.presenter.MediaViewModel;
import hik.business.hi.portal.media.view.animation.FadeOutAnimation;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.utils.ScreenUtil;
import hik.business.hi.portal.utils.WakeLockHelper;
import hik.business.hi.portal.widget.photoview.PhotoZoomController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MediaBrowseFragment extends LazyFragment implements View.OnClickListener, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener, PlayContract.PlayView {
	private static final int DELAY_HIDE_CONTROLS = 1000 * 10;
	private FrameLayout pictureRootLayout;
	private RelativeLayout filePlayRootLayout;
	private ImageView pictureView;
	private ImageView playButton;
	private LinearLayout playLayout;
	private LinearLayout progressLayout;
	private TextView currTimeView;
	private TextView totalTimeView;
	private SeekBar seekBar;
	RelativeLayout playWindow;
	private PhotoZoomController photoZoomController;
	private SurfaceView surfaceView;
	private ImageView flashView;
	private ImageView playPauseButton;
	private ImageView captureButton;
	private ImageView soundButton;
	private FadeOutAnimation flashAnimation;
	// Status
	private boolean isSeeking = false;
	private boolean isControlsHidden = false;
	private boolean isVideo ,isAudio;
	private int position, totalCount;
	private BrowseHost host;
	private String mediaTag = "";
	private String videoPath = "";
	private String imagePath = "";
	private String audioPath = "";
    private PlayContract.Player2 presenter;
	private Disposable hideTimer;
	private boolean resumePending = false;
	private int playState;
	private SurfaceView[] surfaceViews = new SurfaceView[1];


	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 * @return A new instance of fragment MediaBrowseFragment.
	 */
	public static MediaBrowseFragment newInstance(MediaViewModel item, int position, int totalCount) {
		MediaBrowseFragment fragment = new MediaBrowseFragment();
		Bundle args = new Bundle();
		args.putSerializable("media_vm", item);
		args.putInt("position", position);
		args.putInt("total_count", totalCount);
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Format time.
	 * @param time the time.
	 * @return the formatted time text.
	 **/
	private String formatTime(long time) {
		// Time is taken in seconds; 3725 gives 01:02:05. Hours are not wrapped, so values of 100
		// hours or more print with three or more hour digits.
		int h = (int) (time / 3600);
		int m = (int) (time % 3600 / 60);
		int s = (int) (time % 60);
		return String.format(Locale.getDefault(),"%02d:%02d:%02d", h, m, s);
	}

	/**
	 * Load media data.
	 **/
	private void loadMedia() {
		findViews();
		bindListeners();
		// The hosting activity must implement BrowseHost or this cast throws.
		host = (BrowseHost) getActivity();
		// Make photo zoomable
		photoZoomController = new PhotoZoomController(pictureView);
		photoZoomController.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit directly when host is null.
				if (host == null) {
					return;
				}
				toggleControls();
			}
		});
		// Load image with GLide
		int defaultImage;
		if (isAudio){
			defaultImage = R.mipmap.hi_portal_media_thumbnail_audio;
		}else {
			defaultImage = R.mipmap.hi_portal_media_empty;
		}

		RequestOptions options = new RequestOptions();
		options.placeholder(defaultImage)
				.dontAnimate()
				.error(defaultImage)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.fitCenter()
				.override(600, 300);

		Glide.with(getActivity())
				.asBitmap()
				.load(TextUtils.isEmpty(imagePath) ? (Object) Integer.valueOf(defaultImage) : (Object) imagePath)
				.apply(options)
				.into(new BitmapImageViewTarget(pictureView) {
					@Override
					public void onResourceReady(Bitmap central, Transition<? super Bitmap> transition) {
						super.onResourceReady(central, transition);
						// The zoom controller is refreshed after the bitmap is set so its bounds
						// match the newly loaded image.
						photoZoomController.update();
					}
				});
	}

	/**
	 * Find views.
	 **/
	private void findViews() {
		pictureRootLayout = view.findViewById(R.id.media_browse_picture_root_layout);
		filePlayRootLayout = view.findViewById(R.id.media_file_play_root_layout);
		pictureView = view.findViewById(R.id.media_browse_picture);
		playButton = view.findViewById(R.id.media_browse_play_btn);
		playLayout = view.findViewById(R.id.media_browse_play_layout);
		playLayout.setVisibility(isVideo || isAudio ? View.VISIBLE : View.GONE);
		playButton.setVisibility(isVideo || isAudio ? View.VISIBLE : View.GONE);
		progressLayout = view.findViewById(R.id.media_file_play_progress);
		int pResId = ThemeConfig.getInstance().getProgressBackground();
		if (pResId != -1) {
			progressLayout.setBackgroundResource(pResId);
			float pAlpha = ThemeConfig.getInstance().getProgressAlpha();
			if (pAlpha != -1) {
				progressLayout.setAlpha(pAlpha);
			}
		}
		currTimeView = view.findViewById(R.id.media_file_play_curr_time);
		totalTimeView = view.findViewById(R.id.media_file_play_total_time);
		seekBar = (SeekBar) view.findViewById(R.id.media_file_play_seekbar);
		playWindow = (RelativeLayout) view.findViewById(R.id.media_file_play_window);
		surfaceView = (SurfaceView) view.findViewById(R.id.media_file_play_surface_view);
		flashView = (ImageView) view.findViewById(R.id.media_file_play_flash);
		playPauseButton = (ImageView) view.findViewById(R.id.media_file_play_btn);
		playPauseButton.setSelected(false); // Manually set selected
		// Portrait height is the screen width times 9/16, e.g. a 1080 px wide screen gives a 607
		// px tall player window; landscape fills the parent.
		setPlayerHeight(PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PHONE);
		captureButton = (ImageView) view.findViewById(R.id.media_file_play_capture);
		soundButton = (ImageView) view.findViewById(R.id.media_file_play_sound);
		flashAnimation = new FadeOutAnimation(flashView);
		flashAnimation.setDuration(300);
		flashView.startAnimation(flashAnimation);
		//Init surface
		if (null != presenter){
			List<SurfaceView> surfaceViews = new ArrayList<>();
			surfaceViews.add(surfaceView);
			// The one-element array is reused as the toArray target, so the same array object is
			// passed on every call.
			presenter.setSurfaces(surfaceViews.toArray(this.surfaceViews));
		}
	}


	private void toggleControls() {
		if (!isControlsHidden) {
			hideControls();
		} else {
			showControls();
		}
	}

	/**
	 * Show controls.
	 **/
	public void showControls() {
		if (host == null) {
			return;
		}
		host.setControlsShown(true);
		// Play state 0 means idle.
		if (FilePlayerManager.getInstance().getPlayState() != 0) {
			progressLayout.setVisibility(View.VISIBLE);
		}
		isControlsHidden = false;
	}


	/**
	 * Safe to call repeatedly; the field is always cleared so scheduleAutoHide sees no live timer.
	 */
	private void cancelHideTimer(){
		if (hideTimer != null && !hideTimer.isDisposed()){
			hideTimer.dispose();
		}
		hideTimer = null;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hi_portal_fragment_media_browse, container, false);
	}

	@Override
	protected void onFirstVisible() {
		super.onFirstVisible();
		Log.e("MediaBrowseFragment", "onFragmentFirstVisible position = " + position);
		// The presenter must exist before loadMedia, since findViews passes it the surface and
		// bindListeners calls it directly.
		presenter = new PlaybackPresenter(this);
		playState = 0;
		// Views are looked up lazily on first visibility, so view-touching callbacks assume this
		// has already run.
		loadMedia();
		showControls();
		scheduleAutoHide();
	}

	@Override
	public void onPlayStateChanged(int state) {
		playState = state;
		// 0: idle, 1: playing, 2: paused
		switch (state) {
			case 0: {
				playPauseButton.setVisibility(View.VISIBLE);
				currTimeView.setVisibility(View.INVISIBLE);
				totalTimeView.setVisibility(View.INVISIBLE);
				if (host != null) {
					host.setActionsEnabled(true);
				}
				playPauseButton.setSelected(true);
				// The wake lock is held only while playing (state 1) and released on idle, pause
				// and onPause.
				WakeLockHelper.releaseWakeLock(getActivity());
				break;
			}
			case 1: {
				currTimeView.setVisibility(View.VISIBLE);
				totalTimeView.setVisibility(View.VISIBLE);
				playPauseButton.setSelected(false);
				WakeLockHelper.acquireWakeLock(getActivity());
				break;
			}
			case 2: {
				playPauseButton.setVisibility(View.VISIBLE);
				playPauseButton.setSelected(true);
				WakeLockHelper.releaseWakeLock(getActivity());
			}
			// The break sits outside the case 2 block but still ends that case, so there is no
			// fall-through into default.
			break;
			default:
				break;
		}
	}



	@Override
	public void onTimeChanged(int position, int duration) {
		// Set curr time.
		String currTime = formatTime(position);
		currTimeView.setText(currTime);
		// Both are in seconds; the seek bar range is the duration, so progress and max share the
		// same unit.
		seekBar.setMax(duration);
		seekBar.setProgress(position);
		// Set total time.
		String totalTime = formatTime(duration);
		totalTimeView.setText(totalTime);
	}

	@Override
	public void onProgress(int state, int position, long startTime) {
		// When is playing and not seeking.
		if (1 == state && !isSeeking) {
			// Set curr time.
			String currTime = formatTime(position);
			currTimeView.setText(currTime);
			seekBar.setProgress(position);
		}
	}


	/**
	 * Listen host's onUserTouch event to handle auto hide.
	 */
	public void onUserTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP){
			scheduleAutoHide();
		}
	}

	@Override
	public void onResult(final PlayContract.Player2 presenter) {

	}

	@Override
	protected void onVisibilityChanged(boolean isVisible) {
		LogUtil.error("MediaBrowseFragment","onFragmentVisibleChange isVisible =" + isVisible + ",position = " + position + ",mIsVideo = " + isVideo);
		if (isVisible) {
			showControls();
			scheduleAutoHide();

		} else {
			showControls();
			cancelHideTimer();
			if (null != presenter) {
				presenter.stop();
			}
		}
		// photoZoomController is created in loadMedia, which runs on first visibility, so this
		// relies on onFirstVisible having run before any visibility change.
		photoZoomController.update();
		// An idle video page is reset each time its visibility changes, clearing times, progress
		// and toggle states.
		if (isVideo && playState == 0){
			resetPlayer();
		}
		// The superclass is called last so the controls and player are settled before base
		// visibility handling runs.
		super.onVisibilityChanged(isVisible);
	}

	@Override
	public void showAudioOpen(boolean isOpen) {
		soundButton.setSelected(isOpen ? true : false);
	}

	@Override
	public void setLoading(boolean status) {
		if (status) {
			filePlayRootLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
			playLayout.setVisibility(View.GONE);
			pictureView.setVisibility(View.GONE);
			playButton.setVisibility(isVideo || isAudio ? View.VISIBLE : View.GONE);

		} else {
			filePlayRootLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			playLayout.setVisibility(View.VISIBLE);
			pictureView.setVisibility(View.VISIBLE);
			playButton.setVisibility(isVideo || isAudio ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void resetState() {
		resetPlayer();
		LogUtil.error("123", "onFilePlayEnd");
	}

	/**
	 * Should call this method on resume.
	 **/
	protected void resumePlayback(boolean isFullScreen) {
		// Delay resumption for full screen.
		if (resumePending && !isFullScreen) {
			if (presenter != null) {
				presenter.rewind();
				// Resume playing
				presenter.togglePause();
				resumePending = false;
			}
		}
	}

	/**
	 * Should call this method on pause.
	 **/
	protected void pausePlayback() {
		// Delay pause for full screen.
		if (host != null && host.isFullScreen()) {
			return;
		}
		if (1 == playState){
			if (presenter != null) {
				// The flag marks that playback was interrupted while playing, so onResume restores
				// it.
				resumePending = true;
				presenter.togglePause();
			}
		}
		WakeLockHelper.releaseWakeLock(getActivity());

	}

	/**
	 * Set player height.
	 *
	 * @param isPortrait whether is portrait.
	 **/
	public void setPlayerHeight(boolean isPortrait) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playWindow.getLayoutParams();
		layoutParams.height = isPortrait ? ScreenUtil.getScreenWidth(getContext()) * 9 / 16 : RelativeLayout.LayoutParams.MATCH_PARENT ;
		playWindow.setLayoutParams(layoutParams);
	}


	/**
	 * Hide controls.
	 **/
	public void hideControls() {
		if (host == null) {
			return;
		}
		host.setControlsShown(false);
		progressLayout.setVisibility(View.GONE);
		isControlsHidden = true;
	}

	/**
	 * Stop playback.
	 **/
	public void stopPlayback() {
		if (presenter != null){
			presenter.stop();
		}
	}

	public void bindListeners() {
		// On click listener.
		playPauseButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		surfaceView.setOnClickListener(this);
		filePlayRootLayout.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		playLayout.setOnClickListener(this);
		playButton.setOnClickListener(this);
		pictureView.setOnClickListener(this);
		// Flash animation listener.
		flashAnimation.setAnimationListener(this);

		progressLayout.setOnClickListener(this);
		// Add action.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		presenter.registerPlayEndListener();
		pictureRootLayout.setOnClickListener(this);
		seekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	/**
	 * Reset player
	 **/
	public void resetPlayer() {
		setLoading(false);
		seekBar.setProgress(0);
		currTimeView.setText("00:00:00");
		totalTimeView.setText("00:00:00");
		captureButton.setSelected(false);
		soundButton.setSelected(false);
		presenter.stop();
	}

	public void scheduleAutoHide(){
		// Only one auto-hide timer runs at a time; a pending timer is kept rather than restarted,
		// so touches during the wait do not extend it.
		if (hideTimer != null && !hideTimer.isDisposed()){
			return;
		}
		// One-shot 10 second delay, delivered on the main thread because hideControls touches
		// views.
		Observable<Long> observable = Observable.timer(DELAY_HIDE_CONTROLS, TimeUnit.MILLISECONDS);
		observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>(){
			@Override
			public void onSubscribe(Disposable d) {
				// The disposable is stored as soon as the subscription starts so cancelHideTimer
				// can stop it before it fires.
				hideTimer = d;
			}

			public void onTick(Long l) {
				hideControls();
			}
			@Override
			public void onNext(Object o) {
				onTick((Long) o);
			}
			@Override
			public void onError(Throwable t) {
				cancelHideTimer();
			}

			@Override
			public void onComplete() {
				cancelHideTimer();
			}
		});
	}


	@Override
	public void onCaptureSucceeded() {
		if (host == null) {
			return;
		}
		host.setFullScreen(false);
	}


	@Override
	public void showCaptureFlash() {
		flashView.startAnimation(flashAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		flashView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		flashView.setVisibility(View.VISIBLE);
	}

	/**
	 * Browse host interface.
	 **/
	public interface BrowseHost {

		void setActionsEnabled(boolean enabled);

		void setFullScreen(boolean isFullScreen);

		boolean isFullScreen();

		void setControlsShown(boolean isShown);

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (playPauseButton.getId() == id || R.id.media_browse_play_btn == id) {
			// Any state but playing starts a fresh preview with the loading UI; while playing the
			// button calls togglePause on the presenter.
			if (playState != 1){
				setLoading(true);
				List<SurfaceView> surfaceViews = new ArrayList<>();
				surfaceViews.add(surfaceView);
				// surfaceViews is set to null in onDestroy, so no preview starts after the
				// fragment is destroyed.
				if (null != this.surfaceViews){
					presenter.startPreview(videoPath, surfaceViews.toArray(this.surfaceViews));
				}
			}else {
				presenter.togglePause();
			}
		} else if (captureButton.getId() == id) {

			presenter.capture(videoPath);

		} else if (soundButton.getId() == id) {
			// The request is the inverse of the current button state; the button is updated later
			// through showAudioOpen.
			presenter.setAudioOpen(!soundButton.isSelected());
		} else if (surfaceView.getId() == id ||playLayout.getId() == id || pictureView.getId() == id || pictureRootLayout.getId() == id) {
			// Exit directly when host is null.
			if (host == null) {
				// Taps are ignored without a host, because showing and hiding controls go through
				// it.
				return;
			}
			// Toggle controls
			toggleControls();

		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Before first load the views are not found yet and playWindow would be null.
		if (!isLoaded()) return;
		int configuration = newConfig.orientation;
		if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
			setPlayerHeight(false);
		} else if (configuration == Configuration.ORIENTATION_PORTRAIT) {
			setPlayerHeight(true);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (null != args){
			MediaViewModel item = (MediaViewModel) args.getSerializable("media_vm");
			if (item != null){
				mediaTag = item.mTag;
				// Type 2 marks video and type 3 audio; any other type is shown as a still picture.
				isVideo = item.mType == MediaViewModel.VIDEO;
				isAudio = item.mType == MediaViewModel.AUDIO;
				position = args.getInt("position", 0);
				totalCount = args.getInt("total_count", 0);
				videoPath = item.mVideoFilePath;
				imagePath = item.mImageFilePath;
				audioPath = item.mAudioFilePath;
			}
		}
		LogUtil.error("MediaBrowseFragment","onCreate position = " + position);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        if(rootView == null){
            LogUtil.error("MediaBrowseFragment", "onCreateView mRootView == null,position = " + position);
        }else {
            LogUtil.error("MediaBrowseFragment", "onCreateView mRootView != null,position = " + position);
        }

        return rootView;
    }



	@Override
	public void onDestroy() {
		LogUtil.error("MediaBrowseFragment","onDestroy position = " + position);

		if (null != presenter){
			presenter.stop();
		}
		// Dropping the array stops onClick from starting new previews after destruction.
		surfaceViews = null;
		super.onDestroy();
	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
    }

	@Override
    public void onPause() {
		LogUtil.error("MediaBrowseFragment", "onPause position = "+ position);
        super.onPause();

        pausePlayback();
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String currTime = formatTime(progress);
		currTimeView.setText(currTime);
	}

	@Override
    public void onResume() {
        super.onResume();
		boolean isFullScreen = host != null ? host.isFullScreen() : false;
        resumePlayback(isFullScreen);
		LogUtil.error("MediaBrowseFragment", "onResume position = "+ position);
    }

	@Override
    public void onStart() {
        super.onStart();
		LogUtil.error("MediaBrowseFragment", "onStart position = "+ position);

    }


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		isSeeking = true;

	}

	@Override
    public void onStop() {
        super.onStop();
    }


	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seek
		int progress = this.seekBar.getProgress();
		// isSeeking stays true until after the seek call, keeping progress ticks from moving the
		// thumb back during the seek.
		presenter.seek(progress);
		isSeeking = false;
	}


}
