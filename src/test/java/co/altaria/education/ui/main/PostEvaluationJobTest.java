/*
 * Drives the post-evaluation screens of a workshop under Robolectric, through the UserSteps
 * helpers. openPostEvaluation signs in, opens the first workshop, writes step 2 for it and
 * restarts the conduct screen, then opens post-evaluation. It leaves the conduct activity and the
 * response id in fields that later assertions read. Pictures come from CameraviewActivity, whose
 * result takePicture hands back by hand, and saveWithRemarks types the remarks, passes the
 * signature step and waits for the saved dialog. The last two tests start the survey module's
 * comment, signature and step screens directly with a workshop id extra and check what they show.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity;

import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.workshop.posteval.CommentsActivity;
import com.jalmevio.surveys.ui.workshop.posteval.WorkshopSignatureActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The post-evaluation of a workshop being conducted: two pictures, remarks, a signature, save, then the sync that uploads them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostEvaluationJobTest {

    /**
     * Runs before every test, so each test starts by booting the app host on the application
     * Robolectric created for it.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Looks in the fragment most recently added to R.id.container, which is the step on top.
     * requireView throws if that fragment has no view yet. The result is null when the top step
     * lacks the id, and the waits below use that to tell the steps apart.
     */
    private static View inTopStep(PostEvaluationActivity post, int id) {
        Fragment top = post.getSupportFragmentManager().findFragmentById(R.id.container);
        return top.requireView().findViewById(id);
    }

    /**
     * Set by openPostEvaluation to the restarted conduct screen, which the first test later
     * searches for its Sync row.
     */
    private ConductWorkshopActivity conduct;
    /**
     * Prefixes the preference keys for the workshop step and the stored images, and is the answer
     * expected for question 2205.
     */
    private String responseId;

    /** Opens the first workshop at step 2 (started, a minute gone by, so the post-evaluation is open), then its post-evaluation. */
    private PostEvaluationActivity openPostEvaluation() {
        // Clicking the first workshop row starts the conduct screen, which followTo waits for and
        // starts.
        UserSteps.openWorkshops(UserSteps.signIn()).getChildAt(0).performClick();
        conduct = UserSteps.followTo(ConductWorkshopActivity.class);
        responseId = conduct.getIntent().getStringExtra("EXTRA_RESPONSE_ID_STRING");
        // The conduct screen is started again after this write, so the new instance is created
        // with step 2 already stored under "<id>_PREF_WORKSHOP_STEP".
        new JalmevioPreferenceManager(UserSteps.app()).put(responseId + "_PREF_WORKSHOP_STEP", 2);
        conduct = UserSteps.start(ConductWorkshopActivity.class, conduct.getIntent());
        ((View) conduct.findViewById(R.id.take_post_eval).getParent().getParent()).performClick();
        // The pictures step opens the camera (Robolectric's back camera hands over an empty JPEG).
        Camera.CameraInfo back = new Camera.CameraInfo();
        // A back camera is registered at index 0 before the post-evaluation screen exists, so one
        // is there whenever its pictures step opens the camera.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        return UserSteps.followTo(PostEvaluationActivity.class);
    }

    /** Takes a picture with the camera that the pictures step has just opened. */
    private static void takePicture(PostEvaluationActivity post) {
        // Only peeks at the request, leaving it in place; the intent is kept to hand the camera's
        // result back below.
        Intent toCamera = shadowOf(post).peekNextStartedActivityForResult().intent;
        CameraviewActivity camera = UserSteps.followTo(CameraviewActivity.class);
        UserSteps.tap(camera, R.id.picture_take_picture);
        // The preview turns visible only once the capture has finished, so this polls instead of
        // idling the main looper once.
        UserSteps.waitUntil("the photo preview", () -> camera.findViewById(R.id.picture_preview).getVisibility() == View.VISIBLE);
        UserSteps.tap(camera, R.id.picture_confirm_picture);
        // Robolectric does not pass one activity's result to another, so the camera's result code
        // and data are delivered to the post-evaluation screen here.
        shadowOf(post).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /**
     * Two pictures, remarks and a signature save the evaluation, move the workshop to step 3,
     * store the answers and, on Sync, upload three files.
     */
    @Test
    public void aPictureRemarksAndSignatureSaveTheEvaluation() {
        PostEvaluationActivity post = openPostEvaluation();
        JalmevioPreferenceManager prefs = new JalmevioPreferenceManager(UserSteps.app());
        // This tap opens the camera for the first shot by itself, which is why the loop clicks
        // btn_pick_image only on the second pass.
        UserSteps.tap(post, R.id.btn_take_picture);
        for (int shot = 1; shot <= 2; shot++) {
            // The first picture's camera opens by itself; "take a photo" opens it for the second.
            if (shot == 2) inTopStep(post, R.id.btn_pick_image).performClick();
            takePicture(post);
            // An effectively final copy of the counter for the lambda: on pass 2 the grid must
            // hold 2 pictures.
            int shots = shot;
            UserSteps.waitUntil("the picture", () -> ((android.widget.GridView) inTopStep(post, R.id.grid)).getCount() == shots);
        }
        // The step shows no button whose onClick method this screen lacks (the module's "take another").
        assertFalse(inTopStep(post, R.id.take_another_picture).isShown());
        // Proceeding needs the pictures already in the grid, which the waits above ensure.
        inTopStep(post, R.id.nav_proceed_btn).performClick();
        UserSteps.waitUntil("the remarks step", () -> inTopStep(post, R.id.remarks) != null);
        // Each step covers the one under it.
        assertNotNull(post.getSupportFragmentManager().findFragmentById(R.id.container).requireView().getBackground());

        // The remarks have five words; saveWithRemarks fails unless the saved dialog shows its
        // message.
        saveWithRemarks(post, "Farmers asked many good questions");
        // The outcome dialog's button closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_outcome).performClick();
        assertTrue(post.isFinishing());
        // A default of 0 keeps a missing key from passing as step 3.
        assertEquals(3, prefs.getInt(responseId + "_PREF_WORKSHOP_STEP", 0));
        // The post-evaluation form's answers: the remarks and the workshop.
        Repository db = new Repository(UserSteps.app());
        // Template 22's survey is the post-evaluation form, and the first respondent under it is
        // taken as the one just saved.
        Respondent saved = db.getRespondentWithSurvayId(db.getTemplate(22).getSurveyId()).get(0);
        // Question 2201 holds the remarks exactly as typed.
        assertEquals("Farmers asked many good questions", db.getResponse(saved.getId(), 2201).getReponseValue());
        assertEquals(responseId, db.getResponse(saved.getId(), 2205).getReponseValue());

        // The conduct screen's Sync sends the answers, then both pictures and the signature.
        String[] files = (db.getResponse(saved.getId(), 2202).getReponseValue() + "," + db.getResponse(saved.getId(), 2203).getReponseValue()).split(",");
        // Answers 2202 and 2203 are comma-separated file names. Joined with a comma and split,
        // they must give three names between them, for the two pictures and the signature, for
        // example "p1,p2" and "s" give 3.
        assertEquals(3, files.length);
        java.util.ArrayList<View> sync = new java.util.ArrayList<>();
        // Collects every view whose text contains "Sync"; the clickable row is the parent of the
        // first match.
        conduct.getWindow().getDecorView().findViewsWithText(sync, "Sync", View.FIND_VIEWS_WITH_TEXT);
        ((View) sync.get(0).getParent()).performClick();
        // Each file is polled on the server until it answers 200, with a separate 20 s limit per
        // file.
        for (String file : files) UserSteps.waitUntil(file + " on the server", () -> served(file));
    }

    /** A picture deleted and another taken: the stored list names only the two kept pictures. */
    @Test
    public void aDeletedPictureLeavesNoEmptyName() {
        // Three shots with the second deleted in between.
        PostEvaluationActivity post = openPostEvaluation();
        JalmevioPreferenceManager prefs = new JalmevioPreferenceManager(UserSteps.app());
        UserSteps.tap(post, R.id.btn_take_picture);
        for (int shot = 1; shot <= 3; shot++) {
            // From the second shot on, the camera is opened by hand; the first one opens after
            // btn_take_picture.
            if (shot > 1) inTopStep(post, R.id.btn_pick_image).performClick();
            takePicture(post);
            if (shot == 2) {
                android.widget.GridView grid = (android.widget.GridView) inTopStep(post, R.id.grid);
                // The second picture is deleted before the third is taken.
                grid.getAdapter().getView(1, null, grid).findViewById(R.id.delete_layout).performClick();
                // The deletion happens only once it is confirmed in the dialog.
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
                // Lets the deletion and the grid update run before the third picture is taken.
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
        // 3 shots minus 1 deleted gives 2.
        assertEquals(2, ((android.widget.GridView) inTopStep(post, R.id.grid)).getCount());
        String stored = prefs.getString(responseId + "_PREF_POSTEVAL_WORKSHOP_IMAGES", "");
        // Splitting with limit -1 keeps empty trailing or inner pieces, so "a,b," or "a,,b" gives
        // 3 and fails. The stored string is the assertion message.
        assertEquals(stored, 2, stored.split(",", -1).length);
    }

    /** Remarks written on separate lines count every word: the signature step opens and the evaluation saves. */
    @Test
    public void remarksOnSeparateLinesCountEveryWord() {
        // One picture is enough to go on to the remarks.
        PostEvaluationActivity post = openPostEvaluation();
        UserSteps.tap(post, R.id.btn_take_picture);
        takePicture(post);
        UserSteps.waitUntil("the picture", () -> ((android.widget.GridView) inTopStep(post, R.id.grid)).getCount() == 1);
        inTopStep(post, R.id.nav_proceed_btn).performClick();
        UserSteps.waitUntil("the remarks step", () -> inTopStep(post, R.id.remarks) != null);
        // The words are separated only by newlines; saveWithRemarks fails if they are not counted
        // and the signature step never opens.
        saveWithRemarks(post, "Farmers\nasked\nmany\ngood\nquestions");
    }

    /** Types the remarks, goes on to the signature step and saves: the evaluation is saved. */
    private static void saveWithRemarks(PostEvaluationActivity post, String remarks) {
        // Setting the text and idling lets any text listeners run before proceeding.
        UserSteps.type(inTopStep(post, R.id.remarks), remarks);
        // The signature step opens only if the remarks are accepted; otherwise the wait below
        // times out after 20 s.
        inTopStep(post, R.id.proceed_btn).performClick();
        UserSteps.waitUntil("the signature step", () -> inTopStep(post, R.id.signature_pad) != null);
        // Done is tapped without drawing on the pad, and the evaluation is still expected to save.
        inTopStep(post, R.id.done_button).performClick();
        // Waits for a dialog that is showing, since the latest dialog may be null or one already
        // dismissed.
        UserSteps.waitUntil("the saved evaluation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's text must match the saved-evaluation string resource.
        assertEquals(post.getString(R.string.mde_evaluation_saved), ((TextView)
                ShadowDialog.getLatestDialog().findViewById(R.id.text_view_action_outcome)).getText().toString());
    }

    /** The survey module's comment step: words count whatever separates them, and each workshop keeps its own comment. */
    @Test
    public void theModulesCommentCountsEveryWordAndStaysWithItsWorkshop() {
        // Started directly for workshop "W-1", with no sign-in.
        CommentsActivity comments = UserSteps.start(CommentsActivity.class, new Intent(UserSteps.app(), CommentsActivity.class)
                .putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", "W-1"));
        // Three words split by double spaces are too few: the toast asks for more words.
        UserSteps.type(comments.findViewById(R.id.remarks), "good  turnout  today");
        // The onClick method is called directly with no view.
        comments.moveToSignature(null);
        assertEquals(comments.getString(R.string.not_enough_words), ShadowToast.getTextOfLatestToast());
        // Five words on separate lines pass, and the signature screen is started.
        UserSteps.type(comments.findViewById(R.id.remarks), "Farmers\nasked\nmany\ngood\nquestions");
        comments.moveToSignature(null);
        assertEquals(WorkshopSignatureActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

        // The module's own step list for W-1 shows its comment step as done.
        com.jalmevio.surveys.ui.workshop.PostEvaluationActivity steps = UserSteps.start(com.jalmevio.surveys.ui.workshop.PostEvaluationActivity.class,
                new Intent(UserSteps.app(), com.jalmevio.surveys.ui.workshop.PostEvaluationActivity.class).putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", "W-1"));
        assertEquals(steps.getString(R.string.step_done), ((TextView) steps.findViewById(R.id.comment_state)).getText().toString());
        // Another workshop's comment step starts empty.
        CommentsActivity other = UserSteps.start(CommentsActivity.class, new Intent(UserSteps.app(), CommentsActivity.class)
                .putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", "W-2"));
        // W-2 shows no text, so the comment typed for W-1 is kept under that workshop's id.
        assertEquals("", ((TextView) other.findViewById(R.id.remarks)).getText().toString());
    }

    /** A signature that cannot be written (where the pictures folder goes there is a file) is not taken as given. */
    @Test
    public void aSignatureThatCannotBeWrittenStaysToDo() throws Exception {
        // This is where the signature is expected to be written, under the external files folder.
        java.io.File images = new java.io.File(UserSteps.app().getExternalFilesDir(null), "JALMEVIO/Images");
        // listFiles returns null when the path is missing or not a folder, hence the check.
        java.io.File[] inside = images.listFiles();
        if (inside != null) for (java.io.File file : inside) file.delete();
        images.delete();
        // The parent folders are created so the write below succeeds.
        images.getParentFile().mkdirs();
        // A one-byte file now sits where the folder should be, so no folder can be created at that
        // path.
        java.nio.file.Files.write(images.toPath(), new byte[] {0});
        // Copied with new Intent(...) for each screen, so setClass never changes this shared
        // intent.
        Intent forWorkshop = new Intent().putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", "W-3");
        WorkshopSignatureActivity sign = UserSteps.start(WorkshopSignatureActivity.class, new Intent(forWorkshop).setClass(UserSteps.app(), WorkshopSignatureActivity.class));
        View pad = sign.findViewById(R.id.signature_pad);
        // A stroke from (10,10) to (120,80) over 100 ms, so the pad holds something to save.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 120, 80, 0));
        // Tries to save the signature, which cannot be written at that path.
        UserSteps.tap(sign, R.id.btn_action);

        com.jalmevio.surveys.ui.workshop.PostEvaluationActivity steps = UserSteps.start(com.jalmevio.surveys.ui.workshop.PostEvaluationActivity.class,
                new Intent(forWorkshop).setClass(UserSteps.app(), com.jalmevio.surveys.ui.workshop.PostEvaluationActivity.class));
        // The signature step still reads "to do" for W-3.
        assertEquals(steps.getString(R.string.step_to_do), ((TextView) steps.findViewById(R.id.signature_state)).getText().toString());
    }

    /**
     * Issues a GET and returns true only on a 200. Any IOException, such as a refused connection,
     * counts as not served yet, so waitUntil keeps polling.
     */
    private static boolean served(String file) {
        try {
            return ((java.net.HttpURLConnection) new java.net.URL("https://localhost/storage/uploads/survey_responses/" + file).openConnection()).getResponseCode() == 200;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
