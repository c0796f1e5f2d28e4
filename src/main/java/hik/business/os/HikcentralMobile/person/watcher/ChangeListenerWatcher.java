/*
 * Forwards every finished edit of a text field to a NameLengthListener. It also provides the
 * byte-trimming helpers that the name watchers call before forwarding. Subclasses trim in
 * afterTextChanged and then call super, so the listener sees the text as it will stay.
 */
package hik.business.os.HikcentralMobile.person.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports every change of a field to its listener.
 */
public class ChangeListenerWatcher implements TextWatcher {
    protected final NameLengthListener listener;

    public ChangeListenerWatcher(NameLengthListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for every edit, including the ones where a subclass just cut the text.
        listener.onChanged();
    }

    /**
     * Cuts characters off the end of s until its bytes in the charset fit in maxBytes; true if
     * anything was cut.
     */
    static boolean trimToBytes(Editable s, String charset, int maxBytes, int otherBytes) {
        boolean trimmed = false;
        // otherBytes counts bytes held outside s. For example, with maxBytes 255 and otherBytes
        // 250, a text "abcdef" of 6 ASCII bytes gives 256, so one character is cut. The whole text
        // is re-encoded on each pass, and an empty text always ends the loop.
        while (s.length() > 0 && byteLength(s.toString(), charset) + otherBytes > maxBytes) {
            // Deletes in place, so the field itself shrinks by one character.
            s.delete(s.length() - 1, s.length());
            trimmed = true;
        }
        return trimmed;
    }

    static int byteLength(String text, String charset) {
        return text.getBytes(java.nio.charset.Charset.forName(charset)).length;
    }
}
