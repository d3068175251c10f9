/*
 * Lists the stored notifications and acts on the one the user taps. onResume reloads the
 * notifications field and rebuilds the adapter rows from it each time the screen comes back. This
 * keeps list positions aligned with the field that the click listener from onCreate reads.
 * openNotification chooses the action by notification group: sync options, signing in again, or a
 * data refresh.
 */
package com.jalmevio.surveys.ui.notifications;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Notification;
import com.jalmevio.surveys.model.NotificationGroup;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The module's notifications (the bell of MainActivityFirst and MainActivityPhone): form updates,
 * data waiting to be synced, a sign-in that has expired. A tap does what the notification asks:
 * refresh the forms, sync, or sign in again.
 */
public class NotificationsActivity extends BaseActivity {

    ListView list;
    TextView emptyText;
    ArrayList<Notification> notifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_notifications);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.notifications);

        list = findViewById(R.id.notifications_list);
        emptyText = findViewById(R.id.empty_txt);
        // The field is read at click time, so the listener sees the list from the latest onResume
        // rather than the one present when the listener was set.
        list.setOnItemClickListener((parent, view, position, id) -> openNotification(notifications.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifications = basePresenter.getNotifications();
        ArrayList<String> rows = new ArrayList<>();
        for (Notification notification : notifications) {
            // Each row joins the title and the gist with a line break, in the platform's
            // single-text list item.
            rows.add(notification.getTitle() + "\n" + notification.getGist());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The empty text is visible only when the latest load returned no notifications.
        emptyText.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void openNotification(Notification notification) {
        // Only the data-sync and authentication groups get their own action. Every other group,
        // form updates included, falls through to dataRefresh(false).
        switch (notification.getNotificationGroup()) {
            case NotificationGroup.DATA_SYNC_REQUIRED:
                showSyncOptions();
                break;
            case NotificationGroup.USER_AUTHENTICATION_REQUIRED:
                reAuthenticateUser();
                break;
            default:
                dataRefresh(false);
                break;
        }
    }

    /**
     * Takes a View so it can act as a click handler. It runs the same partial refresh as the
     * default notification case.
     */
    public void refreshForms(View view) {
        dataRefresh(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and returns true, so the superclass does not handle the item as
        // well.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
