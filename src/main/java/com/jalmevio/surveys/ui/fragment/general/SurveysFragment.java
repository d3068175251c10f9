/*
 * Shows the surveys in a searchable list, loading them from the injected repository on a
 * background thread and installing a new SurveyAdapter on the UI thread. onCreateView wires the
 * views and starts the first load. Each onResume loads again, registers a receiver for the
 * request-utility job-done broadcast, and shows or clears the re-authentication notice depending
 * on whether a bearer token is stored. Pin and unpin callbacks from the adapter, and every
 * job-done broadcast, rebuild the list synchronously through refreshList.
 */
package com.jalmevio.surveys.ui.fragment.general;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.NotificationGroup;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.login.ReAuthenticateActivity;
import com.jalmevio.surveys.ui.organisation.CreateOrganisationActivity;
import com.jalmevio.surveys.ui.surveys.SurveyAdapter;
import com.jalmevio.surveys.utility.Org;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class SurveysFragment extends Fragment implements SurveyAdapter.SurveyAdapterCallback {
   @Inject Repository basePresenter;
   private final String TAG = "SurveysFragment";
   ListView listView;
   Context mContext;
   SurveyAdapter adapter;
   EditText searchText;
   LinearLayout notificationLayout;
   RelativeLayout emptyLayout, clickLayout;
   ProgressDialog pDialog;
   Typeface typeface;
   SharedPreferences prefs;
   PowerManager powerManager;
   PowerManager.WakeLock wakeLock;
   Resources resources;
   SwipeRefreshLayout swipeRefreshLayout;
   RequestsUtilityJobDoneBroadcastReceiver requestUtilityBroadcast;
   /**
    * Sort order passed to the repository on every survey query; it is read from the sort_survey_by
    * preference in onCreateView and defaults to 1.
    */
   protected int sortType;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The default handler is process-wide; checking its type first stops a recreated fragment
      // from replacing an already installed GlobalExceptionHandler with a new one.
      if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
         Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
      }

      // The retained instance keeps its fields across configuration changes, while onCreateView
      // still rebuilds the views each time.
      setRetainInstance(true);
      prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.survey_list, container, false);
      // Injection happens here rather than in onCreate, so basePresenter is null until the first
      // onCreateView; loadSurveys below and onResume both depend on it being set by then.
      DaggerAppComponent.create().inject(this);
      setHasOptionsMenu(true);
      typeface = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

      resources = requireActivity().getResources();
      powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
      wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "survey:frag");
      pDialog = new ProgressDialog(requireActivity());
      requestUtilityBroadcast = new RequestsUtilityJobDoneBroadcastReceiver();
      sortType = prefs.getInt("sort_survey_by", 1);
      Toolbar mToolbar = v.findViewById(R.id.toolbar);
      mToolbar.setVisibility(View.GONE);
      listView = v.findViewById(R.id.lvSurvey_listMain);
      swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
      emptyLayout = v.findViewById(R.id.empty_view);
      searchText = v.findViewById(R.id.search_txt);
      clickLayout = v.findViewById(R.id.click_layout);
      notificationLayout = v.findViewById(R.id.notification_layout);

      swipeRefreshLayout.setEnabled(false);
      listView.setVerticalScrollBarEnabled(false); //hides the scroll bar

      // A missing organisation_id reads as 0.
      int organisationId = prefs.getInt("organisation_id", 0);

      // Only the master account gets a list header, and tapping it opens the organisation-creation
      // screen.
      if (organisationId == Org.FARMER_SERVICES_MASTER_ACCOUNT) {

         View headerView = getLayoutInflater().inflate(R.layout.layout_survey_list_header, null);
         listView.addHeaderView(headerView);
         headerView.setOnClickListener(view -> startActivity(
                 new Intent(requireActivity(), CreateOrganisationActivity.class)));
      }

      // The first load starts here and onResume starts another, so both can be running when the
      // fragment first appears; whichever finishes last sets the adapter.
      loadSurveys();


      searchText.addTextChangedListener(new TextWatcher() {

         @Override
         public void afterTextChanged(Editable s) {}

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter == null) {
               // Surveys are still loading, so there is nothing to filter yet
               Toast.makeText(getContext(), R.string.still_loading_data, Toast.LENGTH_LONG).show();
               return;
            }
            // Each keystroke refilters with the whole current text, but only on the adapter set
            // most recently, so a refresh replaces any filtered view with a new unfiltered
            // adapter.
            adapter.getFilter().filter(s.toString());
         }
      });

      return v;
   }

   void loadSurveys() {

      // The repository query runs off the main thread; only the view changes are posted back,
      // because views may only be touched on the UI thread.
      new Thread(() -> {

         ArrayList<Survey> surveys = basePresenter.getSurveys(true, sortType);

         final Activity activity = getActivity();
         // The fragment can be detached while the query runs; returning here keeps requireActivity
         // from throwing and stops the code from touching views of a detached fragment.
         if (!isAdded() || activity == null) {
            return;
         }

         activity.runOnUiThread(() -> {
            // Checked again because the fragment may detach between posting and running this
            // block.
            if (!isAdded()) {
               return;
            }

            // A non-empty result always gets a fresh adapter, which replaces the earlier one
            // together with its filter state.
            if (surveys.size() > 0) {

               adapter = new SurveyAdapter(requireActivity(), surveys, SurveysFragment.this);
               listView.setAdapter(adapter);
               showList();
               //Update unsent and unsynced surveys
               basePresenter.updateUnsentRespondent();

            } else {
               // The empty branch leaves adapter as it was and hides the search box, so no
               // filtering is possible until surveys appear.
               swipeRefreshLayout.setVisibility(View.GONE);
               emptyLayout.setVisibility(View.VISIBLE);
               searchText.setVisibility(View.GONE);
               initial = true;
            }
         });
      }).start();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      mContext = context;
      Log.d(TAG, "onAttach: ");
   }

   boolean initial = false;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   private void reAuthenticateUser() {
      startActivity(new Intent(requireActivity(), ReAuthenticateActivity.class));
   }

   @Override
   public void onResume() {
      // Registered on every resume and removed in onPause; when the job-done action arrives, the
      // receiver calls refreshList on the main thread.
      requireActivity().registerReceiver(requestUtilityBroadcast,
                                         new IntentFilter("com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE"));

      loadSurveys();

      // A missing main_bearer_token and an empty one both count as needing re-authentication.
      if (prefs.getString("main_bearer_token", "").isEmpty()) {

         notificationLayout.setVisibility(View.VISIBLE);

         clickLayout.setOnClickListener(view -> reAuthenticateUser());

         //ADD A NOTIFICATION TO THE DATABASE
         String notificationDate;
         // The US locale keeps the timestamp digits and format independent of the device language.
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.US);
         Date date = new Date();
         //Initializing current date and time
         notificationDate = dateFormat.format(date);
         String notificationTitle = getString(R.string.re_auth_required);
         String notificationDescription = getString(R.string.re_auth_required_desc);

         // addNotification is called on every resume while no token is stored; the else branch
         // deletes these notifications once a token exists.
         basePresenter.addNotification(NotificationGroup.USER_AUTHENTICATION_REQUIRED,
                                       notificationTitle,
                                       notificationDescription,
                                       notificationDate);

      } else {
         notificationLayout.setVisibility(View.GONE);
         basePresenter.deleteAuthNotifications();
      }

      super.onResume();
   }

   @Override
   public void onPause() {
      // Must mirror the register call in onResume, because unregistering a receiver that is not
      // registered throws IllegalArgumentException.
      requireActivity().unregisterReceiver(requestUtilityBroadcast);
      super.onPause();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void pinSurvey(int id) {
      // A false result leaves the list as it is and shows the pins_exceeded message; success
      // rebuilds the list so the new pin state shows.
      boolean pinned = basePresenter.pinSurvey(id);
      if (!pinned) {
         Toast.makeText(getContext(), R.string.pins_exceeded, Toast.LENGTH_LONG).show();
      } else {
         Toast.makeText(getContext(), R.string.survey_has_been_pinned, Toast.LENGTH_LONG).show();
         refreshList();
      }
   }

   @Override
   public void unPinnedSurvey(int id) {
      basePresenter.removedPinnedSurvey(id);
      Toast.makeText(getContext(), R.string.survey_has_been_unpinned, Toast.LENGTH_LONG).show();
      refreshList();
   }

   /**
    * Unlike loadSurveys, this queries the repository on the calling thread, which is the main
    * thread for the adapter callbacks and the broadcast receiver. An empty result still installs
    * the empty adapter but does not switch to the empty layout.
    */
   public void refreshList() {
      ArrayList<Survey> surveys = basePresenter.getSurveys(true, sortType);
      adapter = new SurveyAdapter(requireActivity(),
                                  surveys,
                                  SurveysFragment.this);
      listView.setAdapter(adapter);
      if (surveys.size() > 0) {
         showList();
      }
   }

   /**
    * Reverses the empty state that loadSurveys sets when no surveys are found.
    */
   private void showList() {
      swipeRefreshLayout.setVisibility(View.VISIBLE);
      emptyLayout.setVisibility(View.GONE);
      searchText.setVisibility(View.VISIBLE);
   }

   class RequestsUtilityJobDoneBroadcastReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         refreshList();
      }
   }

}
