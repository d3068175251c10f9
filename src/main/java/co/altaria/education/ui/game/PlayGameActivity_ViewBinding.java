/*
 * Finds the web view and progress bar in PlayGameActivity by id and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package co.altaria.education.ui.game;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class PlayGameActivity_ViewBinding implements Unbinder {
    private PlayGameActivity target;

    public PlayGameActivity_ViewBinding(PlayGameActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PlayGameActivity_ViewBinding(PlayGameActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PlayGameActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
