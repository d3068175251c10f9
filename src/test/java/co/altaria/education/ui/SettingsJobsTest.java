/*
 * Checks the settings screen. It switches the language to French and back through the dropdown,
 * and opens the terms link as a view intent. It also reports a problem through the error report
 * screen, which mails the saved error log as an attachment. The language test keeps one controller
 * and reads the field through controller.get() after each choice, since the screen is restarted in
 * the new language.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.jalmevio.surveys.ui.errorhandler.ErrorReportActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import com.yariksoffice.lingver.Lingver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.settings.SettingsActivity;

/** Settings: the language, report a problem and the terms (log out is in MoreJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void choosingALanguageRestartsTheScreenInIt() {
        // The controller is kept so each later lookup goes through controller.get() instead of a
        // saved activity reference.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        AutoCompleteTextView language = controller.get().findViewById(R.id.auto_complete_text_view_language);
        assertEquals("Language: English", language.getText().toString());

        // The click opens the list; the looper is idled so it shows before a row is highlighted.
        language.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is French; performCompletion applies the highlighted row as a tap would.
        language.setListSelection(1);
        language.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();

        // The locale library itself now reports French, not only the label.
        assertEquals("fr", Lingver.getInstance().getLocale().getLanguage());
        AutoCompleteTextView restarted = controller.get().findViewById(R.id.auto_complete_text_view_language);
        assertEquals("Langue : Français", restarted.getText().toString());
        restarted.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 brings English back, and the test ends on the English label.
        restarted.setListSelection(0);
        restarted.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Language: English", ((AutoCompleteTextView) controller.get().findViewById(R.id.auto_complete_text_view_language)).getText().toString());
    }

    @Test
    public void reportsAProblemByMailAndOpensTheTerms() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The terms link starts a view intent for the privacy policy page.
        settings.findViewById(R.id.text_view_terms_of_service).performClick();
        Intent terms = AppScreens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse("https://portal.example/privacy_policy"), terms.getData());

        settings.findViewById(R.id.text_view_report_problem).performClick();
        Intent toReport = AppScreens.nextStarted();
        assertEquals(ErrorReportActivity.class.getName(), toReport.getComponent().getClassName());

        // An error is logged first, so there is a log file to attach.
        StaticVariables.saveErrorLogs(new IllegalStateException("the app met an error"));
        // Writing the attachment needs storage permission, granted before the report screen is
        // built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ErrorReportActivity report = Robolectric.buildActivity(ErrorReportActivity.class, toReport).setup().get();
        ((EditText) report.findViewById(R.id.description_box)).setText("the list stays empty after download");
        report.initErrorSending(null);
        // The mail is started for a result, so it is read from the report screen's
        // started-for-result list.
        Intent mail = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The first stream must be the error log file; the URI's text is the failure message.
        assertTrue(attached.get(0).toString(), attached.get(0).toString().endsWith("/ErrorLogs.txt"));
    }
}
