/*
 * Small text helpers; parseXml pulls the status code out of the log server's XML reply with the
 * platform's pull parser.
 */
package com.altelor.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 工具类
 */
public class ToolUtils {

    private ToolUtils() {
    }

    public static boolean isEmptyCharSequence(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * @param xml the log server's reply, such as {@code <Response><code>200</code></Response>}
     * @return the text of its first "code" element, or "" when it has none or is not XML
     */
    public static String parseXml(String xml) {
        if (isEmptyCharSequence(xml)) {
            return "";
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Walks parser events to the end of the document, and the first start tag named code
            // wins, in any letter case and at any depth. For example, <Response><Code> 200
            // </Code></Response> gives "200". A code element with child tags makes nextText throw,
            // which ends in "".
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "code".equalsIgnoreCase(parser.getName())) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
