package hik.business.hi.portal.media.presenter;

import java.io.Serializable;

/**
 * Media view model.
 */
public class MediaViewModel implements Serializable {
    /**
     * EMPTY marks a placeholder row; DATE rows are group headers with no file behind them.
     */
    public static final int EMPTY = -1;
    public static final int DATE = 0;
    public static final int PICTURE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    // one of EMPTY, DATE, PICTURE, VIDEO, AUDIO
    public int mType = PICTURE;
    public boolean mIsSelected = false;

    public String mGroupName = "";

    public String mDate = "";

    public String mTag = "";

    public String mFileName = "";

    // picture file
    public String mImageFilePath = "";

    // video file
    public String mVideoFilePath = "";

    // audio file
    public String mAudioFilePath = "";

    public long mLastModify;

    public MediaViewModel() {
    }

    /**
     * The argument should be one of the type constants above.
     */
    public MediaViewModel(int mType) {
        this.mType = mType;
    }

    /**
     * Placeholder model whose strings stay at their empty defaults.
     */
    public static MediaViewModel getEmpty() {
        MediaViewModel vm = new MediaViewModel();
        vm.mType = EMPTY;
        return vm;
    }
}
