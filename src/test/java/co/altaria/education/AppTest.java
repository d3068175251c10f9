/*
 * Starts the real App under Robolectric and checks what its onCreate leaves behind: the four media
 * folders under the app file directory and a built component. It then calls migrateAppIfNecessary
 * twice with a callback that records each answer. The first call comes before a JALMEVIO folder is
 * created in external files and the second after it, so the order of answers shows which branch
 * each call took.
 */
package co.altaria.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import co.altaria.education.util.JalmevioFolderMigrationCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Android creates App from the manifest; its onCreate lays out the media folders and builds
 * the component. The folder migration answers by whether a JALMEVIO folder exists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsWithItsFoldersAndComponentAndReportsTheMigration() {
        App app = (App) RuntimeEnvironment.getApplication();
        for (String folder : new String[]{"Images", "Videos", "Audios", "Logs"}) {
            assertTrue(folder, new File(App.getAppFileDir(app), "Education/" + folder).isDirectory());
        }
        assertNotNull(app.getAppComponent());

        List<String> answers = new ArrayList<>();
        JalmevioFolderMigrationCallback callback = new JalmevioFolderMigrationCallback() {
            @Override
            public void onSuccessfulMigration() {
                answers.add("migrated");
            }

            @Override
            public void onFailedMigration() {
                answers.add("failed");
            }

            @Override
            public void noMigrationNecessary() {
                answers.add("none");
            }
        };
        app.migrateAppIfNecessary(callback);
        // mkdirs returns true only if the folder was newly made, which also proves the first
        // migration call did not create it.
        assertTrue(new File(app.getExternalFilesDir(null), "JALMEVIO").mkdirs());
        app.migrateAppIfNecessary(callback);
        // The expected answers are none without the folder and migrated once it exists; failed
        // must not appear.
        assertEquals(List.of("none", "migrated"), answers);
    }
}
