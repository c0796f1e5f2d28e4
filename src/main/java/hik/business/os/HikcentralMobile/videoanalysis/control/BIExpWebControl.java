package hik.business.os.HikcentralMobile.videoanalysis.control;

import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.videoanalysis.interfaces.IBIExpWebControl;

public class BIExpWebControl implements IBIExpWebControl {
    @Override
    public String getInitUrl() {
        // The URL is built by concatenation, so a port given here must already carry its leading
        // colon.
        String result = "";

        String ip = "";
        String port = "";
        // Adds the scheme only when ip does not already start with it, so the prefix is never
        // doubled.
        if(ip.startsWith("http://")){
            result += ip;
            result +=port;
            result += "/dispatch.html";
        } else {
            result += "http://";
            result += ip;
            result +=port;
            result += "/dispatch.html";
        }
        LogUtil.debug("WEB", "-----------"+result);
        return result;
    }

    @Override
    public String getJsMethod() {
        return null;
    }


}
