/*
 * Feeds leaderboard entries, one of them null, through the display converter and checks the rows
 * it yields. The null entry is dropped but still takes up a position, so later rows number by
 * their place in the input list. The test also checks the name split into first and last, the
 * points suffix on scores, and that converting a single null entry gives null.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import co.altaria.education.data.local.model.LeaderBoard;
import co.altaria.education.data.local.model.LeaderboardDisplayModel;
import co.altaria.education.ui.leaderboard.LeaderboardDisplayModelConverterImpl;

/** The leaderboard's rows: positions by list order (1st, 2nd, 3rd, 4th), names split, scores in points. */
public class LeaderboardDisplayTest {

    @Test
    public void rowsShowPositionNameAndScore() {
        LeaderboardDisplayModelConverterImpl converter = new LeaderboardDisplayModelConverterImpl();
        // Five entries with a null third give four rows, and the entry at input index 3 is shown
        // as 4th.
        List<LeaderboardDisplayModel> rows = converter.modelsToDisplayModels(Arrays.asList(
                new LeaderBoard(11, "Mariam Traore", 9, "https://media.example/m.png"),
                new LeaderBoard(12, "Koffi", 6, null),
                null,
                new LeaderBoard(13, "Awa Kone", 3, null),
                new LeaderBoard(14, "Yao Koffi", 1, null)));

        assertEquals(4, rows.size());
        assertEquals("1st", rows.get(0).getPositionTh());
        assertEquals("Mariam", rows.get(0).getFirstName());
        assertEquals("Traore", rows.get(0).getLastName());
        assertEquals("9pts", rows.get(0).getScore());
        assertEquals("Koffi", rows.get(1).getFirstName());
        // A one-word name fills only the first name, and the last name is an empty string rather
        // than null.
        assertEquals("", rows.get(1).getLastName());
        assertEquals("2nd", rows.get(1).getPositionTh());
        // A missing row keeps its place: the rows after it are 4th and 5th.
        assertEquals("4th", rows.get(2).getPositionTh());
        // getPosition holds the bare number, while getPositionTh carries the ordinal suffix.
        assertEquals("5", rows.get(3).getPosition());
        // The single-entry form takes a position and one entry, and a null entry gives null.
        assertNull(converter.modelToDisplayModel(1, null));
    }
}
