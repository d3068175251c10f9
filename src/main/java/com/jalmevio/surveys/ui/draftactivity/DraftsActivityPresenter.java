package com.jalmevio.surveys.ui.draftactivity;

import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.model.data.local.Database;

import java.util.ArrayList;

/**
 * Reads the saved drafts for the drafts screen.
 */
public class DraftsActivityPresenter {

    private final Database database;

    public DraftsActivityPresenter(Database database) {
        this.database = database;
    }

    /**
     * The named drafts (not the temporary ones a survey keeps while open), of one form, or of
     * all forms when surveyId is 0, newest first.
     */
    public ArrayList<Draft> getDrafts(int surveyId) {
        ArrayList<Draft> drafts = new ArrayList<>();
        for (Draft draft : database.open().getDrafts()) {
            if (draft.getTemp() == 0 && (surveyId == 0 || draft.getSurveyId() == surveyId)) drafts.add(draft);
        }
        return drafts;
    }
}
