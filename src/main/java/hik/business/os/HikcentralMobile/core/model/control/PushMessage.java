package hik.business.os.HikcentralMobile.core.model.control;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMessage implements Serializable {

    /**
     * mMessage is used as a localization key, and in the JSON it is written as loc-key.
     */
    private String mMessage;    //消息
    private String mExt;        //消息正文
    private String mArgs;       //本地化参数

    public PushMessage(String msg, String ext) {
        mMessage = msg;
        mExt = ext;
    }

    public PushMessage(String msg, String ext, String args) {
        mMessage = msg;
        mExt = ext;
        mArgs = args;
    }

    /**
     * 解析参数
     *
     * @param args args
     * @return 解析过后的参数
     */
    private String parseArgs(String args) {
        if (TextUtils.isEmpty(args)) {
            return args;
        }
        // Removes brackets and parentheses; null or empty input is returned unchanged.
        return args.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\(", "").replaceAll("\\)", "");
    }

    /**
     * 解析标题
     *
     * @param title title
     * @return 解析过后的标题
     */
    private String parseTitle(String title) {
        try {
            if (TextUtils.isEmpty(title)) {
                return null;
            }

            //去掉消息两边的空格
            title = title.trim();

            //加上本地化前缀
            title = "os_hcm_" + title;

            //按资源名查询是否是本地化字符串
            Context context = HiFrameworkApplication.getInstance();
            // The key gets the os_hcm_ prefix; for example, "Alarm " becomes os_hcm_Alarm.
            int strResourceID = context.getResources().getIdentifier(title, "string", context.getPackageName());

            // An unknown name gives id 0, which throws NotFoundException; the catch then returns
            // the prefixed key.
            String result = context.getResources().getString(strResourceID);
            if (!TextUtils.isEmpty(result)) {
                // Drops %@ placeholders and line breaks so the title fits on one line.
                result = result.replaceAll("%@", "").replaceAll("\n", "");
            } else {
                result = title;
            }

            return result;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return title;
    }

    public String getArgs() {
        return mArgs;
    }

    public String getExt() {
        return mExt;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return parseTitle(mMessage);
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "mMessage='" + mMessage + '\'' +
                ", mExt='" + mExt + '\'' +
                ", mArgs='" + mArgs + '\'' +
                '}';
    }

    /**
     * 转换推送消息
     *
     * @return 转换后的消息
     */
    public String transferPushMessage() {
        // Values are joined without JSON escaping; mArgs is inserted raw, so it must already be a
        // JSON array.
        if (TextUtils.isEmpty(mArgs)) {
            return "{" +
                    "\"alert\":" +
                    "{\"body\":\"" + mExt + "\"" +
                    ",\"loc-key\":\"" + mMessage + "\"" +
                    "}" +
                    "}";
        }
        return "{" +
                "\"alert\":" +
                "{\"body\":\"" + mExt + "\"" +
                ",\"loc-args\":" + mArgs +
                ",\"loc-key\":\"" + mMessage + "\"" +
                "}" +
                "}";
    }
}
