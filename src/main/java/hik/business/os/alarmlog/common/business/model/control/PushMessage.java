package hik.business.os.alarmlog.common.business.model.control;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.io.Serializable;

public class PushMessage implements Serializable {
    private String mMessage;
    private String mExt;
    private String mArgs;
    private String videoIntercomDeviceName;

    public PushMessage(String message, String ext) {
        mMessage = message;
        mExt = ext;
    }

    public PushMessage(String message, String ext, String args) {
        mMessage = message;
        mExt = ext;
        mArgs = args;
    }

    private String parseTitle(String title) {
        try {
            if (TextUtils.isEmpty(title)) {
                return null;
            }
            // The title is trimmed and prefixed with "os_hcm_" so a key such as "Motion" is looked
            // up as the string resource "os_hcm_Motion".
            title = title.trim();
            title = "os_hcm_" + title;
            HiFrameworkApplication application = HiFrameworkApplication.getInstance();
            Context context = application.getApplicationContext();
            String packageName = context.getPackageName();
            int id = context.getResources().getIdentifier(title, "string", packageName);
            // An id of 0 (no such resource) makes getString throw Resources.NotFoundException, so
            // an unknown key falls through to returning the prefixed key itself.
            String resID = context.getResources().getString(id);
            if (!TextUtils.isEmpty(resID)) {
                // Placeholder markers "%@" and line breaks are stripped, so the localized text is
                // shown as one line without format slots.
                resID = resID.replaceAll("%@", "").replaceAll("\n", "");
                title = resID;
            }
            return title;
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

    /**
     * The message field holds a localization key; the title is that key resolved against the app's
     * string resources.
     */
    public String getTitle() {
        return parseTitle(getMessage());
    }

    public String getVideoIntercomDeviceName() {
        // The ext is split on "|" and the fifth field is taken, so ext needs at least five fields
        // when it contains "|"; otherwise the last stored name, or null, is returned.
        if (getExt().contains("|")) {
            String[] str = getExt().split("\\|");
            videoIntercomDeviceName = str[4];
        }
        return videoIntercomDeviceName;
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
     * Rebuilds an alert payload as a JSON string by plain concatenation: ext becomes "body",
     * message becomes "loc-key", and args, when present, is inserted raw as "loc-args".
     */
    public String transferPushMessage() {
        StringBuilder msg = new StringBuilder();
        if (TextUtils.isEmpty(mArgs)) {
            msg.append("{\"alert\":{\"body\":\"").append(mExt).
                    append("\",\"loc-key\":\"").append(mMessage).append("\"}}");
        } else {
            // mArgs is appended without quotes, so it must already be a JSON array literal.
            msg.append("{\"alert\":{\"body\":\"").append(mExt).append("\",\"loc-args\":").
                    append(mArgs).append(",\"loc-key\":\"").append(mMessage).append("\"}}");
        }
        return msg.toString();
    }
}
