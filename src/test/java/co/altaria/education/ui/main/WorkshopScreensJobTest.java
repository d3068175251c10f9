/*
 * Walks from sign-in to the attendance list of the first upcoming workshop, so that the seeded
 * farmers are loaded. It then opens the first farmer's profile and the workshop archive directly
 * by intents. The profile must show the farmer's name both as its title and as its first answer.
 * The archive must show its empty-state text.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.data.local.Repository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.main.workshop.archive.WorkshopArchiveActivity;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.userprofile.UserProfileActivity;
import co.altaria.education.util.Constants;

/**
 * The workshop archive and an attendant's profile. Nothing in the app starts these two
 * screens, so the test starts them with the extras that their code reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkshopScreensJobTest {

    /**
     * Boots the app host afresh before the test.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAttendantsProfileShowsTheirAnswers_andTheArchiveShowsItIsEmpty() {
        MainActivity main = UserSteps.signIn();
        UserSteps.openWorkshops(main).getChildAt(0).performClick();
        ConductWorkshopActivity conduct = UserSteps.followTo(ConductWorkshopActivity.class);
        ((View) conduct.findViewById(R.id.take_attendance).getParent().getParent()).performClick();
        AttendanceActivity attendance = UserSteps.followTo(AttendanceActivity.class);
        RecyclerView farmers = attendance.findViewById(R.id.recycler_view_farmers);
        // At least two rows means the seeded farmers have reached the attendance list.
        UserSteps.waitUntil("the seeded farmers", () -> farmers.getChildCount() >= 2);

        // The farmer-profile form is found through its template constant. Its survey id keys both
        // the farmer query and the profile extra.
        int profileForm = new Repository(UserSteps.app()).getTemplate(Constants.SURVEY_TEMPLATE_FARMER_PROFILE).getSurveyId();
        Farmer farmer = new Repository(UserSteps.app()).getFarmers(profileForm, null, false).get(0);
        // The survey id, respondent id, context and name together name one farmer. The name also
        // becomes the title of the screen.
        Intent profile = new Intent(UserSteps.app(), UserProfileActivity.class)
                .putExtra(Constants.EXTRA_SURVEY_ID, profileForm)
                .putExtra(Constants.EXTRA_RESPONDENT_ID, farmer.getRespondentId())
                .putExtra(Constants.EXTRA_RESPONDENT_CONTEXT, farmer.getContext())
                .putExtra(Constants.EXTRA_RESPONDENT_NAME, farmer.getName());
        UserProfileActivity user = UserSteps.start(UserProfileActivity.class, profile);
        assertEquals(farmer.getName(), ((TextView) user.findViewById(R.id.text_view_profile_name)).getText().toString());
        RecyclerView answers = user.findViewById(R.id.recycler_view_profile_details);
        UserSteps.waitUntil("the answers", () -> answers.getChildCount() > 0);
        // The first answer row must repeat the farmer's name.
        assertEquals(farmer.getName(), ((TextView) answers.getChildAt(0).findViewById(R.id.text_view_question_response)).getText().toString());

        // Started with an intent that carries no extras. With nothing archived, the screen must
        // show its empty layout.
        WorkshopArchiveActivity archive = UserSteps.start(WorkshopArchiveActivity.class,
                new Intent(UserSteps.app(), WorkshopArchiveActivity.class));
        UserSteps.waitUntil("the empty archive", () -> archive.findViewById(R.id.relative_layout_empty_archive).getVisibility() == View.VISIBLE);
        assertEquals(archive.getString(R.string.mde_nothing_in_archive),
                ((TextView) archive.findViewById(R.id.text_view_empty_archive_title)).getText().toString());
    }
}
