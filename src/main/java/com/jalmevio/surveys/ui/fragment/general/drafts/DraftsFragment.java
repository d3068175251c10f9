/*
 * Shows the saved drafts in a list and keeps that list current. The injected
 * DraftsActivityPresenter supplies the drafts, a DraftAdapter renders them, and an empty view
 * appears when there are none. Each onResume reloads the list and registers a receiver for the
 * draft-delete broadcast, which reloads it again. onPause unregisters that receiver, so the list
 * listens only while the fragment is resumed.
 */
package com.jalmevio.surveys.ui.fragment.general.drafts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.DraftAdapter;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivityPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The drafts tab of the module's home: every saved draft; a tap resumes it, the delete icon
 * removes it, after which the list is read again.
 */
public class DraftsFragment extends Fragment {

    @Inject
    DraftsActivityPresenter presenter;
    ListView list;
    View emptyView;
    DraftDeletedReceiver deletedReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_drafts, container, false);
        // Injection happens here, before onResume first calls showDrafts through presenter. Each
        // call builds a new component.
        DaggerAppComponent.create().inject(this);
        list = v.findViewById(R.id.list);
        emptyView = v.findViewById(R.id.empty_view);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showDrafts();
        // A new receiver is made on each resume and removed in onPause. Without that pairing, the
        // activity would keep one more registered receiver after every resume.
        deletedReceiver = new DraftDeletedReceiver();
        IntentFilter filter = new IntentFilter("com.jalmevio.surveys.DRAFT_DELETE_BROADCAST");
        // From TIRAMISU on, an export flag is passed. RECEIVER_NOT_EXPORTED lets only broadcasts
        // from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireActivity().registerReceiver(deletedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else requireActivity().registerReceiver(deletedReceiver, filter);
    }

    @Override
    public void onPause() {
        requireActivity().unregisterReceiver(deletedReceiver);
        super.onPause();
    }

    void showDrafts() {
        ArrayList<Draft> drafts = presenter.getDrafts(0);
        // Building a new adapter on each call is what makes a deletion disappear from the list.
        list.setAdapter(new DraftAdapter(requireActivity(), drafts));
        emptyView.setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class DraftDeletedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the delete action reloads the whole list, and the Intent's
            // contents are not read.
            showDrafts();
        }
    }
}
