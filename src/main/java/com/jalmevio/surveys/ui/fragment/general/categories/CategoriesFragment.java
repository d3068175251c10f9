/*
 * Lists survey categories, building a CategoryAdapter from the categories that match the stored
 * surveys' component ids. onCreateView injects the repository and fills the list only when the
 * database is not locked and at least one survey exists; otherwise it shows the empty view or
 * leaves the layout as inflated. While resumed, a receiver for the request-utility job-done
 * broadcast reruns setCategories. When no category matches, the fragment sends a change-fragment
 * broadcast instead of showing anything.
 */
package com.jalmevio.surveys.ui.fragment.general.categories;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CategoryAdapter;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import javax.inject.Inject;

public class CategoriesFragment extends Fragment {
   @Inject Repository basePresenter;
   ListView listView;
   CategoryAdapter adapter;
   Typeface typeface;
   RelativeLayout emptyLayout;
   ProgressDialog pDialog;
   JalmevioApplication application;
   SharedPreferences prefs;
   PowerManager powerManager;
   PowerManager.WakeLock wakeLock;
   Resources resources;
   RequestsUtilityJobDoneBroadcastReceiver requestUtilityBroadcast;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The handler is process-wide, so the type check stops each new fragment from replacing one
      // that is already installed.
      if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
         Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
      }

      setRetainInstance(true);
      prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.fragment_categories, container, false);
      DaggerAppComponent.create().inject(this);
      setHasOptionsMenu(true);
      typeface = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

      resources = requireActivity().getResources();
      // This needs basePresenter, so it must follow the inject call; the application is handed to
      // every CategoryAdapter built later.
      application = basePresenter.getJalmevioApplication();
      powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
      wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Survey");
      pDialog = new ProgressDialog(requireActivity());
      requestUtilityBroadcast = new RequestsUtilityJobDoneBroadcastReceiver();

      listView = v.findViewById(R.id.lvSurvey_listMain);
      emptyLayout = v.findViewById(R.id.empty_view);
      listView.setVerticalScrollBarEnabled(false); //hides the scroll bar

      // With the database locked, nothing is loaded and neither the list nor the empty view
      // changes; only a later job-done broadcast received while resumed fills the list.
      if (!basePresenter.isDBLocked()) {
         int surveyCount = basePresenter.getSurveysCount();
         if (surveyCount > 0) {
            setCategories();
            // Reached only when at least one survey exists.
            basePresenter.updateUnsentRespondent();
         } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            Log.d("Survey Count", "False");
         }
      }

      return v;
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onResume() {
      // Paired with the unregister in onPause; a job-done broadcast sent while paused is missed,
      // and onResume does not reload on its own.
      requireActivity().registerReceiver(requestUtilityBroadcast,
                                         new IntentFilter("com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE"));
      super.onResume();
   }

   @Override
   public void onPause() {
      requireActivity().unregisterReceiver(requestUtilityBroadcast);

      super.onPause();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   /**
    * Runs entirely on the calling thread, repository queries included, and unlike the surveys list
    * it passes no sort order to getSurveys.
    */
   public void setCategories() {
      ArrayList<String> compIds = new ArrayList<>();
      ArrayList<Survey> surveys = basePresenter.getSurveys(true);
      for (Survey s : surveys) {
         // Ids become strings so they can be deduplicated and sorted as text.
         compIds.add("" + s.getSurveyComponentId());
      }

      // LinkedHashSet drops repeats and the sort then orders the ids as strings, not numbers: ids
      // 12, 3, 12 become "12", "3", because "1" sorts before "3".
      LinkedHashSet<String> hashSet = new LinkedHashSet<>(compIds);
      ArrayList<String> removeDuplicatesList = new ArrayList<>(hashSet);
      Collections.sort(removeDuplicatesList);

      // When there are no surveys, an empty id list still reaches getCategories.
      ArrayList categories = basePresenter.getCategories(removeDuplicatesList);

      if (categories.size() > 0) {
         listView.setVisibility(View.VISIBLE);
         emptyLayout.setVisibility(View.GONE);
         adapter = new CategoryAdapter(requireActivity(), categories, application);
         listView.setAdapter(adapter);
         Log.d("Categories Count", "" + categories.size());
      } else {
         listView.setVisibility(View.GONE);
         // With no matching category the list is hidden but the empty view is not shown; a
         // CHANGE_FRAGMENT_BROADCAST with origin set to categories is sent instead.
         requireActivity().sendBroadcast(new Intent("com.jalmevio.surveys.CHANGE_FRAGMENT_BROADCAST").putExtra(
                 "origin",
                 "categories"));
      }
   }

   class RequestsUtilityJobDoneBroadcastReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         // Rebuilds the adapter from scratch each time the job-done broadcast arrives.
         setCategories();
      }
   }

}
