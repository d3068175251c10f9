/*
 * Drives the stub farmer form through real screens under Robolectric. Each test gets the form
 * saved into the database by saveForm, then either launches it through JalmevioSurveys.startSurvey
 * via start, or builds one screen or fragment directly for a respondent it creates itself. The
 * helpers content, openQuestion, next and first locate fragments, cards, dialogs and fields.
 * answer reads the stored value straight from the database by respondent and question id, so
 * assertions check what was persisted, not what a view shows. Every click is followed by idle,
 * which advances the main looper in half-second steps. Statics in StaticVariables are reset before
 * use.
 */
package com.jalmevio.surveys.ui.sectionquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import co.altaria.education.host.AppHost;

import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.api.Theme;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivity;
import com.jalmevio.surveys.ui.finish.FinishActivity;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionsActivity;
import com.jalmevio.surveys.ui.fragment.general.PreviewFragment;
import com.jalmevio.surveys.ui.fragment.question.AudioPlayerFragment;
import com.jalmevio.surveys.ui.sectionImages.SectionImagesActivity;
import com.jalmevio.surveys.ui.fragment.question.TextBoxFragment;
import com.jalmevio.surveys.ui.sectiontable.SectionTableActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The stub server's two-section farmer form, started as the app starts one
 * (JalmevioSurveys.startSurvey on a host screen), answered through the section screen's dialogs
 * and the table screen, saved as a draft and resumed from the drafts list, previewed and
 * submitted; then the checks that keep an answer out. The App is not in the build yet: its
 * module base class stands in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = JalmevioApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FillSurveyTest {

    /**
     * Opened in saveForm before each test and then queried directly by answer and by the tests
     * themselves.
     */
    private Database db;
    /**
     * respondentId comes from the intent that start reads, or from tests that create a respondent
     * themselves; surveyId is the form's id string turned into a number by
     * StaticVariables.getLongFromUUID.
     */
    private int respondentId, surveyId;

    /** The stub server's "Farmer profile" form (stubs/server/seed.json), saved as its download is. */
    @Before
    public void saveForm() throws Exception {
        // Paths.get with a relative path resolves against the process working directory, so the
        // run must start at the project root for the seed file to be found.
        JSONArray surveys = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8))
                .getJSONArray("surveys");
        // If no survey has server_id 11, form stays null and form.getString below throws
        // NullPointerException; if several match, the last one is kept.
        JSONObject form = null;
        for (int i = 0; i < surveys.length(); i++)
            if (surveys.getJSONObject(i).getInt("server_id") == 11) form = surveys.getJSONObject(i);
        // The module keeps its place in statics; a form starts at its first section.
        StaticVariables.LAST_SECTION_POSITION = 0;
        // open() returns the Database that is kept for the whole test.
        db = new Database(RuntimeEnvironment.getApplication()).open();
        // The survey and its parts are saved first, then the on-demand record, in the same order
        // as a download is saved.
        db.saveSurveysAndSurveyParts(form);
        db.saveSurveyOnDemand(form, null, 0);
        // The numeric id used for this form by every query and intent extra in the tests.
        surveyId = StaticVariables.getLongFromUUID(form.getString("id"));
    }

    /** Starts the form as the app does and returns its section screen. */
    private SectionsQuestionActivity start() throws Exception {
        // A bare AppCompatActivity serves as the launching screen; Robolectric records
        // startActivity calls on it rather than running them.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The builder chain the app uses; startSurvey must start the section screen, which the
        // next lines check.
        new JalmevioSurveys().with(host).setSurveyId(surveyId).setReferenceSurveyId(0).setHexColorCode("#ff0000")
                .setIntColorCode(Theme.INSYT_APP_THEME).setRootFolder("JALMEVIO").setRequestCode(6).startSurvey();
        // getNextStartedActivity removes the recorded intent from the queue, so a second call
        // would return a later launch.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SectionsQuestionActivity.class.getName(), intent.getComponent().getClassName());
        // The new respondent's id travels as an int extra; if it were missing, 0 would be used and
        // answer would look up respondent 0.
        respondentId = intent.getIntExtra("respondent_id", 0);
        // setup() takes the screen through create, start and resume; the idle after it lets posted
        // work build the section fragment and its cards.
        SectionsQuestionActivity activity = Robolectric.buildActivity(SectionsQuestionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main-looper tasks due within the next 500 ms of simulated time; anything posted
     * with a longer delay stays queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View content(SectionsQuestionActivity activity) {
        // Whichever fragment currently fills content_frame, so after a section change or the
        // preview this returns the new fragment.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // requireView throws IllegalStateException when the fragment has no view.
        return fragment.requireView();
    }

    /** Taps the n-th question card of the section shown, then returns the editor dialog it opens. */
    private static Dialog openQuestion(SectionsQuestionActivity activity, int n) {
        // Cards are addressed by child position, so an index in the tests is the question's place
        // in the section shown.
        ViewGroup questions = content(activity).findViewById(R.id.questions_container);
        questions.getChildAt(n).performClick();
        idle();
        // This returns the most recent dialog of the whole run, so a tap that opens nothing would
        // return an older dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void next(SectionsQuestionActivity activity) {
        // The button is looked up in the current fragment's view, so it is always the Next of the
        // section being shown.
        content(activity).findViewById(R.id.nav_proceed_btn).performClick();
        idle();
    }

    /** The first view of the given class under root, depth first. */
    private static <T extends View> T first(View root, Class<T> type) {
        // Pre-order, depth-first search: the root itself is checked first, then each child subtree
        // in order; null is returned when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private String answer(int questionId) {
        // Null when no response row exists; otherwise the stored value, which can be an empty
        // string, as the assertions on refused answers expect.
        return db.getResponse(respondentId, questionId) == null ? null : db.getResponse(respondentId, questionId).getReponseValue();
    }

    /** The second view stands under the first, on a 360x640 screen. */
    private static void assertOneUnderAnother(ViewGroup list) {
        // Only the first two children are compared, and a list with fewer than two children fails;
        // side-by-side children fail because the second top would be above the first bottom.
        assertTrue(list.getChildCount() > 1 && list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
    }

    @Test
    public void fillPreviewAndSubmit() throws Exception {
        SectionsQuestionActivity activity = start();
        // Every question of the section stands one under another, and Next stays on the screen.
        ViewGroup section = content(activity).findViewById(R.id.questions_container);
        assertOneUnderAnother(section);
        int[] nextAt = new int[2];
        // getLocationInWindow fills the x and y coordinates; y must be less than the decor view's
        // height, which is set by the 640dp screen qualifier.
        content(activity).findViewById(R.id.nav_proceed_btn).getLocationInWindow(nextAt);
        assertTrue(nextAt[1] < activity.getWindow().getDecorView().getHeight());

        // Card 0 holds question 1101 and card 1 holds 1102; each text is committed with
        // done_button and read back by question id.
        Dialog name = openQuestion(activity, 0);
        ((EditText) name.findViewById(R.id.answer)).setText("Ama Kouassi");
        name.findViewById(R.id.done_button).performClick();
        idle();
        assertEquals("Ama Kouassi", answer(1101));

        Dialog phone = openQuestion(activity, 1);
        ((EditText) phone.findViewById(R.id.answer)).setText("2250700001003");
        phone.findViewById(R.id.done_button).performClick();
        idle();
        assertEquals("2250700001003", answer(1102));

        // Card 2 is left unanswered, and the Next below still moves on; card 3 takes the radio
        // answer.
        Dialog gender = openQuestion(activity, 3);
        ((RadioButton) ((RadioGroup) gender.findViewById(R.id.radio_group)).getChildAt(0)).setChecked(true);
        gender.findViewById(R.id.done_button).performClick();
        idle();
        // Checking the first radio child stores 11041 for question 1104, the value this assertion
        // expects.
        assertEquals("11041", answer(1104));

        // With the required cards answered, Next moves to the second section, whose tab title
        // reads Farm.
        next(activity);
        assertEquals("Farm", ((TextView) activity.findViewById(R.id.tvQuesTabMain)).getText().toString());

        // Saved as a draft here, and resumed from the drafts list at this section.
        activity.findViewById(R.id.save_draft).performClick();
        // The activity's save_draft opens a naming dialog; the save_draft looked up next is a
        // separate button inside that dialog.
        Dialog draft = ShadowDialog.getLatestDialog();
        ((TextView) draft.findViewById(R.id.name)).setText("Morning visit");
        draft.findViewById(R.id.save_draft).performClick();
        // Saving the draft finishes the section screen, and the draft is then found under the
        // respondent id with the typed name.
        assertTrue(activity.isFinishing());
        assertEquals("Morning visit", db.getDraft(respondentId).getName());
        // DraftsActivity takes only the survey id as an extra.
        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, new Intent().putExtra("survey_id", surveyId)).setup().get();
        ListView list = drafts.findViewById(R.id.list);
        // Row 0 is built straight from the adapter instead of by ListView layout, and clicking its
        // parent view launches the section screen for that draft.
        list.getAdapter().getView(0, null, list).findViewById(R.id.parent).performClick();
        // The resumed screen opens at the section that was current when the draft was saved, not
        // at the first section.
        activity = Robolectric.buildActivity(SectionsQuestionActivity.class, shadowOf(drafts).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Farm", ((TextView) activity.findViewById(R.id.tvQuesTabMain)).getText().toString());

        Dialog region = openQuestion(activity, 0);
        ((Spinner) region.findViewById(R.id.spinner)).setSelection(2);
        // This idle lets the spinner's posted selection callback run before Done; position 2 then
        // stores 11072 for question 1107.
        idle();
        region.findViewById(R.id.done_button).performClick();
        idle();
        assertEquals("11072", answer(1107));
        // South skips the farm size: its card says so.
        ArrayList<View> skipped = new ArrayList<>();
        ((ViewGroup) content(activity).findViewById(R.id.questions_container)).getChildAt(1)
                .findViewsWithText(skipped, activity.getString(R.string.question_skipped), View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches by text, so exactly one view under card 1 must carry the
        // question_skipped string.
        assertEquals(1, skipped.size());

        // The table question opens its own screen: one row of plots, then the end of the table.
        ((ViewGroup) content(activity).findViewById(R.id.questions_container)).getChildAt(4).performClick();
        // Card 4 opens SectionTableActivity by intent, not a dialog, and that intent is replayed
        // to build the table screen.
        Intent tableIntent = shadowOf(activity).getNextStartedActivity();
        SectionTableActivity table = Robolectric.buildActivity(SectionTableActivity.class, tableIntent).setup().get();
        idle();
        // The row is read once here and the same view reference is searched again after each
        // forward tap.
        View row = table.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView();
        // first() fills whichever spinner and EditText come first in the row, so the order of
        // views in the row decides which fields receive position 1 and 2.5.
        first(row, Spinner.class).setSelection(1);
        row.findViewById(R.id.forward).performClick();
        idle();
        first(row, EditText.class).setText("2.5");
        row.findViewById(R.id.forward).performClick();
        idle();
        // The last forward opens a dialog whose forward_layout ends the table, after which the
        // table screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.forward_layout).performClick();
        idle();
        assertTrue(table.isFinishing());
        // One repeat is recorded for table 1111, and the plot value is stored under question 1113
        // with repeat number 1, so repeats are counted from 1.
        assertEquals(1, db.getTableRepeatCount(respondentId, 1111));
        assertEquals("2.5", db.getResponse(respondentId, 1113, 1).getReponseValue());

        // The farm's location, saved as the map question saves it (into the row the section keeps for it).
        db.updateResponse(db.getResponse(respondentId, 1109).getId(), "[\"5.3364,-4.0267,{mode=gps}\"]", 0);
        // The last section's Next opens the preview, its answers one under another; its Save submits the response.
        next(activity);
        // The preview has replaced the section in content_frame, so content() now returns the
        // preview's view.
        ViewGroup preview = content(activity).findViewById(R.id.preview_container);
        // The preview's rows are added by a loader thread; its loading box closes when the last is in.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls up to 100 times: each pass sleeps 100 ms of real time so the loader thread can
        // make progress, then idles so its posted rows are added. After about 10 s it gives up and
        // the checks run on whatever has loaded.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertOneUnderAnother(preview);
        ArrayList<View> located = new ArrayList<>();
        // The saved string 5.3364,-4.0267 with its mode is shown as two labelled lines, latitude
        // then longitude, and exactly one preview view carries that text.
        preview.findViewsWithText(located, "Latitude: 5.3364\nLongitude: -4.0267", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, located.size());
        // The preview's submit saves the response as completed.
        content(activity).findViewById(R.id.submit).performClick();
        idle();

        // Submitting starts FinishActivity, finishes the section screen and deletes the draft for
        // the respondent.
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(db.getDraft(respondentId));
        boolean readyToSync = false;
        // Searches every completed respondent of the survey, queried with both flags false; the OR
        // makes the result independent of list order.
        for (Respondent respondent : db.getCompletedSurveyRespondents(surveyId, false, false))
            readyToSync |= respondent.getId() == respondentId;
        assertTrue(readyToSync);
    }

    /** A response discarded on the second section leaves the next response at the first. */
    @Test
    public void aDiscardedResponseLeavesTheNextOneAtTheFirstSection() throws Exception {
        SectionsQuestionActivity activity = start();
        // The first section's title is recorded so it can be compared with the title shown by the
        // fresh start at the end.
        String firstSection = ((TextView) activity.findViewById(R.id.tvQuesTabMain)).getText().toString();
        // Each pair is a card index and a question id, and the id picks which text goes into that
        // card.
        for (int[] question : new int[][] {{0, 1101}, {1, 1102}}) {
            Dialog dialog = openQuestion(activity, question[0]);
            ((EditText) dialog.findViewById(R.id.answer)).setText(question[1] == 1101 ? "Ama Kouassi" : "2250700001003");
            dialog.findViewById(R.id.done_button).performClick();
            idle();
        }
        Dialog gender = openQuestion(activity, 3);
        ((RadioButton) ((RadioGroup) gender.findViewById(R.id.radio_group)).getChildAt(0)).setChecked(true);
        gender.findViewById(R.id.done_button).performClick();
        idle();
        next(activity);
        assertEquals("Farm", ((TextView) activity.findViewById(R.id.tvQuesTabMain)).getText().toString());

        // Back on the second section opens a dialog, and its discard button finishes the screen
        // without saving.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.discard).performClick();
        assertTrue(activity.isFinishing());
        // start() runs the builder again; LAST_SECTION_POSITION is reset only in saveForm, so a
        // first-section title here shows that discarding returned the position to the start.
        assertEquals(firstSection, ((TextView) start().findViewById(R.id.tvQuesTabMain)).getText().toString());
    }

    @Test
    public void checksKeepTheAnswerOut() throws Exception {
        SectionsQuestionActivity activity = start();

        // A mandatory question left empty holds Next back.
        next(activity);
        // Next with nothing answered shows the mandatory_text toast, and the tab title stays
        // Farmer.
        assertEquals(activity.getString(R.string.mandatory_text), ShadowToast.getTextOfLatestToast());
        assertEquals("Farmer", ((TextView) activity.findViewById(R.id.tvQuesTabMain)).getText().toString());

        // An empty mandatory text is refused in its dialog.
        Dialog name = openQuestion(activity, 0);
        name.findViewById(R.id.done_button).performClick();
        // Done on an empty mandatory field sets question_is_mandatory as the error on answer_til,
        // and the stored value for 1101 is an empty string, not null.
        assertEquals(activity.getString(R.string.question_is_mandatory), ((TextInputLayout) name.findViewById(R.id.answer_til)).getError().toString());
        assertEquals("", answer(1101));
        name.dismiss();

        // An age out of the form's range is refused with the form's message.
        Dialog age = openQuestion(activity, 2);
        ((EditText) age.findViewById(R.id.answer)).setText("9");
        age.findViewById(R.id.done_button).performClick();
        // The message is built from resources around the form's bounds: with 9 typed, it reads
        // value_between, then 15, then the and string, then 100.
        assertEquals(activity.getString(R.string.value_between) + " 15 " + activity.getString(R.string.and) + " 100",
                ((TextInputLayout) age.findViewById(R.id.answer_til)).getError().toString());
        // Either no row or an empty value passes, so this holds whether or not the section created
        // a row for 1103.
        assertTrue(answer(1103) == null || answer(1103).isEmpty());
        age.dismiss();

        // "Other" ticked with no text is refused.
        Dialog crops = openQuestion(activity, 4);
        ((CheckboxAdapter) ((ListView) crops.findViewById(R.id.list)).getAdapter()).getItem(2).setSelected(true);
        // Item 2 is selected through the adapter's data rather than by a click; Done then puts
        // other_error_msg on the other text field.
        crops.findViewById(R.id.done_button).performClick();
        assertEquals(activity.getString(R.string.other_error_msg), ((EditText) crops.findViewById(R.id.other_response_text)).getError().toString());
        assertTrue(answer(1105) == null || answer(1105).isEmpty());
        crops.dismiss();

        // "Other" picked with no text is refused too, with the radio dialog left open.
        Dialog primaryCrop = openQuestion(activity, 8);
        ((RadioButton) ((RadioGroup) primaryCrop.findViewById(R.id.radio_group)).getChildAt(2)).setChecked(true);
        primaryCrop.findViewById(R.id.done_button).performClick();
        // Unlike the checkbox case, this also checks that Done leaves the radio dialog showing.
        assertTrue(primaryCrop.isShowing());
        assertEquals(activity.getString(R.string.other_error_msg), ((EditText) primaryCrop.findViewById(R.id.other_response_text)).getError().toString());
        primaryCrop.dismiss();

        // A draft needs a name.
        activity.findViewById(R.id.save_draft).performClick();
        Dialog draft = ShadowDialog.getLatestDialog();
        ((TextView) draft.findViewById(R.id.name)).setText("");
        // Saving with an empty name puts enter_draft_name on name_til and leaves the section
        // screen running.
        draft.findViewById(R.id.save_draft).performClick();
        assertEquals(activity.getString(R.string.enter_draft_name), ((TextInputLayout) draft.findViewById(R.id.name_til)).getError().toString());
        assertFalse(activity.isFinishing());
    }

    /** A count rule, a total whose source is missing and an unanswered scanner: the section builds once and takes valid answers. */
    @Test
    public void rulesTotalsAndScannersLeaveTheSectionUsable() throws Exception {
        // Redefines 1105 with two options and a rule set by value_operator and value_parameter;
        // selecting both options below gives an answer the rule accepts.
        db.insertQuestion(new JSONObject("{\"id\":1105,\"section_id\":111,\"question_number\":5,\"title\":\"Crops grown\",\"question_type\":3,"
                + "\"value_operator\":1,\"value_parameter\":\"2\",\"options\":[{\"id\":11051,\"title\":\"Maize\"},{\"id\":11052,\"title\":\"Cassava\"}]}"), surveyId);
        // 1115 totals question 9999 through the aggregate fields, and no question 9999 is saved in
        // this test.
        db.insertQuestion(new JSONObject("{\"id\":1115,\"section_id\":111,\"question_number\":13,\"title\":\"Community\",\"question_type\":5,"
                + "\"aggregate_type_id\":1,\"aggregate_question_id\":9999}"), surveyId);
        // 1119 is of type 24 and is left unanswered.
        db.insertQuestion(new JSONObject("{\"id\":1119,\"section_id\":111,\"question_number\":17,\"title\":\"Farmer card\",\"question_type\":24}"), surveyId);
        SectionsQuestionActivity activity = start();
        // The section must build exactly 12 cards with the inserted questions in place.
        assertEquals(12, ((ViewGroup) content(activity).findViewById(R.id.questions_container)).getChildCount());
        // The total whose source is missing is stored as an empty string.
        assertEquals("", answer(1115));

        Dialog crops = openQuestion(activity, 4);
        CheckboxAdapter options = (CheckboxAdapter) ((ListView) crops.findViewById(R.id.list)).getAdapter();
        options.getItem(0).setSelected(true);
        options.getItem(1).setSelected(true);
        crops.findViewById(R.id.done_button).performClick();
        // A multi-select answer is stored as a bracketed, comma-separated list of the chosen
        // option ids.
        assertEquals("[11051,11052]", answer(1105));
    }

    /** A gallery photo that the media index does not know is refused with a toast, not a crash. */
    @Test
    public void aGalleryPhotoTheMediaIndexDoesNotKnowIsRefused() throws Exception {
        SectionsQuestionActivity activity = start();
        ((ViewGroup) content(activity).findViewById(R.id.questions_container)).getChildAt(5).performClick();
        SectionImagesActivity photos = Robolectric.buildActivity(SectionImagesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // Request code 2 with RESULT_OK delivers a gallery URI whose id is appended to the
        // external images table, an id the media index has no entry for.
        photos.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999")));
        // The screen shows the cannot_access toast, and question 1106 keeps an empty array.
        assertEquals(photos.getString(R.string.cannot_access), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", answer(1106));
    }

    /** The editor that re-answers a flagged answer keeps the old answer beside the new one. */
    @Test
    public void flaggedAnswerIsReanswered() {
        // The respondent is created directly, without startSurvey; the cast narrows the returned
        // long to int.
        respondentId = (int) db.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0L, null, 0);
        // An earlier answer for 1101 that the flagged editor will re-answer.
        db.saveResponse(surveyId, respondentId, 1101, 0, "Kouassi", 5, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("question_id", 1101);
        args.putInt("survey_id", surveyId);
        args.putInt("respondent_id", respondentId);
        // With flag set, proceed writes a flagged response and leaves the regular response for
        // 1101 unchanged, as the last assertion shows.
        args.putBoolean("flag", true);
        TextBoxFragment editor = new TextBoxFragment();
        editor.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, editor).commitNow();

        editor.requireView().findViewById(R.id.nav_proceed_btn).performClick();
        // Proceeding with the field empty shows the mandatory toast and writes no flagged
        // response.
        assertEquals(host.getString(R.string.question_is_mandatory), ShadowToast.getTextOfLatestToast());
        assertNull(db.getFlaggedResponse(respondentId, surveyId, 1101));

        ((EditText) editor.requireView().findViewById(R.id.answer)).setText("Ama Kouassi");
        editor.requireView().findViewById(R.id.nav_proceed_btn).performClick();
        // The flagged row holds both the new value and the old one, while the regular answer keeps
        // the old value.
        assertEquals("Ama Kouassi", db.getFlaggedResponse(respondentId, surveyId, 1101).getResponseValue());
        assertEquals("Kouassi", db.getFlaggedResponse(respondentId, surveyId, 1101).getOldResponseValue());
        assertEquals("Kouassi", answer(1101));
    }

    /** An email typed in a mandatory table row is saved. */
    @Test
    public void aTableRowsEmailIsSaved() throws Exception {
        // Both of the table's child questions are removed, so 1120 becomes its only row field, and
        // it is mandatory.
        db.deleteQuestion("1112");
        db.deleteQuestion("1113");
        db.insertQuestion(new JSONObject("{\"id\":1120,\"section_id\":112,\"parent_question_id\":1111,\"title\":\"Buyer email\","
                + "\"question_type\":5,\"short_text_type\":3,\"mandatory\":1}"), surveyId);
        respondentId = (int) db.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0L, null, 0);
        // The table screen is built from extras alone: the survey, table question 1111 and the
        // respondent.
        SectionTableActivity table = Robolectric.buildActivity(SectionTableActivity.class, new Intent().putExtra("survey_id", surveyId)
                .putExtra("question_id", 1111).putExtra("respondent_id", respondentId)).setup().get();
        idle();
        View row = table.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView();
        ((EditText) row.findViewById(R.id.textbox)).setText("ama@example.com");
        // forward saves the typed email, which is then read back under question 1120.
        row.findViewById(R.id.forward).performClick();
        idle();
        assertEquals("ama@example.com", answer(1120));
    }

    /** After a pause and a resume, a question broadcast opens the next flagged question once. */
    @Test
    public void flaggedAnswersMoveOnOnceAfterAPause() throws Exception {
        // One flagged response with id 55 is saved for the survey identified by its id string.
        db.saveFlaggedResponse(new JSONArray("[{\"id\":55,\"remarks\":\"check the name\",\"title\":\"Awa\"}]"), "110c0a52-1b1e-4c55-9d2e-000000000011");
        // Statics carry over between tests in the same process, so the position is reset to 0
        // first.
        StaticVariables.LAST_POSITION = 0;
        ActivityController<FlaggedQuestionsActivity> flagged = Robolectric.buildActivity(FlaggedQuestionsActivity.class,
                new Intent().putExtra("survey_id", surveyId).putExtra("respondent_id", 1)).setup();
        // The pause and resume come before the broadcast. The single back-stack entry checked
        // below shows that one editor is added for one broadcast.
        flagged.pause().resume();
        flagged.get().sendBroadcast(new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST").putExtra("type", "question").putExtra("position", 0));
        idle();
        // The phone number's editor, put on the back stack once.
        assertEquals(1, flagged.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Attendance recorded from a farmer's response keeps the farmer, the workshop and the time under their own questions. */
    @Test
    public void attendanceKeepsTheFarmerUnderTheFarmerQuestion() throws Exception {
        respondentId = (int) db.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0L, null, 0);
        db.saveReferenceResponse(surveyId, respondentId, null, 0);
        // Template ids 190, 191 and 192 give question ids 2190, 2191 and 2192 in survey 21, each
        // 2000 plus its template id.
        for (int template : new int[] {190, 191, 192})
            db.insertQuestion(new JSONObject("{\"id\":" + (2000 + template) + ",\"question_type\":4,\"question_template_id\":" + template + "}"), 21);
        // commit writes synchronously, so the attendance run for survey 21 and its workshop id are
        // stored before the preview reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_from_attendance", true)
                .putInt("current_attendance_survey_id", 21).putString("current_workshop_response_id_string", "workshop-7").commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("respondent_id", respondentId);
        args.putInt("survey_id", surveyId);
        PreviewFragment preview = new PreviewFragment();
        preview.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
        // The preview's loader thread is let finish, as its loading box closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The same bounded wait as in the preview above: up to 100 passes of a 100 ms sleep
        // followed by idling.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }

        // Called directly once loading has finished; the farmer's response id string must then
        // have exactly one response under 2190, the template-190 question.
        preview.recordAttendanceForFarmer();
        String farmer = db.getReferenceRespondent(respondentId).getResponseIdString();
        assertEquals(1, db.getReferenceQuestionResponses(farmer, 21, 2190).size());
    }

    /** The audio question moved on from twice keeps one answer. */
    @Test
    public void anAudioQuestionSavedTwiceKeepsOneAnswer() {
        respondentId = (int) db.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0L, null, 0);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("question_id", 1101);
        args.putInt("survey_id", surveyId);
        args.putInt("respondent_id", respondentId);
        AudioPlayerFragment player = new AudioPlayerFragment();
        player.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();

        // Two proceed taps in a row on the same player.
        player.requireView().findViewById(R.id.nav_proceed_btn).performClick();
        player.requireView().findViewById(R.id.nav_proceed_btn).performClick();
        int answers = 0;
        // Counts every response of the survey that belongs to this respondent, so the second tap
        // must add no further row.
        for (Response response : db.getSurveyResponses(surveyId))
            answers += response.getRespondentId() == respondentId ? 1 : 0;
        assertEquals(1, answers);
    }

    /** A gallery photo picked for a table image that has an answer leaves the answer's file in place. */
    @Test
    public void aGalleryPickKeepsTheTableImageAnswersFile() throws Exception {
        db.deleteQuestion("1112");
        db.deleteQuestion("1113");
        // 1121 becomes the table's only child, an image question of type 17; the saveResponse
        // below gives it the answer plot.jpg in repeat 1.
        db.insertQuestion(new JSONObject("{\"id\":1121,\"section_id\":112,\"parent_question_id\":1111,\"title\":\"Plot photo\",\"question_type\":17}"), surveyId);
        respondentId = (int) db.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0L, null, 0);
        db.saveResponse(surveyId, respondentId, 1121, 1, "plot.jpg", 17, 1, 1, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        // Both files are real 8x8 JPEGs under the app's external files directory: the existing
        // answer under JALMEVIO/Images and the new pick under DCIM.
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File answer = new File(files, "JALMEVIO/Images/plot.jpg"), photo = new File(files, "DCIM/new.jpg");
        for (File file : new File[] {answer, photo}) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        // Both content providers are created by hand; the media index is registered under
        // MediaStore.AUTHORITY, so media URIs resolve through it.
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create();
        Robolectric.buildContentProvider(AppHost.MediaIndex.class).create(MediaStore.AUTHORITY);
        // add is private and static, so it is reached by reflection and invoked with a null
        // receiver; it returns the URI for the given file.
        Method add = AppHost.MediaIndex.class.getDeclaredMethod("add", File.class);
        add.setAccessible(true);
        SectionTableActivity table = Robolectric.buildActivity(SectionTableActivity.class, new Intent().putExtra("survey_id", surveyId)
                .putExtra("question_id", 1111).putExtra("respondent_id", respondentId)).setup().get();
        idle();

        // The pick is delivered straight to the table fragment with request code 2 and the new
        // photo's indexed URI; the old answer's file must still exist afterwards.
        table.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .onActivityResult(2, Activity.RESULT_OK, new Intent().setData((Uri) add.invoke(null, photo)));
        assertTrue(answer.exists());
    }
}
