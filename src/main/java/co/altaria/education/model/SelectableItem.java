/*
 * Adapts a Farmer or an existing LoadResponse into a LoadResponse that also carries a selection
 * flag and an int color, and overrides the superclass selection accessors to read and write its
 * own field.
 */
package co.altaria.education.model;

import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.LoadResponse;

public class SelectableItem extends LoadResponse {

    private boolean isSelected = false;
    private int color = 0;

    public SelectableItem(Farmer f, int color, boolean isSelected) {
        // Passes a fixed 2 in the slot the other constructor fills from getRespondentContext, and
        // turns the farmer's int age into text with String.valueOf.
        super(f.getSurveyId(), f.getRespondentId(), 2,
                f.getName(),
                f.getPhoneNumber(),
                f.getGender(),
                f.getDateOfBirth(),
                String.valueOf(f.getAge()),
                f.getImage(),
                f.getResponseIdString());

        this.color = color;
        this.isSelected = isSelected;

    }

    /**
     * Copies every value through the superclass constructor; color is left at 0.
     */
    public SelectableItem(LoadResponse loadResponse, boolean isSelected) {
        super(loadResponse.getSurveyId(), loadResponse.getRespondentId(), loadResponse.getRespondentContext(),
                loadResponse.getTitleQuestionResponse(), loadResponse.getQuestionOneResponse(),
                loadResponse.getQuestionTwoResponse(), loadResponse.getQuestionThreeResponse(),
                loadResponse.getQuestionFourResponse(), loadResponse.getImageName(), loadResponse.getResponseIdString());
        this.isSelected = isSelected;

    }

    public int getColor() {
        return color;
    }


    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
