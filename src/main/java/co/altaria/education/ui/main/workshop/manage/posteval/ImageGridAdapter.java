/*
 * Supplies a grid with one tile per image name. Each tile loads its picture through
 * JalmevioApplication.setImageWithPicasso and has a delete area that reports the tile's position
 * to the caller's DeleteCallback. The adapter reads a fixed array, so a changed list needs a new
 * adapter.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import co.altaria.education.R;
import co.altaria.education.util.SquareRoundedCornersImageView;

import com.jalmevio.surveys.JalmevioApplication;

public class ImageGridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    boolean showMenu;
    Typeface tf;
    String[] imageNames;
    JalmevioApplication application;
    DeleteCallback deleteCallback;

    public ImageGridAdapter(Context context, String[] imageNames, JalmevioApplication application, DeleteCallback deleteCallback) {
        this.context = context;
        this.imageNames = imageNames;
        this.showMenu = showMenu;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(),
                "font/inter_regular.ttf");
        // The application field is taken from the context's application context, cast to
        // JalmevioApplication.
        this.application = (JalmevioApplication) context.getApplicationContext();
        this.deleteCallback = deleteCallback;
    }

    @Override
    public int getCount() {
        // One tile per array entry; an empty array gives an empty grid.
        return imageNames.length;
    }


    @Override
    public Object getItem(int i) {
        return imageNames[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since entries have no id of their own.
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        // A recycled view is reused as is; only a null one is inflated fresh.
        if (vi == null)
            vi = inflater.inflate(R.layout.item_workshop_images, null);
        String item = (String) getItem(position);
        SquareRoundedCornersImageView image = (SquareRoundedCornersImageView) vi.findViewById(R.id.image);
        application.setImageWithPicasso(item, image);


        LinearLayout deleteLayout = vi.findViewById(R.id.delete_layout);
        // The listener is set again on every bind, so a recycled tile reports its current position
        // rather than the one it was first made for.
        deleteLayout.setOnClickListener(v -> deleteCallback.onDelete(position));

        return vi;
    }

    /**
     * Receives the position of the tile whose delete area was tapped; the adapter itself removes
     * nothing.
     */
    public interface DeleteCallback {
        void onDelete(int position);
    }
}
