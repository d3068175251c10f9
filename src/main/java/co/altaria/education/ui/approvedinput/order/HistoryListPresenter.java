/*
 * Loads order history from ApprovedInputRepository and turns it into display models grouped by
 * day. loadHistory shows progress and then waits for the repository callback. On success, each
 * HistoryVM has its timestamp parsed, gets one ProductViewModel per cart item plus a comma-joined
 * summary, and has unit price times quantity summed into a total. The order is then filed under
 * its formatted date. Both callbacks touch the view only while it is attached, because the
 * fragment may detach before the repository answers.
 */
package co.altaria.education.ui.approvedinput.order;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.ui.base.BasePresenterImpl;

import com.jalmevio.surveys.model.CartItem;
import com.jalmevio.surveys.model.viewmodel.HistoryVM;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class HistoryListPresenter extends BasePresenterImpl<HistoryListContract.View> implements HistoryListContract.Presenter {

    private ApprovedInputRepository repository;

    public HistoryListPresenter(ApprovedInputRepository repository) {

        this.repository = repository;
    }

    @Override
    public void loadHistory() {

        // This call has no attachment check, so the view must be attached before loadHistory runs;
        // HistoryListFragment attaches first.
        getView().showProgress();

        repository.getHistory(new RepositoryCallback<List<HistoryVM>>() {
            @Override
            public void onSuccess(List<HistoryVM> historyVMList) {

                if (isViewAttached()) {
                    getView().hideProgress();
                    // An empty list only shows the empty view; the adapter's rows are left as they
                    // were.
                    if (historyVMList.isEmpty()) {
                        getView().showEmptyView();
                    } else {
                        Map<String, List<OrderItemViewModel>> data = new HashMap<>();
                        for (HistoryVM historyVM : historyVMList) {

                            // Calculate total amount and collect items' name and quantity
                            BigDecimal totalAmount = BigDecimal.ZERO;
                            StringBuilder productsStringBuilder = new StringBuilder();
                            List<ProductViewModel> items = new ArrayList<>();

                            String rawDateTime = historyVM.dateTime;
                            // The timestamp must match "yyyy-MM-dd HH:mm:ss" exactly. Anything
                            // else makes parse throw DateTimeParseException out of onSuccess.
                            LocalDateTime orderDateTime = LocalDateTime.parse(rawDateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                            // The "yyyy/MM/dd" text is both the shown date and the grouping key.
                            // The time uses a 12-hour clock with a marker, so 14:05:00 becomes
                            // "02:05 PM".
                            String date = orderDateTime.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
                            String time = orderDateTime.format(DateTimeFormatter.ofPattern("hh:mm a"));

                            for (int i = 0; i < historyVM.cartItems.size(); i++) {
                                CartItem cartItem = historyVM.cartItems.get(i);
                                // Quantity 2 of "Seed" and quantity 1 of "Fertilizer" give "2x
                                // Seed, 1x Fertilizer". The separator is added only when another
                                // item follows.
                                productsStringBuilder.append(String.format("%sx %s", String.valueOf(cartItem.getQuantity()), cartItem.getProductName()));
                                if (i < historyVM.cartItems.size() - 1) {
                                    productsStringBuilder.append(", ");
                                }

                                // Working in BigDecimal keeps the line total and the running sum
                                // exact; unit price 4 with quantity 3 gives 12.
                                BigDecimal itemTotal = BigDecimal.valueOf(cartItem.getUnitPrice()).multiply(BigDecimal.valueOf(cartItem.getQuantity()));
                                totalAmount = totalAmount.add(itemTotal);

                                // Two decimal places with half-even rounding, and toPlainString
                                // prevents exponent notation. So 12 becomes "GHS 12.00", and 1.005
                                // becomes "GHS 1.00".
                                String amount = String.format("GHS %s", itemTotal.setScale(2, RoundingMode.HALF_EVEN).toPlainString());
                                // The detail row shows quantity as "3X", while the summary above
                                // uses "3x".
                                ProductViewModel productViewModel = new ProductViewModel(cartItem.getProductName(), String.format("%sX", String.valueOf(cartItem.getQuantity())), amount);

                                items.add(productViewModel);
                            }

                            // The total is rounded once, after the unrounded line totals are
                            // summed. Per-line rounding therefore does not build up.
                            OrderItemViewModel orderItemViewModel = new OrderItemViewModel(date, time, productsStringBuilder.toString(),
                                    String.format("GHS %s", totalAmount.setScale(2, RoundingMode.HALF_EVEN).toPlainString()), items);

                            // Associate items with day
                            if (!data.containsKey(date)) {
                                // Arrays.asList gives a fixed-size list, so wrapping it in an
                                // ArrayList is what lets later orders on the same day be added
                                // without UnsupportedOperationException.
                                data.put(date, new ArrayList<>(Arrays.asList(orderItemViewModel)));
                            } else {
                                List<OrderItemViewModel> itemList = data.get(date);
                                itemList.add(orderItemViewModel);
                                data.put(date, itemList);
                            }
                        }

                        // Hiding the empty view first clears any no-results message left from an
                        // earlier load that returned nothing.
                        getView().hideEmptyView();
                        getView().showHistory(data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

                // On failure, the only view work is hiding progress.
                if (isViewAttached()) {
                    getView().hideProgress();
                }

                // The error is logged whether or not a view is attached.
                Timber.e(t);
            }
        });
    }
}
