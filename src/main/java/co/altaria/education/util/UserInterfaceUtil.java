/*
 * Builds the app's dialogs, bottom sheets, share sheets and notifications, and holds small helpers
 * for lists, scroll views, HTML text, colours and Picasso image loading. Every public helper is
 * static and stateless. The dialog factories inflate or set a layout, look up views by fixed ids,
 * fill in text, and wire buttons to one of the nested callback interfaces. Most factories return
 * the dialog unshown, so the caller must call show() and decide when to dismiss it, because only
 * the permission and list dialogs dismiss themselves on a button press.
 */
package co.altaria.education.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.summary.CustomBottomSheetDialog;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import timber.log.Timber;

public class UserInterfaceUtil {

    /**
     * Receives the string the user tapped in the list dialog built by createListDialog.
     */
    public interface DialogListItemClickListener{
        void onItemClicked(String item);
    }

    /**
     * Two-button contract used by the permission dialog; the confirmation and CSC interfaces below
     * extend it, so their implementers also get positive and negative events.
     */
    public interface PermissionDialogCallback {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    public interface ActionConfirmationCallback extends PermissionDialogCallback {
    }

    /**
     * Adds a third event, fired by the "see why" control of the CSC bottom sheet.
     */
    public interface ActionCSCCallback extends PermissionDialogCallback {
        void onNeutralButtonClicked();
    }

    /**
     * Single-button contract for the outcome popups; none of those popups dismisses itself, so the
     * implementation is the place to close them.
     */
    public interface ActionOutcomeCallback {
        void onButtonClicked();
    }

    private PermissionDialogCallback callback;

    public static void showCheckIcon(EditText editText){
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
    }

    public static void removeCheckIcon(EditText editText){
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Full-screen dialog that can only be closed through its close button, because back presses
     * and outside touches are both disabled. The passed view must contain image_btn_close, or
     * findViewById returns null and wiring the listener fails.
     */
    public static AlertDialog createFullScreenClosableDialog(Context context, View view) {
        AlertDialog alertDialog = createFullScreenDialog(context, view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        ImageButton imageButton = view.findViewById(R.id.image_btn_close);
        imageButton.setOnClickListener(v -> alertDialog.dismiss());
        return  alertDialog;
    }

    /**
     * The FullScreenDialogStyle_NoStatus theme is what makes the dialog fill the screen; the view
     * is attached before create(), so callers can find child views in it straight away.
     */
    public static AlertDialog createFullScreenDialog(Context context, View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.FullScreenDialogStyle_NoStatus);
        alertDialog.setView(view);
        return alertDialog.create();
    }

    /**
     * Shows the permission rationale at once, unlike most factories here. isDeniedPermission
     * switches both button labels: true gives settings and cancel, for a permission already
     * refused; false gives continue and not now. Each button dismisses the dialog before running
     * the callback, so the callback may open another screen or dialog without this one staying on
     * top. A null callback is allowed and then the buttons only close the dialog.
     */
    public static  void  showPermissionDialog(Context context,
                                              String title,
                                              String content,
                                              boolean isDeniedPermission,
                                              PermissionDialogCallback callback){
        View permissionDialogView = LayoutInflater.from(context).inflate(R.layout.layout_seek_permission,null);
        Dialog permissionDialog = createFullScreenDialog(context,permissionDialogView);

        Button positiveButton = permissionDialogView.findViewById(R.id.btn_positive);
        Button negativeButton = permissionDialogView.findViewById(R.id.btn_negative);

        TextView permissionTitle = permissionDialogView.findViewById(R.id.text_view_permission_rationale_title);
        TextView permissionContent = permissionDialogView.findViewById(R.id.text_view_permission_rationale_text);

        permissionTitle.setText(title);
        permissionContent.setText(content);

        positiveButton.setText(context.getString(isDeniedPermission ? R.string.mde_settings : R.string.mde_permission_continue_txt));
        negativeButton.setText(context.getString(isDeniedPermission ? R.string.mde_cancel : R.string.mde_not_now));

        positiveButton.setOnClickListener(view -> {
            permissionDialog.dismiss();
            if (callback != null) callback.onPositiveButtonClicked();
        });

        negativeButton.setOnClickListener(view -> {
            permissionDialog.dismiss();
            if (callback != null) callback.onNegativeButtonClicked();
        });

        permissionDialog.show();
    }

    /**
     * Shows a Material list dialog of the given strings and reports the tapped string. The
     * listener is called without a null check, so it must not be null.
     */
    public static void createListDialog(Context context,ArrayList<String> items, DialogListItemClickListener listener) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dialog_item, items);

