/*
 * Trims the field being typed in until its UTF-8 bytes plus those of the other name field fit in
 * 255. The other field is measured fresh on every edit, so the space left shifts as either name
 * grows. Cutting moves the cursor to the end and warns the listener before the change is reported.
 */
package hik.business.os.HikcentralMobile.person.watcher;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps a given name and a family name together within 255 bytes in UTF-8, the limit the forms
 * check on submit; the field being typed in is the one cut back.
 */
public class NameLinkedWatcher extends ChangeListenerWatcher {
    private static final int MAX_BYTES = 255;
    private final EditText input;
    private final EditText linkedInput;

    public NameLinkedWatcher(EditText input, EditText linkedInput, NameLengthListener listener) {
        super(listener);
        this.input = input;
        this.linkedInput = linkedInput;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, if the other field holds 250 bytes, this field may keep 5. A second 3-byte
        // UTF-8 character would make 256, so that character is cut.
        int otherBytes = byteLength(linkedInput.getText().toString(), "UTF-8");
        if (trimToBytes(s, "UTF-8", MAX_BYTES, otherBytes)) {
            input.setSelection(s.length());
            listener.onLengthExceeded();
        }
        super.afterTextChanged(s);
    }
}
