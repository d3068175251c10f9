package com.jalmevio.surveys.ui.fragment.general;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.R.ViewIds;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import nl.changer.audiowife.AudioWife;

/**
 * Fragment that opens one dialog per question type and stores answers through basePresenter, keyed
 * by respondentId and the question's server id. Across the dialogs, getMandatory() 1 blocks Done
 * until an answer is given, 2 allows an empty answer only with a justification note, and any other
 * value makes the question optional.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener, Contracts {

    LayoutInflater inflater;

    Typeface tf;


    int respondentId;

    @Inject
    Repository basePresenter;
    /**
     * Reassigned each time a spinner or radio dialog is built, so it always refers to the most
     * recently opened choice dialog.
     */
    EditText otherOptionEditText;
    /**
     * Holds the last single-choice option id saved from a spinner or radio dialog, as a string;
     * "0" matches the respId of 0 that the choice dialogs treat as no answer.
     */
    String selectedRadioValue = "0";

    //========================================================
    //Text box types:
    // 1 = Normal Text
    // 2 = Names
    // 3 = Email
    //========================================================

    public void textBoxDialog(final Question question) {
        View textBoxQuestionView = inflater.inflate(R.layout.section_dialog_text_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        // Clears the window background so only the inflated layout's own background shows around
        // the content.
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(textBoxQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) textBoxQuestionView.findViewById(ViewIds.question_number);
        final TextView questionTitle = (TextView) textBoxQuestionView.findViewById(ViewIds.question);
        final EditText answer = (EditText) textBoxQuestionView.findViewById(ViewIds.answer);
        final TextInputLayout answerTIL = (TextInputLayout) textBoxQuestionView.findViewById(ViewIds.answer_til);
        final LinearLayout namesLayout = (LinearLayout) textBoxQuestionView.findViewById(ViewIds.names_layout);
        final TextInputLayout l_nameTIL = (TextInputLayout) textBoxQuestionView.findViewById(ViewIds.l_name_til);
        final TextInputLayout other_nameTIL = (TextInputLayout) textBoxQuestionView.findViewById(ViewIds.other_til);
        final EditText l_name = (EditText) textBoxQuestionView.findViewById(ViewIds.l_name);
        final EditText other_names = (EditText) textBoxQuestionView.findViewById(ViewIds.other);
        final TextView errorText = (TextView) textBoxQuestionView.findViewById(ViewIds.error_text);
        final Button doneButton = (Button) textBoxQuestionView.findViewById(ViewIds.done_button);
        final Button justNoteButton = (Button) textBoxQuestionView.findViewById(ViewIds.just_note_btn);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNoteButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        answer.setInputType((InputType.TYPE_CLASS_TEXT));
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);

        answer.setTypeface(tf);
        l_name.setTypeface(tf);
        other_names.setTypeface(tf);
        doneButton.setTypeface(tf);
        justNoteButton.setTypeface(tf);

        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());
        Log.d("Survey short text type", "" + question.getShortTextType());
        // This branch also sets namesLayout visibility, which the rest of the method reads as the
        // names-mode flag, so it must run before the saved response is loaded.
        if (question.getShortTextType() == 2) {
            Log.e("Trave 12", "Got herer");
            answer.setVisibility(View.GONE);
            namesLayout.setVisibility(View.VISIBLE);
            l_name.requestFocus();
            l_name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            other_names.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        } else if (question.getShortTextType() == 3) {
            Log.e("Trave 13", "Got herer");
            answer.setVisibility(View.VISIBLE);
            namesLayout.setVisibility(View.GONE);
            answer.requestFocus();
            answer.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            Log.e("Trave 14", "Got herer");
            answer.setVisibility(View.VISIBLE);
            namesLayout.setVisibility(View.GONE);
            answer.requestFocus();
        }
        //find existing responses
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        if (r != null) {
            // A names answer is stored as the last name, a space, then the other names. The first
            // token goes back into l_name and the rest into other_names.
            if (namesLayout.getVisibility() == View.GONE)
                answer.setText(r.getReponseValue());
            else {
                // "Doe Jane Ann" splits into ["Doe", "Jane", "Ann"], giving l_name "Doe" and
                // other_names "Jane Ann". An empty stored value splits into [""], so l_name is set
                // to an empty string and other_names is left unchanged.
                String[] res = r.getReponseValue().split(" ");
                if (res.length > 0) {
                    l_name.setText(res[0]);
                    if (res.length > 1) {
                        String others = "";
                        int index = 0;
                        // Skips the first token, which is the last name, and rejoins the rest with
                        // single spaces.
                        for (String s : res) {
                            if (index > 0)
                                others = others + s + " ";
                            index++;
                        }
                        other_names.setText(others.trim());

                    }
                }
            }
        }

        viewDialog.show();
        // The dialog closes only after a save, or when the user is sent on to the justification
        // note dialog. Validation errors keep it open.
        doneButton.setOnClickListener(v -> {
            final String txt = answer.getText().toString().trim();
            if (question.getMandatory() == 1) {
                // The email format check runs before the emptiness check, so an email question
                // fails with the format message first.
                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(answer.getText().toString().trim())) {
                    answerTIL.setError("Email format is invalid");
                } else {
                    if (namesLayout.getVisibility() == View.GONE) {
                        if (txt.isEmpty()) {
                            answerTIL.setError(requireActivity().getResources().getString(R.string.question_is_mandatory));
                        } else {
                            saveTextResponse(question, txt);
                            viewDialog.dismiss();
                        }
                    } else {
                        String l_name_str = l_name.getText().toString().trim();
                        if (l_name_str.isEmpty()) {
                            l_nameTIL.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                        } else {
                            l_nameTIL.setError(null);
                            // Saved in the same "last other" form that the split above reads back.
                            saveTextResponse(question, l_name.getText().toString() + " " + other_names.getText().toString().trim());
                            viewDialog.dismiss();
                        }
                    }
                }
            } else if (question.getMandatory() == 2) {
                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(answer.getText().toString().trim())) {
                    answerTIL.setError("Email format is invalid");
                } else {
                    // The note is looked up before saving, because saving an empty answer does not
                    // by itself decide whether a note is still required.
                    JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                    if (namesLayout.getVisibility() == View.GONE) {
                        final String txtLoad = answer.getText().toString().trim();
                        // The response is saved even when empty, so clearing the field also clears
                        // any earlier stored answer.
                        saveTextResponse(question, txtLoad);
                        if (txtLoad.isEmpty()) {
                            // An empty answer with no note on file opens the justification dialog
                            // after this one is dismissed. If a note already exists, the dialog
                            // just closes.
                            if (justNote == null) {
                                viewDialog.dismiss();
                                showJustificationNoteDialog(question);
                            } else
                                viewDialog.dismiss();
                        } else {
                            // A non-empty answer makes any earlier justification note obsolete, so
                            // it is deleted.
                            basePresenter.deleteJustNote(question.getServerId(), respondentId);
                            viewDialog.dismiss();
                        }
                    } else {
                        final String name = (l_name.getText().toString() + " " + other_names.getText().toString().trim()).trim();
                        saveTextResponse(question, name);
                        if (l_name.getText().toString().trim().isEmpty()) {
                            // Other names without a last name are not kept. The field is cleared
                            // and the response is overwritten with the trimmed remainder, which is
                            // then empty.
                            if (!other_names.getText().toString().isEmpty()) {
                                other_names.setText("");
                                //Erase name from database as well

                                saveTextResponse(question, (l_name.getText().toString() + " " + other_names.getText().toString().trim()).trim());
                            }

                            if (justNote == null) {
                                viewDialog.dismiss();
                                showJustificationNoteDialog(question);
                            } else
                                viewDialog.dismiss();
                        } else {
                            basePresenter.deleteJustNote(question.getServerId(), respondentId);
                            viewDialog.dismiss();
                        }
                    }
                }
            } else {
                // For optional questions, other names without a last name are rejected. Plain text
                // goes through validated() instead.
                if (namesLayout.getVisibility() == View.VISIBLE && l_name.getText().toString().trim().isEmpty() && !other_names.getText().toString().isEmpty())
                    l_nameTIL.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                else if (namesLayout.getVisibility() == View.GONE && !validated(question, answer, txt, answerTIL)) {
                    Log.e("Trave 3", "Got herer");
                } else {
                    saveTextResponse(question, namesLayout.getVisibility() == View.GONE ? answer.getText().toString().trim() : l_name.getText().toString() + " " + other_names.getText().toString().trim());
                    viewDialog.dismiss();
                }
            }
        });
        justNoteButton.setOnClickListener(view -> {
        });
    }

    public void textAreaDialog(final Question question) {
        View textAreaQuestionView = inflater.inflate(R.layout.section_dialog_textarea_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(textAreaQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) textAreaQuestionView.findViewById(ViewIds.question_number);
        final TextView questionTitle = (TextView) textAreaQuestionView.findViewById(ViewIds.question);
        final EditText answer = (EditText) textAreaQuestionView.findViewById(ViewIds.answer);
        final TextView errorText = (TextView) textAreaQuestionView.findViewById(ViewIds.error_text);
        final Button doneButton = (Button) textAreaQuestionView.findViewById(ViewIds.done_button);
        final Button justNoteButton = (Button) textAreaQuestionView.findViewById(ViewIds.just_note_btn);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNoteButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        answer.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        answer.setTypeface(tf);
        errorText.setTypeface(tf);
        doneButton.setTypeface(tf);
        justNoteButton.setTypeface(tf);

        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());

        //find existing responses
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        if (r != null)
            answer.setText(r.getReponseValue());

        viewDialog.show();
        doneButton.setOnClickListener(v -> {
            String txt = answer.getText().toString();
            // For mandatory 1 only an empty string is rejected. Mandatory 2 compares the trimmed
            // text.
            if (question.getMandatory() == 1 && txt.isEmpty()) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && txt.trim().isEmpty()) {
                JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                if (justNote == null) {
                    errorText.setError(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    viewDialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    viewDialog.dismiss();
            } else {
                // Text area answers are stored as typed, without trimming.
                saveTextResponse(question, txt);
                viewDialog.dismiss();
            }
        });

        justNoteButton.setOnClickListener(view -> {
        });
    }

    /**
     * Play Audio track.
     */

    public void AudioPlayerDialog(final Question question) {
        question.setMainQuestionId(3);
        View audioQuestionView = inflater.inflate(R.layout.section_dialog_audio_player_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.setContentView(audioQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) audioQuestionView.findViewById(ViewIds.question_number);
        final TextView questionTitle = (TextView) audioQuestionView.findViewById(ViewIds.question);
        final Button doneButton = (Button) audioQuestionView.findViewById(ViewIds.done_button);

        ImageView playButton = (ImageView) audioQuestionView.findViewById(ViewIds.play_button);
        ImageView pauseButton = (ImageView) audioQuestionView.findViewById(ViewIds.pause_button);
        TextView runtime = (TextView) audioQuestionView.findViewById(ViewIds.runtime);
        TextView totalTime = (TextView) audioQuestionView.findViewById(ViewIds.total_time);
        SeekBar mediaSeekbar = (SeekBar) audioQuestionView.findViewById(ViewIds.media_seekbar);

        // Plays a fixed file under the app's external files directory. External storage must be
        // available, because getExternalFilesDir returns null otherwise and toString() would
        // throw.
        Uri uri = Uri.fromFile(new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Audios/" + "spiritleadme" + ".mp3"));
        AudioWife.getInstance()
                .init(requireActivity(), uri)
                .setPlayView(playButton)
                .setPauseView(pauseButton)
                .setSeekBar(mediaSeekbar)
                .setRuntimeView(runtime)
                .setTotalTimeView(totalTime);

        Drawable playD = getResources().getDrawable(R.drawable.ic_play);
        Drawable pauseD = getResources().getDrawable(R.drawable.ic_pause);

        // Tints both icons with the theme's primary color. SRC_ATOP keeps each icon's shape and
        // replaces its color.
        playD.setColorFilter(new ThemeSwitcher(requireActivity()).setColorPrimary(), PorterDuff.Mode.SRC_ATOP);
        pauseD.setColorFilter(new ThemeSwitcher(requireActivity()).setColorPrimary(), PorterDuff.Mode.SRC_ATOP);
        playButton.setImageDrawable(playD);
        pauseButton.setImageDrawable(pauseD);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        doneButton.setTypeface(tf);
        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());

        viewDialog.show();
        doneButton.setOnClickListener(view -> {
            viewDialog.dismiss();
            // Pauses playback so the track does not keep running after Done closes the dialog.
            AudioWife.getInstance().pause();
        });
    }

    /////////// SINGLE CHOICE //////////////////////////

    /**
     * Spinner view for showing options
     */

    public void spinnerDialog(final Question question) {
        View spinnerQuestionView = inflater.inflate(R.layout.section_dialog_spinner_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(spinnerQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) spinnerQuestionView.findViewById(ViewIds.question_number);
        final TextView questionTitle = (TextView) spinnerQuestionView.findViewById(ViewIds.question);
        final Spinner optionsSpinner = (Spinner) spinnerQuestionView.findViewById(ViewIds.spinner);
        final TextView errorText = (TextView) spinnerQuestionView.findViewById(ViewIds.error_text);
        final Button doneButton = (Button) spinnerQuestionView.findViewById(ViewIds.done_button);
        otherOptionEditText = (EditText) spinnerQuestionView.findViewById(ViewIds.other_response_text);

        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        doneButton.setTypeface(tf);
        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());
        final ArrayList<Option> options = basePresenter.getFilteredOptions(question, respondentId);
        //Add hint on top of spinner
        options.add(0, new Option("- - -"));
        final SpinnerAdapter adapter = new SpinnerAdapter(options, requireActivity());
        optionsSpinner.setAdapter(adapter);

        //find existing responses
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        if (r != null && !r.getReponseValue().isEmpty()) {
            // The stored value is the chosen option's server id in decimal. A non-numeric value
            // makes parseInt throw NumberFormatException.
            int serId = Integer.parseInt(r.getReponseValue());
            int index = 0;
            for (Option opt : options) {
                if (opt.getServerId() == serId) {
                    // Spinner reports its current selection to the listener after layout, so the
                    // listener attached below still runs once for this position and re-marks the
                    // selection.
                    optionsSpinner.setSelection(index);
                    opt.setSelected(true);
                }
                index++;
            }
        }

        optionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                // Clears every flag first, so at most one option is marked selected at any time.
                for (Option o : options) {
                    o.setSelected(false);
                }
                Option selectedOption = options.get(arg2);
                selectedOption.setSelected(true);
                // The third argument is always true here, since the option was just marked
                // selected.
                showOtherResponseTextField(question, selectedOption, selectedOption.isSelected());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        viewDialog.show();

        doneButton.setOnClickListener(v -> {
            int respId = 0;
            Option option = null;
            // Takes the last option with its flag set. Because the listener keeps at most one
            // selected, this is the current choice.
            for (Option o : options) {
                if (o.isSelected()) {
                    respId = o.getServerId();
                    option = o;
                }
            }
            String selectedValue = String.valueOf(respId);
            // A respId of 0 counts as unanswered.
            if (question.getMandatory() == 1 && respId == 0) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && respId == 0) {
                JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                if (justNote == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    viewDialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    viewDialog.dismiss();
            } else {
                // An option flagged as "other" is saved through saveOtherOptionResponse, and the
                // dialog stays open when that returns false.
                if (option != null && option.getOther() == 1) {
                    if (saveOtherOptionResponse(question, option)) {
                        viewDialog.dismiss();
                    }
                } else {
                    selectedRadioValue = selectedValue;
                    saveTextResponse(question, selectedValue);
                    viewDialog.dismiss();
                }
            }
        });
    }

    public int dpToPx(int dp) {
        // Scales by the physical horizontal dpi rather than the density bucket. With xdpi 320, 320
        // / 160 = 2, so 10 dp gives 20 px. With xdpi 403.4, 10 dp gives round(25.21) = 25 px.
        return Math.round(dp * (requireActivity().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /***********
     * Radio Dialog
     */

    public void radioDialog(final Question question) {

        View radioButtonQuestionView = inflater.inflate(R.layout.section_dialog_radio_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(radioButtonQuestionView);
        viewDialog.setCancelable(true);
        final ScrollView scroller = (ScrollView) radioButtonQuestionView.findViewById(ViewIds.scroller_inner);
        final TextView questionNumber = (TextView) radioButtonQuestionView.findViewById(ViewIds.question_number);
        final TextView questionTitle = (TextView) radioButtonQuestionView.findViewById(ViewIds.question);
        final TextView questionTitle2 = (TextView) radioButtonQuestionView.findViewById(ViewIds.question_alt);
        final RadioGroup optionsRG = (RadioGroup) radioButtonQuestionView.findViewById(ViewIds.radio_group);
        final TextView errorText = (TextView) radioButtonQuestionView.findViewById(ViewIds.error_text);
        final Button doneButton = (Button) radioButtonQuestionView.findViewById(ViewIds.done_button);
        final Button justNoteButton = (Button) radioButtonQuestionView.findViewById(ViewIds.just_note_btn);
        otherOptionEditText = (EditText) radioButtonQuestionView.findViewById(ViewIds.other_response_text);
        justNoteButton.setTypeface(tf);
        scroller.setScrollBarFadeDuration(0);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNoteButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        doneButton.setTypeface(tf);
        final int pnum = question.getQuestionNumber();
        /// set title
        questionNumber.setText("" + pnum);
        // Titles shorter than 450 characters use the plain title view. Longer ones go in the
        // scroll view, and only one of the two is visible.
        if (question.getTitle().length() < 450) {
            questionTitle2.setText(question.getTitle());
            scroller.setVisibility(View.GONE);
            questionTitle2.setVisibility(View.VISIBLE);
        } else {
            questionTitle.setText(question.getTitle());
            scroller.setVisibility(View.VISIBLE);
            questionTitle2.setVisibility(View.GONE);
        }
        //Retrieve options
        final ArrayList<Option> options = basePresenter.getFilteredOptions(question, respondentId);

        //find existing responses
        int serVerId = 0;
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        if (r != null && !r.getReponseValue().isEmpty()) {
            serVerId = Integer.parseInt(r.getReponseValue());
        }
        // Clears any buttons left in the layout, so child positions start at 0 and line up with
        // options.
        optionsRG.removeAllViews();
        int index = 0;
        for (Option opt : options) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
            radioButton.setText(opt.getTitle());
            // Buttons are added in the same order as options. The checked-change listener relies
            // on this order to map a child position back to its option.
            optionsRG.addView(radioButton, index++);
            // Restores the saved choice before the listener is attached, so this setChecked does
            // not trigger it. The selection flag is therefore set here directly.
            if (opt.getServerId() == serVerId) {
                radioButton.setChecked(true);
                opt.setSelected(true);
            }
        }

        optionsRG.setOnCheckedChangeListener((group, checkedId) -> {
            // Uses the checked button's position among the group's children, not its view id, to
            // find the matching option.
            int checkedIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
            for (Option o : options) {
                o.setSelected(false);
            }
            Option selectedOption = options.get(checkedIndex);
            selectedOption.setSelected(true);
            showOtherResponseTextField(question, selectedOption, selectedOption.isSelected());
        });

        viewDialog.show();
        doneButton.setOnClickListener(v -> {
            int respId = 0;
            Option option = null;
            // Same rule as the spinner: the last flagged option is the current choice, and a
            // respId of 0 counts as unanswered.
            for (Option option1 : options) {
                if (option1.isSelected()) {
                    respId = option1.getServerId();
                    option = option1;
                }
            }
            String selectedValue = String.valueOf(respId);
            if (question.getMandatory() == 1 && respId == 0) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && respId == 0) {
                JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                if (justNote == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    viewDialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    viewDialog.dismiss();

            } else {
                if (option != null && option.getOther() == 1) {
                    viewDialog.dismiss();
                    if (saveOtherOptionResponse(question, option)) {
                        viewDialog.dismiss();
                    }

                } else {
                    selectedRadioValue = selectedValue;
                    saveTextResponse(question, selectedValue);
                    viewDialog.dismiss();
                }
            }
        });
        justNoteButton.setOnClickListener(view -> {
        });
    }
}
