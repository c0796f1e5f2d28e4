/*
 * Caps a full name field at 31 bytes when encoded as GBK, cutting characters from the end. When
 * anything is cut, it moves the cursor to the end and warns the listener; then it reports the
 * change as every edit does.
 */
package hik.business.os.HikcentralMobile.person.watcher;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps a full name within 31 bytes in GBK, the limit the add person form checks on submit.
 */
public class FullNameWatcher extends ChangeListenerWatcher {
    private static final int MAX_BYTES = 31;
    private final EditText input;

    public FullNameWatcher(EditText input, NameLengthListener listener) {
        super(listener);
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (trimToBytes(s, "GBK", MAX_BYTES, 0)) {
            // Puts the cursor after the last character that was kept.
            input.setSelection(s.length());
            listener.onLengthExceeded();
        }
        super.afterTextChanged(s);
    }
}
