/*
 * Lists every cart item with an editable quantity and checks that each field holds a whole number
 * of at least 1. It then writes each quantity back to the cart and saves their sum as the answer.
 * onResume rebuilds the rows and fills quantities in the same order as items. saveResponse pairs
 * the two lists by index, so both must come from the same onResume pass. Next runs, in order, the
 * mandatory check, validated, saveResponse and the broadcast.
 */
package com.jalmevio.surveys.ui.fragment.question.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.CartItem;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * The quantity of each product in the cart of a sale: a whole number above 0 for each, kept in
 * the cart; the answer is the number of units in all. Arguments: position, question_id,
 * survey_id, respondent_id, from_preview.
 * Next sends QUESTIONS_BROADCAST with the position; the host moves on.
 */
public class ProductQuantityFragment extends BaseFragment implements View.OnClickListener {
    ImageButton forward, back;
    LinearLayout productsLayout;
    int position, respondentId, questionId, surveyId;
    Question question;
    ArrayList<CartItem> items = new ArrayList<>();
    /**
     * One field per cart item, with index i matching items.get(i); filled only in onResume.
     */
    ArrayList<EditText> quantities = new ArrayList<>();
    boolean fromPreview = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nq_product_quantity_layout, container, false);
        DaggerAppComponent.create().inject(this);

        forward = v.findViewById(R.id.forward);
        back = v.findViewById(R.id.back);
        productsLayout = v.findViewById(R.id.products);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);

        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id", 0);
        surveyId = getArguments().getInt("survey_id", 0);
        fromPreview = getArguments().getBoolean("from_preview", false);
        question = basePresenter.getQuestion(questionId);
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh cart on each resume; the old rows and fields are cleared first, so neither list
        // keeps stale or doubled entries.
        items = basePresenter.getCrtItems(respondentId, surveyId);
        productsLayout.removeAllViews();
        quantities.clear();
        for (CartItem item : items) {
            // Inflated with the parent for its layout params but not attached (false); addView
            // attaches the row once its fields are set.
            View row = getLayoutInflater().inflate(R.layout.product_quantity_row, productsLayout, false);
            ((TextView) row.findViewById(R.id.product_name)).setText(item.getProductName());
            EditText quantity = row.findViewById(R.id.quantity);
            // Pre-filled with the stored quantity, so a field the user leaves alone keeps its cart
            // value.
            quantity.setText(String.valueOf(item.getQuantity()));
            quantities.add(quantity);
            productsLayout.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forward) {
            // With an empty cart there is nothing to validate, and a non-mandatory question saves
            // 0 units.
            if (question.getMandatory() == 1 && items.isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.cart_empty), Toast.LENGTH_LONG).show();
            } else if (validated()) {
                saveResponse();
                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                intent.putExtra("position", position);
                intent.putExtra("type", fromPreview ? "preview" : "question");
                requireActivity().sendBroadcast(intent);
            }
        } else if (id == R.id.back) {
            requireActivity().onBackPressed();
        }
    }

    /** Each quantity a whole number above 0, else an error on the first that is not. */
    boolean validated() {
        for (EditText quantity : quantities) {
            // quantityOf turns blanks and non-numbers into 0, so they fail this test just as 0 or
            // a negative entry does.
            if (quantityOf(quantity) < 1) {
                quantity.setError(getString(R.string.enter_quantity));
                // Returns at the first bad field, so only that field gets an error mark.
                return false;
            }
        }
        return true;
    }

    /**
     * Parses the trimmed text: " 12 " gives 12, while "", "1.5" or a number beyond int range
     * throws and gives 0.
     */
    static int quantityOf(EditText quantity) {
        try {
            return Integer.parseInt(quantity.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void saveResponse() {
        int units = 0;
        // Relies on items and quantities having the same length and order, as onResume builds them
        // together.
        for (int i = 0; i < items.size(); i++) {
            int quantity = quantityOf(quantities.get(i));
            // Each item is updated by its product id string and the respondent id; quantities 2
            // and 3 are written back and give units 5.
            basePresenter.updateCartItemQuantity(items.get(i).getProductIdString(), quantity, respondentId);
            units += quantity;
        }
        // Overwrites an existing answer with the unit count as text, otherwise saves a new one.
        Response oldResponse = basePresenter.getResponse(respondentId, questionId);
        if (oldResponse != null)
            basePresenter.updateResponse(oldResponse.getId(), String.valueOf(units), null, 0);
        else
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, String.valueOf(units), question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
    }

    @Override
    protected void onPermissionGranted() {
    }
}
