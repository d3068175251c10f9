/*
 * Handles the buttons of a confirmation dialog raised from TableQuestionFragment. Confirm either
 * shows a collision warning or resets one ID system setting of the question, deletes the
 * respondent's stored responses for the code, hides the reset control and fills the text field
 * with a newly generated ID. Cancel does nothing.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmevio.surveys.model.IdSystem;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.ui.base.DialogButtonClickedListener;

import java.util.ArrayList;

class IdResetListener implements DialogButtonClickedListener {
         final TableQuestionFragment fragment;
         final Question question;
         final String code;
         final TextView resetIds;
         final EditText uniqueResponseText;

         IdResetListener(TableQuestionFragment fragment, Question question, String code, TextView resetIds, EditText uniqueResponseText) {
            this.fragment = fragment;
            this.question = question;
            this.code = code;
            this.resetIds = resetIds;
            this.uniqueResponseText = uniqueResponseText;
        }

        @Override
        public void positiveButtonClicked() {
            // The collision check comes first, so when it reports a collision nothing is reset or
            // deleted.
            if (fragment.idWillCollide(question)) fragment.showIdImminentCollisionDialog();
            else {
                ArrayList<IdSystem> idSystems = fragment.basePresenter.getIdSystems(question.getServerId());
                for (int a = 0; a < idSystems.size(); a++) {
                    IdSystem idSystem = idSystems.get(a);
                    // Only the first ID system whose getIdSystemId() is 3 is handled, because the
                    // break stops the loop after it; if none matches, nothing changes.
                    if (idSystem.getIdSystemId() == 3) {
                        fragment.basePresenter.updateIdSystemSettingValue(idSystem.getServerId(), "0");
                        fragment.basePresenter.deleteResponses(fragment.respondentId, code);

                        resetIds.setVisibility(View.GONE);
                        try {
                            String genNew = fragment.getGeneratedId(question);
                            // Joins the first and third space-separated parts and drops the middle
                            // one, so "p q r" becomes "pr". With fewer than three parts the index
                            // throws, and the catch shows the whole generated ID instead.
                            String[] ids = genNew.split(" ");
                            uniqueResponseText.setText(ids[0] + ids[2]);
                        } catch (Exception e) {
                            uniqueResponseText.setText(fragment.getGeneratedId(question));
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void negativeButtonClicked() {

        }
    }
