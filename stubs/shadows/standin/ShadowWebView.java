/*
 * Stand-in for the browser engine behind WebView: Robolectric's WebView, which runs no script,
 * keeping every script the app has the page run, in order, as the page's side receives the app's
 * signals.
 */
package standin;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebView.class)
public class ShadowWebView extends org.robolectric.shadows.ShadowWebView {

    private final List<String> scripts = new ArrayList<>();

    /** @return the scripts the app had the page run so far */
    public List<String> scripts() {
        return scripts;
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }
}
