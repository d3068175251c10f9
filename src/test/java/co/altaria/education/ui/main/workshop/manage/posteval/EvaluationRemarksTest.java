/*
 * Hosts the remarks fragment in a small activity that records what the fragment reports through
 * EvaluationCompletionListener. The test then types remarks and presses proceed. The word counter,
 * the toast and onSaveRemarks together show the five-word rule at work.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.altaria.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The remarks step of the post-evaluation: fewer than five words are refused with a toast,
 * five words (surrounding spaces trimmed) go on to the host. The host stands in for the
 * post-evaluation screen, which is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluationRemarksTest {

    /**
     * Keeps only what the test checks, the reported step and the saved remarks; the picture and
     * signature callbacks do nothing. remarks stays null until onSaveRemarks runs, and step starts
     * at -1 so that any reported step can be seen.
     */
    public static class Host extends AppCompatActivity implements EvaluationCompletionListener {
        String remarks;
        int step = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the fragment's AppCompat views inflate
            // with the app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public void onTakePicture() {}
        @Override public void onSavePictures() {}
        @Override public void onSaveSignature() {}
        @Override public void onSaveRemarks(String remarks) { this.remarks = remarks; }
        @Override public void updateCurrentStep(int currentStep) { step = currentStep; }
    }

    @Test
    public void remarksNeedFiveWords() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EvaluationCommentsFragment.newInstance()).commitNow();
        // Adding the fragment with commitNow makes it report its step, 2, before the next line
        // runs.
        assertEquals(2, host.step);
        EditText remarks = host.findViewById(R.id.remarks);
        TextView counter = host.findViewById(R.id.word_counter);

        // Four words set the counter to 4/5. Proceeding then shows the toast, and onSaveRemarks is
        // not called.
        remarks.setText("Farmers asked good questions");
        assertEquals("4/5 words", counter.getText().toString());
        host.findViewById(R.id.proceed_btn).performClick();
        assertEquals(host.getString(R.string.mde_provide_more_details_in_remarks), ShadowToast.getTextOfLatestToast());
        assertNull(host.remarks);

        // The spaces around the text do not count as words, and the saved remarks are trimmed.
        remarks.setText("  Farmers asked many good questions ");
        assertEquals("5/5 words", counter.getText().toString());
        host.findViewById(R.id.proceed_btn).performClick();
        assertEquals("Farmers asked many good questions", host.remarks);
    }
}
