/*
 * Binds its views with ButterKnife, reads the game token from the launching intent and loads the
 * play URL built from that token in a web view. A WebViewClient ties the progress bar to page
 * loads: the bar shows when a page starts and hides when it finishes.
 */
package co.altaria.education.ui.game;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.Constants;

/**
 * Plays the game in a web view, signed in with the token that GameLeaderBoardActivity passes as
 * EXTRA_GAME_TOKEN. The progress bar shows while a page loads.
 */
public class PlayGameActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        String token = getIntent().getStringExtra("EXTRA_GAME_TOKEN");

        // JavaScript and DOM storage are turned on before any load, so scripts and web storage are
        // available to the page from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // String.format places the token into the play URL template, and the resulting address is
        // loaded.
        webView.loadUrl(String.format(Constants.LETI_ARTS_PLAY_GAME_URL, token));
    }
}
