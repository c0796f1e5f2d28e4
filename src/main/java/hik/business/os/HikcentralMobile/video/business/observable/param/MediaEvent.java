package hik.business.os.HikcentralMobile.video.business.observable.param;

import android.graphics.Rect;

/**
 * Sent to MediaObservable observers after a capture or recording. Bounds and coordinates stay
 * null unless set; RecordController sets only bounds.
 */
public class MediaEvent {

    public enum FileType{
      MP4,JPEG
    }

    private String thumbnailPath,filePath;
    private FileType fileType;
    private Rect bounds;
    private int[] coordinates;

    public MediaEvent(String thumbnailPath, String filePath, FileType fileType) {
        this.thumbnailPath = thumbnailPath;
        this.filePath = filePath;
        this.fileType = fileType;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setCoordinates(int[] coordinates) {
        this.coordinates = coordinates;
    }

    public String getFilePath() {
        return filePath;
    }

    public FileType getFileType() {
        return fileType;
    }

    public Rect getBounds() {
        return bounds;
    }

    public int[] getCoordinates() {
        return coordinates;
    }
}
