/*
 * Shows Language entries in a list, with a check mark on the selected one. getFilter returns a
 * filter that ignores the typed constraint and always yields the whole list, so every language
 * stays visible whatever text is entered. getView binds each row from the languages list given to
 * the constructor.
 */
package co.altaria.education.ui.main.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import co.altaria.education.R;
import co.altaria.education.model.Language;

import java.util.List;

public class LanguageArrayAdapter extends ArrayAdapter<Language> {

    private Context context;
    private int layoutResource;
    private List<Language> languages;

    public LanguageArrayAdapter(Context context, int layoutResource, List<Language> languages) {
        super(context, layoutResource, languages);
        this.context = context;
        this.layoutResource = layoutResource;
        this.languages = languages;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter. performFiltering returns the full list and its count
        // regardless of the constraint, and publishResults only refreshes the views.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = languages;
                results.count = languages.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused; layoutResource is inflated only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResource, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.textView);
        Language language = languages.get(position);
        textView.setText(language.getText());
        // The ic_check drawable goes in the end slot only for the selected language. Passing 0
        // clears a check left on a reused row.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, language.isSelected() ? R.drawable.ic_check : 0, 0);

        return convertView;
    }

}
