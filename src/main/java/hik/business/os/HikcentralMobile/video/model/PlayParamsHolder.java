package hik.business.os.HikcentralMobile.video.model;

import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * Parameter types for live view and for the two playback modes.
 */
public class PlayParamsHolder {

    /**
     * Common view over all play parameters: resources, count, mode and first resource.
     */
    public interface PlayParams {

        List<Resource> getResources();

        int getResourceCount();

        PLAY_MODE getPlayMode();

        Resource getFirstResource();
    }


    /**
     * Live view parameters. The count and first resource come from liveResources, not from
     * resources.
     */
    public static class LiveParams implements PlayParams {

        private List<Resource> liveResources;
        private List<Resource> resources;
        private boolean hardDecode;
        private PLAY_MODE mode = PLAY_MODE.PLAY_MODE_LIVEVIEW;

        public List<Resource> getLiveResources() {
            return liveResources;
        }

        public void setPlayMode(PLAY_MODE mode) {

            this.mode = mode;
        }

        public void setPlayResources(List<Resource> liveResources) {
            this.liveResources = liveResources;
        }

        public void setHardDecode(boolean hardDecode) {

            this.hardDecode = hardDecode;
        }

        public boolean isHardDecode() {
            return hardDecode;
        }

        /**
         * Unmarks every live resource as favorite before emptying the list; liveResources must be
         * non-null.
         */
        public void clearResources() {

            for (Resource resource : liveResources) {
                resource.setFavorite(false);
            }

            liveResources.clear();
        }

        public void setResources(List<Resource> resources) {
            this.resources = resources;
        }

        @Override
        public List<Resource> getResources() {
            return this.resources;
        }

        @Override
        public int getResourceCount() {
            // Returns 0 when liveResources is null; getFirstResource has no such check.
            return liveResources == null ? 0 : liveResources.size();
        }

        @Override
        public PLAY_MODE getPlayMode() {
            return this.mode;
        }

        @Override
        public Resource getFirstResource() {
            // Throws if liveResources is null or empty.
            return liveResources.get(0);
        }
    }


    /**
     * Playback from a start point over a duration. The count and first resource come from records.
     */
    public static class PlaybackParams implements PlayParams {

        private List<RecordItem> records;
        private long startMillis;
        private XCTime startTime;
        private long durationMillis;
        private List<Resource> resources;

        public List<RecordItem> getRecords() {
            return records;
        }

        public void setRecords(List<RecordItem> records) {
            this.records = records;
        }

        public void setDurationSeconds(int durationSeconds) {

            // The multiply is done in int and only then widened, so it overflows above 2147483
            // seconds. For example, 60 gives 60000.
            this.durationMillis = durationSeconds * 1000;
        }

        public void setStartMillis(long startMillis) {

            this.startMillis = startMillis;
        }

        public void setStartTime(XCTime startTime) {

            // Keeps its own XCTime, so later changes to the caller's object do not reach it;
            // startTime must be non-null.
            this.startTime = new XCTime(startTime.timeStamp, startTime.timeOffset);
        }

        public long getStartMillis() {
            return startMillis;
        }

        /**
         * Time recorded before the start, played ahead of it.
         */
        public long getOffsetMillis() {
            return durationMillis;
        }

        public void setResources(List<Resource> resources) {
            this.resources = resources;
        }

        @Override
        public List<Resource> getResources() {
            return this.resources;
        }

        @Override
        public int getResourceCount() {
            // Returns 0 when records is null; getFirstResource has no such check.
            return records == null ? 0 : records.size();
        }

        @Override
        public PLAY_MODE getPlayMode() {
            return PLAY_MODE.PLAY_MODE_PLAYBACK;
        }

        @Override
        public Resource getFirstResource() {
            // Throws if records is null or empty.
            return records.get(0).getRecord();
        }

        public XCTime getStartTime() {
            return startTime;
        }

        public long getDurationMillis() {
            return durationMillis;
        }
    }


    /**
     * Playback between a start and an end, plus a seekable flag.
     */
    public static class PlaybackTimeParams implements PlayParams {

        private List<RecordItem> records;
        private List<Resource> resources;
        private long startMillis;
        private long endMillis;
        private XCTime startTime;
        private XCTime endTime;
        private boolean seekable;
        private boolean hardDecode;

        public long getStartMillis() {
            return startMillis;
        }

        public void setStartMillis(long startMillis) {

            this.startMillis = startMillis;
        }

        public XCTime getEndTime() {
            return endTime;
        }

        public void setHardDecode(boolean hardDecode) {
            this.hardDecode = hardDecode;
        }

        public boolean isHardDecode() {
            return hardDecode;
        }

        public void setEndTime(XCTime endTime) {

            // Keeps the caller's object, unlike setStartTime, which copies it.
            this.endTime = endTime;
        }

        public void setRecords(List<RecordItem> records) {

            this.records = records;
        }

        public void setSeekable(boolean seekable) {

            this.seekable = seekable;
        }

        public List<RecordItem> getRecords() {
            return records;
        }

        public void setEndMillis(long endMillis) {
            this.endMillis = endMillis;
        }

        public void setStartTime(XCTime startTime) {

            // Takes a copy of startTime; the argument must be non-null.
            this.startTime = new XCTime(startTime.timeStamp, startTime.timeOffset);
        }

        public void setResources(List<Resource> resources) {
            this.resources = resources;
        }

        @Override
        public List<Resource> getResources() {
            return this.resources;
        }

        @Override
        public int getResourceCount() {
            // Returns 0 when records is null.
            return records == null ? 0 : records.size();
        }

        @Override
        public PLAY_MODE getPlayMode() {
            return PLAY_MODE.PLAY_MODE_PLAYBACK;
        }

        @Override
        public Resource getFirstResource() {
            // Throws if records is null or empty.
            return records.get(0).getRecord();
        }

        public XCTime getStartTime() {
            return startTime;
        }
    }


    /**
     * Pairs a recorded resource with its record position.
     */
    public static class RecordItem {

        private Resource record;
        private IUIRecordPosition position;

        public Resource getRecord() {
            return record;
        }

        public void setPosition(IUIRecordPosition position) {

            this.position = position;
        }

        public void setRecord(Resource record) {

            this.record = record;
        }

        public IUIRecordPosition getPosition() {
            return position;
        }
    }
}
