package hik.business.os.HikcentralMobile.map.business;

import android.webkit.JavascriptInterface;

import hik.business.os.HikcentralMobile.core.webview.BaseJSInterface;

/**
 * Bridge exposed to the map web page; each annotated method can be called from JavaScript and
 * forwards to the callback.
 */
public class MapJSInterface extends BaseJSInterface {

    /**
     * Kept separately from the base class so the map specific callback methods can be reached
     * without a cast.
     */
    private MapJSInterface.IWebViewCallBack mCallBack;

    public MapJSInterface(IWebViewCallBack callBack) {
        super(callBack);
        this.mCallBack = callBack;
    }

    /**
     * Methods marked JavascriptInterface run on a WebView background thread, not the main thread,
     * so callbacks that touch views must switch threads themselves.
     */
    @JavascriptInterface
    public void onSendSelectedIconList(String iconList) {
        // The callback may be null when the bridge was built without one; calls from the page are
        // then ignored.
        if (mCallBack != null) {
            mCallBack.onIconsSelected(iconList);
        }
    }

    @JavascriptInterface
    public void onSendSelectIcon(String data) {
        if (mCallBack != null) {
            mCallBack.onIconSelected(data);
        }
    }

    @JavascriptInterface
    public void onSendClickedIcon(String data) {
        if (mCallBack != null) {
            mCallBack.onIconClick(data);
        }
    }

    @JavascriptInterface
    public void onSendDeselectIcon(String data) {
        if (mCallBack != null) {
            mCallBack.onIconDeselected(data);
        }
    }

    /**
     * The get methods return nothing to the page; the callback is expected to push any answer back
     * to the web side itself.
     */
    @JavascriptInterface
    public void onGetResource() {
        if (mCallBack != null) {
            mCallBack.getResource();
        }
    }

    @JavascriptInterface
    public void onGetSiteID() {
        if (mCallBack != null) {
            mCallBack.getSiteID();
        }
    }

    @JavascriptInterface
    public void onGetMapID() {
        if (mCallBack != null) {
            mCallBack.getMapID();
        }
    }

    /**
     * The data strings are passed to the callback unchanged; any parsing is left to the callback.
     */
    @JavascriptInterface
    public void onGetAlarmInfo(String mAlarmInfo) {
        if (mCallBack != null) {
            mCallBack.getAlarmInfo(mAlarmInfo);
        }
    }

    @JavascriptInterface
    public void onGetScreenType() {
        if (mCallBack != null) {
            mCallBack.getScreenType();
        }
    }

    @JavascriptInterface
    public void onGetScreenOrientationChanged() {
        if (mCallBack != null) {
            mCallBack.getScreenOrientation();
        }
    }

    @JavascriptInterface
    public void subscribeRadarTrail(String data) {
        if (mCallBack != null) {
            mCallBack.subscribeRadarTrail(data);
        }
    }

    @JavascriptInterface
    public void unsubscribeRadarTrail(String data) {
        if (mCallBack != null) {
            mCallBack.unsubscribeRadarTrail(data);
        }
    }

    /**
     * The callbacks receive the raw strings sent by the page script.
     */
    public interface IWebViewCallBack extends IBaseWebViewCallBack {
        /**
         * multiple selection
         */
        void onIconsSelected(String nodes);

        /**
         * Single selection
         */
        void onIconSelected(String nodes);

        /**
         * uncheck
         */
        void onIconDeselected(String nodes);

        /**
         * icon click
         */
        void onIconClick(String nodes);

        /**
         * Get resources
         */
        void getResource();

        /**
         * Get site id
         */
        void getSiteID();

        /**
         * Get map id
         */
        void getMapID();

        /**
         * Get alarm information
         */
        void getAlarmInfo(String nodes);

        /**
         * Get screen type
         */
        void getScreenType();

        /**
         * Get screen orientation
         */
        void getScreenOrientation();

        /**
         * Subscribing Radar Trajectory
         */
        void subscribeRadarTrail(String iconNodeAttributes);

        /**
         * Unsubscribe radar trajectory
         */
        void unsubscribeRadarTrail(String iconContextId);
    }
}
