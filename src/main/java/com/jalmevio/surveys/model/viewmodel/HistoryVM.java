package com.jalmevio.surveys.model.viewmodel;

import com.jalmevio.surveys.model.CartItem;

import java.util.ArrayList;
import java.util.List;

/** One order: the cart respondent's time and the items saved under it. */
public class HistoryVM {
    public String dateTime;
    public List<CartItem> cartItems = new ArrayList<>();
}
