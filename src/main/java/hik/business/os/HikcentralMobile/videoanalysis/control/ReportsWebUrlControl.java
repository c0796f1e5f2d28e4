package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.os.AsyncTask;

import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * Builds the report web page address from the logged-in server and the template type, then hands
 * it to ReportsControl.
 */
public class ReportsWebUrlControl {

    //热成像
    public final static String URL_HEAT_MAP = "/#/mobile/thermal";

    //人数统计
    public final static String URL_PEOPLE_COUNT = "/#/mobile/peopleCounting";

    //人员排队
    public final static String URL_PERSON_QUEUE = "/#/mobile/queue";

    //体温
    public final static String URL_TEMPERATURE = "/#/mobile/temperature";

    //车辆统计
    public final static String URL_VEHICLE_COUNT = "/#/mobile/vehicleCount";

    //路径分析
    public final static String URL_PATH_ANALYSISI = "/#/mobile/pathAnalysis";

    private ReportsControl mReportsControl;
    /**
     * Template type picks the page path; any other value leaves biUrl null, and null is then
     * loaded.
     */
    private int mBiTemplateType;//0热成像 1人数统计 2人员排队 3体温 4车辆统计 5路径统计

    private String biUrl;

    public ReportsWebUrlControl(int biTemplateType,ReportsControl reportsControl) {
        this.mBiTemplateType = biTemplateType;
        this.mReportsControl = reportsControl;
        initData();
    }

    private void initData() {
        // Runs on every construction; ReportsControl gets loadWebView later on the UI thread, not
        // during this call.
        new GetServe().execute();
    }

    class GetServe extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            String url;
            // Access type 1 means HTTPS; 0 and any other value fall back to HTTP.
            int accessType = OSBServer.getAccessType();
            if (accessType == 0) {
                url = "http://";
            } else if (accessType == 1) {
                url = "https://";
            } else {
                url = "http://";
            }
            url = url + OSBServer.getHostAddress() + ":" + OSBServer.getHostPort();
            return url;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            switch (mBiTemplateType) {
                case 0:
                    biUrl = s + URL_HEAT_MAP;
                    break;

                case 1:
                    biUrl = s + URL_PEOPLE_COUNT;
                    break;

                case 2:
                    biUrl = s + URL_PERSON_QUEUE;
                    break;

                case 3:
                    biUrl = s + URL_TEMPERATURE;
                    break;

                case 4:
                    biUrl = s + URL_VEHICLE_COUNT;
                    break;
                case 5:
                    // This path constant ends in a space, which is appended to the address
                    // unchanged.
                    biUrl = s + URL_PATH_ANALYSISI;
                    break;
            }
            mReportsControl.loadWebView(biUrl);
        }
    }
}