        builder.setTitle(context.getResources().getString(R.string.manual));
        // which is the tapped row index and indexes straight into items, so items must not change
        // between building the adapter and the tap; the listener runs before the dialog is
        // dismissed.
        builder.setAdapter(adapter,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                  listener.onItemClicked(items.get(which));
                  dialog.dismiss();
               }
            });
        builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.show();

    }

    /**
     * Base for every bottom sheet below. The layout is set here, so callers can use findViewById
     * on the returned dialog at once. Both back presses and outside touches cancel it, without
     * calling any callback.
     */
    public static RoundedBottomSheetDialog createBottomSheetDialog(Context context,
                                                                   @LayoutRes int layoutRes) {
        RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(context);
        dialog.setContentView(layoutRes);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Unlike createBottomSheetDialog, this sheet cannot be cancelled by back or outside touch, so
     * the caller must dismiss it itself. heightPercentage is passed unchanged to the
     * CustomBottomSheetDialog constructor.
     */
    public static CustomBottomSheetDialog createCustomBottomSheetDialog(Context context,
                                                                        @LayoutRes int layoutRes, Double heightPercentage) {
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(context,heightPercentage);
        dialog.setContentView(layoutRes);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Builds the same sheet as createActionOutcomePopupDialog(context, noInternetText, okText,
     * false, callback): the failure image, the no-internet message and an OK button. Tapping OK
     * only notifies the callback and does not dismiss the sheet.
     */
    public static BottomSheetDialog createNoInternetDialog(Context context, ActionOutcomeCallback actionOutcomeCallback) {

        BottomSheetDialog networkAlertDialog = createBottomSheetDialog(context, R.layout.layout_action_outcome_popup);
        ImageView imageView = networkAlertDialog.findViewById(R.id.image_view_action_outcome);
        TextView textView = networkAlertDialog.findViewById(R.id.text_view_action_outcome);
        Button button = networkAlertDialog.findViewById(R.id.btn_action_outcome);
        imageView.setImageResource(R.drawable.img_failure_action_outcome);
        textView.setText(context.getString(R.string.mde_no_internet_connection));
        button.setText(context.getString(android.R.string.ok));
        button.setOnClickListener(v -> {
            if (actionOutcomeCallback != null) actionOutcomeCallback.onButtonClicked();
        });

        return networkAlertDialog;
    }

    /**
     * Failure outcome sheet whose button reads retry; it delegates with success fixed to false.
     */
    public static BottomSheetDialog createRetryableActionOutcomePopupDialog(Context context, String text, ActionOutcomeCallback actionOutcomeCallback) {
        return createActionOutcomePopupDialog(context, text, context.getString(R.string.mde_retry), false, actionOutcomeCallback);
    }

    /**
     * success chooses the success or failure image; the text and button label come from the
     * caller. The button does not dismiss the sheet, but the user can still cancel it by back
     * press or outside touch.
     */
    public static BottomSheetDialog createActionOutcomePopupDialog(Context context, String text, String buttonText, boolean success, ActionOutcomeCallback actionOutcomeCallback) {

        BottomSheetDialog networkAlertDialog = createBottomSheetDialog(context, R.layout.layout_action_outcome_popup);
        ImageView imageView = networkAlertDialog.findViewById(R.id.image_view_action_outcome);
        TextView textView = networkAlertDialog.findViewById(R.id.text_view_action_outcome);
        Button button = networkAlertDialog.findViewById(R.id.btn_action_outcome);
        imageView.setImageResource(success ? R.drawable.img_success_action_outcome : R.drawable.img_failure_action_outcome);
        textView.setText(text);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            if (actionOutcomeCallback != null) actionOutcomeCallback.onButtonClicked();
        });

        return networkAlertDialog;
    }

    /**
     * Uses a separate layout that has a title and no outcome image. Otherwise it is wired like the
     * action outcome sheet: a null callback leaves the button inert.
     */
    public static BottomSheetDialog createNeutralOutcomePopupDialog(Context context,
                                                                    String title, String text, String buttonText, ActionOutcomeCallback actionOutcomeCallback) {

        BottomSheetDialog networkAlertDialog = createBottomSheetDialog(context, R.layout.layout_neutral_outcome_popup);
        TextView titleTextView = networkAlertDialog.findViewById(R.id.text_view_action_outcome_title);
        TextView textView = networkAlertDialog.findViewById(R.id.text_view_action_outcome);
        Button button = networkAlertDialog.findViewById(R.id.btn_action_outcome);
        titleTextView.setText(title);
        textView.setText(text);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            if (actionOutcomeCallback != null) actionOutcomeCallback.onButtonClicked();
        });
        return networkAlertDialog;
    }

    /**
     * Centre alert built from layout_alert_dialog with caller-supplied Spanned message and button
     * labels. Neither button dismisses the dialog, so callbacks must call dismiss() on the
     * returned dialog; back and outside touches still cancel it without any callback.
     */
    public static AlertDialog createActionConfirmationAlertDialog(Context context,
                                                                   Spanned text, String positiveButtonText, String negativeButtonText, ActionConfirmationCallback actionConfirmationCallback) {

        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog,null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(alertDialogView)
                .setCancelable(true).create();

        TextView textView = alertDialogView.findViewById(R.id.text_view_message);

        Button positiveButton = alertDialogView.findViewById(R.id.btn_positive);
        Button negativeButton = alertDialogView.findViewById(R.id.btn_cancel);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);

        textView.setText(text);

        negativeButton.setOnClickListener(v -> {
            if (actionConfirmationCallback != null) actionConfirmationCallback.onNegativeButtonClicked();
        });
        positiveButton.setOnClickListener(v -> {
            if (actionConfirmationCallback != null) actionConfirmationCallback.onPositiveButtonClicked();
        });

        return alertDialog;
    }
    /**
     * Wired exactly like createActionConfirmationAlertDialog, but inflates
     * layout_confirm_adaptation_level, which must provide the same three view ids.
     */
    public static AlertDialog createSetAdaptationAlertDialog(Context context,
                                                                  Spanned text, String positiveButtonText, String negativeButtonText, ActionConfirmationCallback actionConfirmationCallback) {

        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.layout_confirm_adaptation_level,null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(alertDialogView)
                .setCancelable(true).create();

        TextView textView = alertDialogView.findViewById(R.id.text_view_message);

        Button positiveButton = alertDialogView.findViewById(R.id.btn_positive);
        Button negativeButton = alertDialogView.findViewById(R.id.btn_cancel);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);

        textView.setText(text);

        negativeButton.setOnClickListener(v -> {
            if (actionConfirmationCallback != null) actionConfirmationCallback.onNegativeButtonClicked();
        });
        positiveButton.setOnClickListener(v -> {
            if (actionConfirmationCallback != null) actionConfirmationCallback.onPositiveButtonClicked();
        });

        return alertDialog;
    }

    /**
     * Bottom sheet form of the confirmation dialog, reusing layout_alert_dialog, so both dialogs
     * share view ids. It takes a plain String instead of Spanned. The buttons do not dismiss the
     * sheet.
     */
    public static BottomSheetDialog createActionConfirmationBottomSheetDialog(Context context,
                                                                   String text, String positiveButtonText, String negativeButtonText, ActionConfirmationCallback actionConfirmationCallback) {

        BottomSheetDialog bottomSheetDialog = createBottomSheetDialog(context, R.layout.layout_alert_dialog);
        TextView textView = bottomSheetDialog.findViewById(R.id.text_view_message);
        Button positiveButton = bottomSheetDialog.findViewById(R.id.btn_positive);
        Button negativeButton = bottomSheetDialog.findViewById(R.id.btn_cancel);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);

        textView.setText(text);

        negativeButton.setOnClickListener(v -> {
            if (actionConfirmationCallback != null) actionConfirmationCallback.onNegativeButtonClicked();
        });
        positiveButton.setOnClickListener(v -> {
            if (actionConfirmationCallback != null) actionConfirmationCallback.onPositiveButtonClicked();
        });

        return bottomSheetDialog;
    }

    /**
     * Bottom sheet prompt for a zone and its adaptation level. isCurrent picks which controls
     * show. Both the positive button and change-level report onPositiveButtonClicked, so the
     * callback cannot tell them apart; close reports negative and see-why reports neutral.
     */
    public static BottomSheetDialog createCSCAlertDialog(Context context, String zoneDesc, String zone, String level, boolean isCurrent, ActionCSCCallback actionCSCCallback) {

        BottomSheetDialog bottomSheetDialog = createBottomSheetDialog(context, R.layout.layout_set_adaptation_prompt);
        Button positiveButton = bottomSheetDialog.findViewById(R.id.btn_positive);
        
        ImageView close = bottomSheetDialog.findViewById(R.id.img_close);
        TextView seeWhy = bottomSheetDialog.findViewById(R.id.btn_see_why);
        TextView adaptation_level = bottomSheetDialog.findViewById(R.id.btn_adaptation_level);
        TextView change_level = bottomSheetDialog.findViewById(R.id.btn_change_level);
        TextView descriptionTextView = bottomSheetDialog.findViewById(R.id.text_view_zone_description);
        TextView zoneTextView = bottomSheetDialog.findViewById(R.id.text_view_zone_name);
        LinearLayout set = bottomSheetDialog.findViewById(R.id.set);
        LinearLayout update = bottomSheetDialog.findViewById(R.id.update);

        // true hides the set block and the change-level control and leaves the update block as the
        // layout declares it; false shows set and hides update. For example, isCurrent=false shows
        // the set block with the positive button and hides update.
        if(isCurrent){
            set.setVisibility(View.GONE);
            change_level.setVisibility(View.GONE);
        } else {
            set.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
        }

        zoneTextView.setText(zone);
        descriptionTextView.setText(zoneDesc);
        adaptation_level.setText(level);


        close.setOnClickListener(v -> {
            if (actionCSCCallback != null) actionCSCCallback.onNegativeButtonClicked();
        });

        positiveButton.setOnClickListener(v -> {
            if (actionCSCCallback != null) actionCSCCallback.onPositiveButtonClicked();
        });
        change_level.setOnClickListener(v -> {
            if (actionCSCCallback != null) actionCSCCallback.onPositiveButtonClicked();
        });

        seeWhy.setOnClickListener(v -> {
            if (actionCSCCallback != null) actionCSCCallback.onNeutralButtonClicked();
        });


        return bottomSheetDialog;
    }

    /**
     * Smooth-scrolls to item 0. Overriding the snap preference to SNAP_TO_START aligns that item's
     * top with the list's top, instead of stopping as soon as it becomes visible. The RecyclerView
     * must already have a layout manager.
     */
    public static void scrollToTop(Context context,RecyclerView recyclerView) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context){
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(0);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Returns false for an empty adapter, and true only when position 0 is the first visible item.
     * The layout manager must be a LinearLayoutManager or the cast throws; a null adapter also
     * throws.
     */
    public static boolean isFirstItemDisplaying(RecyclerView recyclerView)
    {
        if(recyclerView.getAdapter().getItemCount() != 0)
        {
            int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if(firstVisiblePosition == 0)
            {
                return true;
            }
        }
        return false;
    }

    //This method check if a certain view is visible in parentScrollView(parent) or not
    public static boolean isViewVisibleInScrollView(NestedScrollView parent,View view){
        Rect scrollBounds = new Rect();
        parent.getHitRect(scrollBounds);
        // getLocalVisibleRect writes the view's visible part into scrollBounds and returns true
        // when any part of the view is not clipped off screen.
        return view.getLocalVisibleRect(scrollBounds);
    }

    /**
     * The share text comes from formatting ag_share_article_link with the title and deep link, and
     * the title is also the subject and chooser title.
     */
    public static void shareArticle(Activity act, String articleTitle, String articleDeepLink){
        String shareString = act.getString(R.string.ag_share_article_link, articleTitle, articleDeepLink);
        share(act, articleTitle, shareString);
    }

    /**
     * Shares the fixed app link text with an empty subject and chooser title.
     */
    public static void shareAppUrl(Activity act){
        String shareString = act.getString(R.string.ag_share_link);
        share(act, "", shareString);
    }

    /**
     * Prefixes the source to the title for the message. For example, source "Blog" and title
     * "Tips" give "Blog - Tips", which the private share below rebuilds as the subject.
     */
    public static void shareArticle(Activity act, String source, String Stitle, String deepLink) {
        String title = source+" - "+Stitle;
        String shareString = act.getString(R.string.ag_share_article_link, title, deepLink);
        share(act, source, Stitle, shareString);
    }

    /**
     * Same flow as the public share(Activity, String, String), except that the subject and chooser
     * title are built as "source - title".
     */
    private static void share(Activity act, String source, String title, String shareString) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String shareTitle = source+" - "+title;
        sendIntent.setType("text/plain");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
        act.startActivity(Intent.createChooser(sendIntent, shareTitle));
    }

    /**
     * Opens the system chooser for a text/plain ACTION_SEND. The two SDK checks are exclusive, so
     * exactly one flag is added: clear-when-task-reset below Lollipop, new-document from Lollipop
     * on.
     */
    public static void share(Activity act,String extraSubject,String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, extraSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        act.startActivity(Intent.createChooser(sendIntent, extraSubject));
    }

    /**
     * Posts a notification on the "defaultIcon" channel. From Android O the channel is created
     * first, because a notification posted to a channel that does not exist is not shown; creating
     * an existing channel again does not duplicate it. A null title falls back to the app name.
     */
    public static void showNotification(Context context, Intent intent, String title, String text){
        String channelId = "defaultIcon";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getString(R.string.mde_app_name), importance);
            notificationChannel.setDescription("Default notification channel for Fieldnote Learning");
            if(notificationManager != null)notificationManager.createNotificationChannel(notificationChannel);
        }

        // BigTextStyle repeats the text, so long messages show in full when the notification is
        // expanded; setAutoCancel removes the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_logo)
                .setContentTitle(title == null ? context.getString(R.string.mde_app_name) : title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true);
        // Without an intent the notification has no tap action. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent per matching intent and replaces its extras
        // with the newest ones.
        if(intent != null)builder.setContentIntent(
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

        // The id is fixed at 0, so each call replaces the previous notification instead of adding
        // another.
        if(notificationManager != null)notificationManager.notify(0 , builder.build());
    }



    /**
     * Parses HTML into styled text. From Android N it uses compact mode, which separates block
     * elements with single line breaks; older versions fall back to the legacy Html.fromHtml.
     */
    public static Spanned getSpannedText(String text){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT);
        else
            return Html.fromHtml(text);
    }

    /**
     * Alpha is fixed at 255, so the colour is always opaque; nextInt(256) gives 0 to 255 for each
     * of red, green and blue.
     */
    public static int generateRandomColor(){
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    /**
     * Reads the default display's metrics and returns its height in pixels.
     */
    private int  getWindowHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

       return outMetrics.heightPixels;
    }


    /**
     * Returns false when the file is missing or lookup throws. True only means the load was
     * started; whether it succeeded reaches the caller through the Picasso callback. The image is
     * resized to 800x800, and MemoryPolicy.NO_STORE keeps the bitmap out of Picasso's memory
     * cache.
     */
    public static boolean setLocalImageWithPicasso(String imagePath, ImageView imageView, com.squareup.picasso.Callback callback) {
        try {
            File file=new JalmevioApplication().getImageFile(imagePath);
            if(file.exists()) Picasso.get().load(file)
                    .resize(800,800)
                    .error(R.drawable.white_emptiness)
                            .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(imageView,callback);
            else return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
            return false;
        }
    }

    /**
     * The file path is built as <external files dir>/<root folder>/Images/<imagePath>, with the
     * root folder read from preferences and "FIELDNOTE" used when unset. For example, "a.jpg"
     * resolves to .../FIELDNOTE/Images/a.jpg. Unlike the local variant, the file's existence is
     * not checked, so a missing file shows the error drawable; false comes back only on an
     * exception, such as getExternalFilesDir returning null.
     */
    public static boolean setImageWithPicasso(String imagePath, ImageView imageView, Context context, com.squareup.picasso.Callback callback) {
        try {
            String rootFolderName = new JalmevioPreferenceManager(context).getString("surveys_media_root_folder", "FIELDNOTE");
            File mdeImageDirectory = new File(context.getExternalFilesDir(null).toString()+"/" + rootFolderName + "/Images");
            File file = new File(mdeImageDirectory.getPath() + "/" + imagePath);

           Picasso.get().load(file)
                    .error(R.drawable.white_emptiness)
                    .centerCrop()
                    .resize(800,800)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(imageView,callback);
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }


}
