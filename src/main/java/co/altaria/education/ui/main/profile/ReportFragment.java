/*
 * Shows one page of infestation reports as a vertical list. newInstance attaches an empty argument
 * bundle, and onCreateView inflates the layout, binds the RecyclerView and gives it a new
 * ReportAdapter each time the view is created.
 */
package co.altaria.education.ui.main.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

public class ReportFragment extends Fragment {

    @BindView(R.id.recycler_view_infestation_reports)
    RecyclerView infestationReportsRecyclerView;

    private ReportAdapter reportAdapter;

    public ReportFragment() {
    }

    public static ReportFragment newInstance() {
        // Arguments set this way are kept by the framework when the fragment is re-created.
        Bundle args = new Bundle();
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_infestation_report, container, false);
        ButterKnife.bind(this, view);

        reportAdapter = new ReportAdapter(getActivity());
        // A RecyclerView lays out no rows until it has a layout manager; reverseLayout false keeps
        // the first item at the top.
        infestationReportsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        infestationReportsRecyclerView.setAdapter(reportAdapter);
        return view;
    }
}
