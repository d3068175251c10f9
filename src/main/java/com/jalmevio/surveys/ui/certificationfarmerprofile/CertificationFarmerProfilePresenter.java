/*
 * Measures how far one inspection response complies. calculateCertificationScore and
 * getCompliedQuestions both load the inspection's questions from the database and keep those that
 * isResponseComplied accepts; the first returns a rounded percentage and the second the kept
 * questions. isResponseComplied reads each stored answer through the Repository in basePresenter
 * and checks the compliance flag of the chosen options. The constructor opens the database and
 * builds that Repository, and setBasePresenter can replace it.
 */
package com.jalmevio.surveys.ui.certificationfarmerprofile;

import android.content.Context;
import android.util.Log;

import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseView;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;

import javax.inject.Inject;

public class CertificationFarmerProfilePresenter implements CertificationFarmerProfileContract.Presenter {
    CertificationFarmerProfileContract.MyView myView;
    Database db;
    Context context;
    Repository basePresenter;

    @Inject
    public CertificationFarmerProfilePresenter(Database db, Context context) {
        this.db = db;
        this.context = context;
        basePresenter = new Repository(db, context);
        // The database is opened here, so both score methods can query it right after
        // construction; detachView does not close it.
        this.db.open();
    }

    public void setBasePresenter(Repository basePresenter) {
        this.basePresenter = basePresenter;
    }

    @Override
    public void attachView(BaseView view) {
        myView = (CertificationFarmerProfileContract.MyView) view;
    }

    @Override
    public void detachView() {

    }

    public int calculateCertificationScore(int inspectionId, int inspectionResponseId) {
        int sectionQuestions;
        int sectionCompliedQuestions;
        int sectionTotalScore = 0;

        ArrayList<Question> inspectionQuestions = db.getInspectionQuestions(inspectionId);
        ArrayList<Question> compliedQuestions = new ArrayList<>();

        for (Question question : inspectionQuestions) {
            if (isResponseComplied(inspectionResponseId, question))
                compliedQuestions.add(question);
        }

        sectionQuestions = inspectionQuestions.size();
        sectionCompliedQuestions = compliedQuestions.size();
        // The cast to double keeps the fraction: 7 of 9 gives 77.78, which Math.round turns into
        // 78. With no questions, 0/0.0 is NaN, which rounds to 0, so an empty inspection scores 0.
        double sectionRawScore = (sectionCompliedQuestions / (double) sectionQuestions) * 100;

        sectionTotalScore = (int) Math.round(sectionRawScore);

        return sectionTotalScore;
    }

    public boolean isResponseComplied(int responseId, Question question) {
        int type = question.getQuestionType();

        // 3: multiple choice; 2 and 1: single option types
        if (type == 3) {
            Response response = basePresenter.getResponse(responseId, question.getServerId());
            if (response == null) return false;
            try {
                if (!response.getReponseValue().isEmpty()) {
                    // The stored value is a JSON array of option ids. One selected option with
                    // compliance flag 1 is enough, and options are looked up by question server id
                    // plus option id.
                    int[] optionValue = basePresenter.getIntArrayFromJsonString(response.getReponseValue());
                    for (int i = 0; i < optionValue.length; i++) {
                        int optionId = optionValue[i];
                        Option option = basePresenter.getOption(question.getServerId(), optionId);
                        if (option != null)
                            if (option.getIsCompliance() == 1) return true;
                    }
                }
            } catch (Exception e) {
                // A parse or lookup failure is logged, and the method then falls through to false.
                Log.e("Survey ", "Error", e);
                StaticVariables.saveErrorLogs(e);
            }
        } else if (type == 2 || type == 1) {
            Response response = basePresenter.getResponse(responseId, question.getServerId());
            if (response == null) return false;
            // Empty or non-numeric text leaves the question non-compliant. A numeric value is
            // taken as one option id and looked up without the question id.
            if (!response.getReponseValue().isEmpty())
                if (basePresenter.isNumber(response.getReponseValue())) {
                    int optionId = Integer.parseInt(response.getReponseValue());
                    Option option = basePresenter.getOption(optionId);
                    if (option != null) return option.getIsCompliance() == 1;
                }
        }

        // Other question types and every failed check above end here as non-compliant.
        return false;
    }

    /**
     * Applies the same filter as calculateCertificationScore and returns the kept questions in the
     * order the database supplied them.
     */
    public ArrayList<Question> getCompliedQuestions(int inspectionId, int inspectionResponseId) {
        ArrayList<Question> inspectionQuestions = db.getInspectionQuestions(inspectionId);
        ArrayList<Question> compliedQuestions = new ArrayList<>();

        for (Question question : inspectionQuestions) {
            if (isResponseComplied(inspectionResponseId, question))
                compliedQuestions.add(question);
        }

        return compliedQuestions;
    }

}
