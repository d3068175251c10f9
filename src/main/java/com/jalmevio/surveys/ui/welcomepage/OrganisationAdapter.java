/*
 * Turns a list of Organisation records into rows for a selection list. Each row shows the
 * organisation's name and a short badge. The badge is the stored alpha code or, if that is empty,
 * initials taken from the name. A tap on a row's main layout reports the record and its position
 * to the supplied ItemClickedListener.
 */
package com.jalmevio.surveys.ui.welcomepage;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Organisation;

import java.util.ArrayList;

public class OrganisationAdapter extends BaseAdapter {

    Context context;
    ArrayList<Organisation> organisationArrayList;

    LayoutInflater inflater;
    Typeface typeface;
    /**
     * May be null; taps on rows are then ignored.
     */
    OrganisationAdapter.ItemClickedListener itemClickedListener;

    public OrganisationAdapter(Context context, ArrayList<Organisation> organisationArrayList, OrganisationAdapter.ItemClickedListener listener) {
        this.context = context;
        this.organisationArrayList = organisationArrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once per adapter and reused for the badge text of every row.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "font/inter_semibold.ttf");
        itemClickedListener = listener;
    }

    @Override
    public int getCount() {
        return organisationArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return organisationArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each record's getId, not from its position in the list.
        return organisationArrayList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate this view from the layout file
        View itemView = inflater.inflate(R.layout.activity_org_selection_item, null);

        // Get the organisation shown at this position of the list
        Organisation item = (Organisation) getItem(position);

        TextView title = (TextView) itemView.findViewById(R.id.title);
        TextView subTitle = (TextView) itemView.findViewById(R.id.organisation);
        RelativeLayout main = (RelativeLayout) itemView.findViewById(R.id.main);

        title.setTypeface(typeface, Typeface.BOLD);

        subTitle.setText(item.getName());

        // TextUtils.isEmpty is true for null as well as for an empty string, so a record with no
        // alpha code falls back to initials built from its name.
        if (TextUtils.isEmpty(item.getAlphaCode())) {
            String organisationName = item.getName();

            // Trimming first stops leading or trailing spaces from producing empty words; an empty
            // name, or one made only of spaces, yields a single empty element.
            String[] alphaNames = organisationName.trim().split(" ");
            if(alphaNames.length == 1) {
                // Math.min covers the empty case: a name of "" gives an empty badge instead of
                // throwing, while "Acme" gives "A".
                title.setText(alphaNames[0].substring(0, Math.min(1, alphaNames[0].length())));
            } else if(alphaNames.length > 1) {
                // Two or more words give two initials, for example "Acme Water Board" gives "AW";
                // with a double space the second element is empty, so only one initial is shown.
                title.setText(alphaNames[0].substring(0, 1) + (alphaNames[1] != null && !alphaNames[1].isEmpty() ? alphaNames[1].substring(0, 1) : ""));
            }
        } else {
            title.setText(item.getAlphaCode());
        }

        // The lambda captures this row's item and position, so each click reports the record the
        // row was built for.
        main.setOnClickListener(v -> {
            if (itemClickedListener != null) {
                itemClickedListener.onItemClicked(main, item, position);
            }
        });
        return itemView;
    }

    public interface ItemClickedListener {
        void onItemClicked(View view, Organisation item, int position);
    }
}
