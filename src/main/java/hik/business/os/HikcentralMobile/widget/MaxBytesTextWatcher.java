package hik.business.os.HikcentralMobile.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

/**
 * Caps an EditText by the UTF-8 length of its text; a non-positive limit disables the check.
 */
public class MaxBytesTextWatcher implements TextWatcher {
    private int maxBytes;

    private EditText editText;

    public MaxBytesTextWatcher(EditText editText, int maxBytes) {
        this.editText = editText;
        // Any value of zero or below becomes 0, which turns the limit off.
        this.maxBytes = maxBytes <= 0 ? 0 : maxBytes;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null == s) {
            return;
        }
        s.toString();
        if (count > 0) {
            try {
                if (maxBytes > 0) {
                    // Shorten the inserted text until the whole text fits below the byte limit
                    int index = count;
                    String app;
                    while (true) {
                        app = s.toString().substring(0, start + index) + s.toString().substring(start + count);
                        if (app.getBytes("utf-8").length < maxBytes) {
                            break;
                        }
                        // index stops at 0 if even removing all inserted text
                        // does not fit.
                        if (index <= 0) {
                            break;
                        }
                        index--;
                    }

                    if (!app.equals(s.toString())) {
                        // setText re-enters this watcher, but that call has count equal to the new
                        // length and already fits, so it stops.
                        editText.setText(app);
                        editText.setSelection(start + index);
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
