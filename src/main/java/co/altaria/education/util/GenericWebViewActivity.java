/*
 * Shows, in a WebView with JavaScript enabled, the page whose address arrives in the "url" intent
 * extra. Load errors appear as short toasts, and after each page finishes loading an injected
 * script hides the first element with class "container". close is a click handler that finishes
 * the activity.
 */
package co.altaria.education.util;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.altaria.education.R;

public class GenericWebViewActivity extends AppCompatActivity {
    private WebView mWebview ;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_web_view);

        url = getIntent().getStringExtra("url");
         mWebview  = findViewById(R.id.webview);


        mWebview  .getSettings().setJavaScriptEnabled(true); // enable javascript
        mWebview  .setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Both error callbacks end here; newer systems route through the overload below,
                // so the toast text is the same on every SDK level.
                Toast.makeText(GenericWebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page finish, including links followed inside the view, so the
                // element is hidden again on each new page.
                mWebview.loadUrl("javascript:(function() { " +
                        "document.getElementsByClassName('container')[0].style.display='none'; " +
                        "})()");
            }
        });
        mWebview .loadUrl(url);
    }

    /**
     * Takes a View parameter so a layout can bind it as an onClick handler.
     */
    public void close (View view){
        finish();
    }


}
