/*
 * Lists the respondent's cart with each item's quantity times unit price, adds the rows into a
 * total, and on Next stores that sum as the question's answer before signalling the host.
 * onCreateView reads the arguments and loads the question once. onResume reloads the cart every
 * time the screen comes back. onClick reads both question and items, so it depends on both methods
 * having run.
 */
package com.jalmevio.surveys.ui.fragment.question.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.CartItem;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The cart of a sale before it is submitted: each product with its quantity, unit price and
 * amount, and the total, which is the answer. Arguments: position, question_id, survey_id,
 * respondent_id, from_preview.
 * Next sends QUESTIONS_BROADCAST with the position; the host moves on.
 */
public class CartPreviewFragment extends BaseFragment implements View.OnClickListener {
    ImageButton forward, back;
    ListView list;
    TextView total;
    int position, respondentId, questionId, surveyId;
    Question question;
    /**
     * The cart as last loaded by onResume; onClick and saveResponse read this list, so the saved
     * answer is built from the rows on screen.
     */
    ArrayList<CartItem> items = new ArrayList<>();
    /**
     * Display total summed in double arithmetic; saveResponse does not read this field and
     * computes its own sum in BigDecimal.
     */
    double totalPrice;
    /**
     * When true, Back is hidden and the broadcast type is "preview" instead of "question".
     */
    boolean fromPreview = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nq_cart_preview_layout, container, false);
        // Injection has to come before the getQuestion call below, which goes through
        // basePresenter.
        DaggerAppComponent.create().inject(this);

        forward = v.findViewById(R.id.forward);
        back = v.findViewById(R.id.back);
        list = v.findViewById(R.id.list);
        total = v.findViewById(R.id.total);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);

        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        // Missing ids fall back to 0; getInt without a default also gives 0 for position and
        // respondent_id.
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
        // Re-read on each resume, so quantities changed on another screen appear when the user
        // returns here.
        items = basePresenter.getCrtItems(respondentId, surveyId);
        ArrayList<String> rows = new ArrayList<>();
        // Reset before summing; without it each resume would add the cart again onto the previous
        // total.
        totalPrice = 0;
        for (CartItem item : items) {
            // Example: quantity 3 at unit price 2.5 gives amount 7.5, which is added to the total
            // and shown in its row.
            double amount = item.getQuantity() * item.getUnitPrice();
            totalPrice += amount;
            // cart_row receives four format arguments: product name, quantity, unit price and
            // amount.
            rows.add(getString(R.string.cart_row, item.getProductName(), item.getQuantity(), item.getUnitPrice(), amount));
        }
        list.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, rows));
        total.setText(getString(R.string.cart_total, totalPrice));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forward) {
            // An empty cart blocks Next only when getMandatory() is 1; otherwise the empty cart is
            // saved as "0.0", the plain string of BigDecimal.valueOf(0.0).
            if (question.getMandatory() == 1 && items.isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.cart_empty), Toast.LENGTH_LONG).show();
            } else {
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

    void saveResponse() {
        // BigDecimal.valueOf works from each double's decimal string, so 3 × 0.1 is summed as
        // exactly 0.3, where double arithmetic would give 0.30000000000000004.
        BigDecimal sum = BigDecimal.valueOf(0.0);
        for (CartItem item : items)
            sum = sum.add(BigDecimal.valueOf(item.getQuantity()).multiply(BigDecimal.valueOf(item.getUnitPrice())));
        String value = sum.toPlainString();
        // An existing answer is overwritten; a new response is saved only when none exists yet, so
        // pressing Next again does not add a second answer.
        Response oldResponse = basePresenter.getResponse(respondentId, questionId);
        if (oldResponse != null)
            basePresenter.updateResponse(oldResponse.getId(), value, null, 0);
        else
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
    }

    @Override
    protected void onPermissionGranted() {
    }
}
