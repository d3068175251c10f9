/*
 * Pager adapter for the latest-articles slider. It keeps its own copy of the article view models,
 * reports their count as the page count and inflates one layout per page. refill replaces the data
 * and asks the pager to rebuild, and the Callback interface lets the host receive article clicks.
 */
package co.altaria.education.ui.main.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import co.altaria.education.R;
import co.altaria.education.util.MediaUtil;

import java.util.ArrayList;
import java.util.List;

public class LatestArticlePagerAdapter extends PagerAdapter {

    private Context context;
    private MediaUtil mediaUtil;
    private Callback callback;
    private List<ArticleListItemViewModel> viewModels;

    public LatestArticlePagerAdapter(Context context, MediaUtil mediaUtil, Callback callback) {
        this.context = context;
        this.mediaUtil = mediaUtil;
        this.callback = callback;
        // Starts empty, so the pager shows no pages until refill is called.
        viewModels = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.item_latest_article, container, false);
        container.addView(layout);
        return layout;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't change the pages. An empty list leaves zero pages.
     */
    public void refill(List<ArticleListItemViewModel> viewModels) {
        this.viewModels.clear();
        this.viewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return viewModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public interface Callback {
        void onArticleClicked(ArticleListItemViewModel articleListItemViewModel);
    }
}
