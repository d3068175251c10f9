/*
 * Supplies a ViewPager with one page per image entry, each page inflated from a layout and filled
 * by Glide from a local file resolved through the application object. refill replaces the list and
 * notifies the pager; because getItemPosition always returns POSITION_NONE, the pager then
 * discards and rebuilds every page rather than reusing stale ones.
 */
package co.altaria.education.ui.approvedinput.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import co.altaria.education.R;

import com.bumptech.glide.Glide;
import com.jalmevio.surveys.JalmevioApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApprovedInputImagesPagerAdapter extends PagerAdapter {
  private final static long SLIDER_DELAY_MS = 8000;

  private Context context;
  private List<String> approvedInputImages;

  public ApprovedInputImagesPagerAdapter(Context context) {
    this.context = context;
    approvedInputImages = new ArrayList<>();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Inflated without attaching, then added to the container below; the page itself is the key
    // object that isViewFromObject and destroyItem receive.
    ViewGroup page = (ViewGroup) LayoutInflater.from(context)
        .inflate(R.layout.item_approved_input_image, container, false);

    ImageView imageView = page.findViewById(R.id.image_view_approved_input);

    // Entries are turned into local files through the application object, so the context's
    // application must be a JalmevioApplication.
    File imageToLoad = ((JalmevioApplication)context.getApplicationContext())
        .getImageFile(approvedInputImages.get(position));

    Glide.with(context)
        .load(imageToLoad)
        .placeholder(R.drawable.img_default)
        .error(R.drawable.img_default)
        .into(imageView);

    container.addView(page);

    return page;
  }

  public void refill(List<String> approvedInputImages) {
    // Entries are copied into the adapter's own list, so later changes to the caller's list do not
    // alter the pages.
    this.approvedInputImages.clear();
    this.approvedInputImages.addAll(approvedInputImages);
    notifyDataSetChanged();
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // object is the page returned by instantiateItem for this position.
    container.removeView((View)object);
  }

  @Override
  public int getCount() {
    return approvedInputImages.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
