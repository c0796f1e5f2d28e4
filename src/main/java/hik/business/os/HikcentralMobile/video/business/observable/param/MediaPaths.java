package hik.business.os.HikcentralMobile.video.business.observable.param;

/**
 * A recording file and its thumbnail. RecordBrowsePresenter decodes the thumbnail and plays the
 * file.
 */
public class MediaPaths {

    public String filePath;
    public String thumbnailPath;

    public MediaPaths(String filePath, String thumbnailPath) {
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
    }
}
