/*
 * Shows the More page's survey list and acts as the view for MorePresenter. It builds the list,
 * attaches itself to the presenter, and asks for surveys once the view exists. From then on the
 * presenter drives the progress bar, the list's visibility and its rows through the view methods
 * here. A tap on a survey hands that survey's local id to the presenter to save, and the presenter
 * is detached when the view is destroyed.
 */
package co.altaria.education.ui.main.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Survey;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.main.MainActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The More page of the main screen: the organisation's surveys; a tap saves the survey.
 */
public class MoreFragment extends BaseFragment implements MoreContract.View, MainMenuAdapter.Callback {

    @Inject
    MorePresenter presenter;

    @Inject
    GoogleSignInClient googleSignInClient;

    private RecyclerView surveysRecyclerView;
    private ProgressBar progressBar;
    private MainMenuAdapter adapter;

    public static Fragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Injection fills presenter before the attachView call below uses it.
        AndroidSupportInjection.inject(this);
        surveysRecyclerView = view.findViewById(R.id.recycler_view_surveys);
        progressBar = view.findViewById(R.id.progress_bar);
        // The fragment is passed as the adapter's callback, so row taps come back to
        // onSurveyClicked.
        adapter = new MainMenuAdapter(getActivity(), this);
        surveysRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        surveysRecyclerView.setAdapter(adapter);
        // Attached here, before onViewCreated, because loadSurveys calls into the view straight
        // away to show progress.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadSurveys();
    }

    @Override
    public void onDestroyView() {
        // Detached before the views go away; the presenter checks isViewAttached before touching
        // the view with a late result.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onSurveyClicked(Survey survey) {
        // The presenter passes the survey's local id, not another id, to the repository.
        presenter.saveSurvey(survey.getLocalId());
    }

    @Override
    public void navigateToMainScreen() {
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so MainActivity
        // starts fresh and the back key cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showSurveysView() {
        surveysRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSurveysView() {
        surveysRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showSurveys(List<Survey> surveys) {
        adapter.refill(surveys);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkAvailableError() {
        // Only stops the progress bar; no message is shown.
        hideProgress();
    }
}
