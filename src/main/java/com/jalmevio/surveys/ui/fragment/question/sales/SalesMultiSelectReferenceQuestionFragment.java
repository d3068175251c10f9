/*
 * Shows the products returned by basePresenter.getProducts as a multiple-choice list, ticking
 * those marked selected. On Next, or on pause when abruptDestroy is set, it saves the ticked ids
 * as the answer and adds or removes cart items to match the ticks. onResume reloads both the
 * stored response and the products. saveResponse pairs products with list rows by index, so the
 * two must stay in the same order. After saving, oldResponse is read again, so a later save
 * updates the answer instead of creating another.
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
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.CartItem;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The products of a sale (a products reference question, 39, of the sales form): the downloaded
 * products with a tick each. The answer is the ticked products' ids, comma separated; each ticked
 * product stands in the cart (quantity 1 when new, at the product's price), an unticked one leaves
 * it. Arguments: position, question_id, survey_id, respondent_id, from_preview.
 * Next sends QUESTIONS_BROADCAST with the position; the host moves on.
 */
public class SalesMultiSelectReferenceQuestionFragment extends BaseFragment implements View.OnClickListener {
    ImageButton forward, back;
    ListView list;
    View emptyView;
    int position, respondentId, questionId, surveyId;
    Question question;
    /**
     * The answer as read in onResume or after the last save; null means no answer is stored yet.
     */
    Response oldResponse;
    /**
     * Row i of the list is products.get(i); tick states are read back by that index.
     */
    ArrayList<LoadResponse> products = new ArrayList<>();
    boolean fromPreview = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nq_sales_products_layout, container, false);
        DaggerAppComponent.create().inject(this);

        forward = v.findViewById(R.id.forward);
        back = v.findViewById(R.id.back);
        list = v.findViewById(R.id.list);
        emptyView = v.findViewById(R.id.empty_view);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        // Multiple choice mode is what lets isItemChecked and getCheckedItemCount report the
        // ticks.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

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
        oldResponse = basePresenter.getResponse(respondentId, questionId);
        // The stored answer, or null when there is none, is handed to getProducts; each returned
        // product's isSelected sets its first tick below.
        products = basePresenter.getProducts(oldResponse != null ? oldResponse.getReponseValue() : null);
        ArrayList<String> rows = new ArrayList<>();
        for (LoadResponse product : products)
            rows.add(product.getTitleQuestionResponse());
        list.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_multiple_choice, rows));
        // Ticks are set after the adapter is attached, because they apply to its rows.
        for (int i = 0; i < products.size(); i++)
            list.setItemChecked(i, products.get(i).isSelected());
        emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // When abruptDestroy is set, the ticks are saved before pausing; saveResponse resets the
        // flag, so a save already made through Next is not repeated on the next pause.
        if (abruptDestroy)
            saveResponse();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forward) {
            // A mandatory question needs at least one tick; the cart itself is not checked here.
            if (question.getMandatory() == 1 && list.getCheckedItemCount() == 0) {
                Toast.makeText(requireActivity(), getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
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

    /** Saves the ticked products as the answer and brings the cart in line with them. */
    public void saveResponse() {
        // Product ids already in the cart, so a ticked product is added once and only products in
        // the cart are removed.
        Set<String> inCart = new HashSet<>();
        for (CartItem item : basePresenter.getCrtItems(respondentId, surveyId))
            inCart.add(item.getProductIdString());
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < products.size(); i++) {
            LoadResponse product = products.get(i);
            String productId = product.getResponseIdString();
            if (list.isItemChecked(i)) {
                // A comma goes only between ids: ticks on ids 7 and 12 give "7,12".
                value.append(value.length() == 0 ? "" : ",").append(productId);
                // A product already in the cart is left alone and keeps any quantity set
                // elsewhere; a new one enters with quantity 1 at price(product).
                if (!inCart.contains(productId))
                    basePresenter.saveCartItem(respondentId, surveyId, productId, 1, price(product), questionId,
                            product.getTitleQuestionResponse(), productId);
            } else if (inCart.contains(productId)) {
                basePresenter.removeCartItem(respondentId, questionId, surveyId, productId);
            }
        }
        // With a stored answer, the value is overwritten even when empty, which clears it; without
        // one, nothing is saved unless at least one product is ticked.
        if (oldResponse != null)
            basePresenter.updateResponse(oldResponse.getId(), value.toString(), null, 0);
        else if (value.length() > 0)
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, value.toString(), question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
        // Re-read so that the next save, for example from onPause, updates this answer instead of
        // inserting a second one.
        oldResponse = basePresenter.getResponse(respondentId, questionId);
        abruptDestroy = false;
    }

    /** A product's unit price: the number its subtitle holds, 0 when it holds none. */
    static double price(LoadResponse product) {
        try {
            // Every character other than a digit or a dot is dropped, so "$12.50 each" becomes
            // "12.50", which is 12.5. A subtitle with no digits, one like "1.2.3", or a null one
            // throws, and the result is 0.
            return Double.parseDouble(product.getQuestionOneResponse().replaceAll("[^0-9.]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onPermissionGranted() {
    }
}
