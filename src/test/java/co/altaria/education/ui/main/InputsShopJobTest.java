/*
 * Signs in and unpacks the two survey forms the shop reads, then follows an order from start to
 * end. It checks the input's row and price in the list, opens its page and adds it to the cart,
 * adds a second bag in the cart, places the order, reads the order stored under template 18 and
 * finds it in the order history. Rows are found with BrowseArticlesJobsTest.row, which keeps
 * checking a list until a row's text matches, and each new screen is reached through
 * UserSteps.followTo.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailActivity;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListActivity;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;

/** The inputs shop's list, an input's page, the cart, the order and the order history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InputsShopJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the text of the view with this id under parent; the id must exist there and name a
     * TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The first download keeps the forms and their responses as they came; the app unpacks a form
     * and its responses on demand (as NewFarmerFragment.saveCommunityForms does), which nothing in
     * the shop does: this unpacks the inputs form (template 2) and the order form (template 18).
     */
    private static void unpackTheShopForms() throws Exception {
        Repository module = new Repository(UserSteps.app());
        // Each template's survey id is looked up, and the survey file stored for it is parsed as
        // JSON and saved through saveSurveyOnDemand with no listener.
        for (int template : new int[]{2, 18}) {
            int survey = module.getTemplate(template).getSurveyId();
            module.saveSurveyOnDemand(new JSONObject(StaticVariables.readSurveysFile(survey, UserSteps.app())), null, 100);
        }
        int inputs = module.getTemplate(2).getSurveyId();
        // The test waits until the inputs form's responses are present before reading the first
        // one.
        UserSteps.waitUntil("the inputs' responses", () -> !module.getResponsesDump(inputs).isEmpty());
        // The first response of the inputs form is saved as reference responses, keyed by that
        // survey's title question; the cast picks the overload whose listener parameter is
        // SaveSurveyOnDemandListener for the null.
        module.saveReferenceResponses(new JSONObject(module.getResponsesDump(inputs).get(0)),
                module.geSurveyTitleQuestionId(inputs), inputs, (Database.SaveSurveyOnDemandListener) null, 200);
    }

    @Test
    public void ordersTwoBagsOfAnInputAndSeesTheOrderInTheHistory() throws Exception {
        UserSteps.signIn();
        unpackTheShopForms();
        ApprovedInputListActivity shop = UserSteps.start(ApprovedInputListActivity.class,
                new Intent(UserSteps.app(), ApprovedInputListActivity.class));
        View maize = BrowseArticlesJobsTest.row(shop.findViewById(R.id.recycler_view_approved_inputs),
                R.id.text_view_approved_input_name, "Maize seed 10 kg");
        // The list shows the price with a thousands separator, while the cart total below has
        // none: GHS 12,000.00 here against GHS 24000.00 for two bags.
        assertEquals("GHS 12,000.00", text(maize, R.id.text_view_approved_input_price));

        maize.findViewById(R.id.linear_layout_approved_input).performClick();
        ApprovedInputDetailActivity detail = UserSteps.followTo(ApprovedInputDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        UserSteps.waitUntil("the input's page", () -> text(page, R.id.text_view_approved_input_name).length() > 0);
        assertEquals("Certified hybrid seed.", text(page, R.id.text_view_approved_input_description));
        UserSteps.tap(detail, R.id.btn_add_to_cart);
        // A disabled Add to cart button is taken as the sign that the input is in the cart.
        UserSteps.waitUntil("the input in the cart", () -> !page.findViewById(R.id.btn_add_to_cart).isEnabled());

        // The cart is opened through the action bar's menu item, which Robolectric's shadow clicks
        // directly.
        shadowOf(detail).clickMenuItem(R.id.action_inputs_cart);
        ApprovedInputCartActivity cart = UserSteps.followTo(ApprovedInputCartActivity.class);
        RecyclerView lines = cart.findViewById(R.id.recycler_view_approved_inputs_cart);
        View line = BrowseArticlesJobsTest.row(lines, R.id.text_view_approved_input_name, "Maize seed 10 kg");
        line.findViewById(R.id.image_btn_add_item).performClick();
        TextView total = cart.findViewById(R.id.text_view_approved_input_cart_total);
        // The cart starts with one bag and one tap on add makes two: 2 × 12000 = 24000, shown as
        // GHS 24000.00.
        UserSteps.waitUntil("two bags", () -> total.getText().toString().equals("GHS 24000.00"));

        UserSteps.tap(cart, R.id.btn_proceed);
        UserSteps.waitUntil("the order", () -> cart.findViewById(R.id.layout_order_complete).getVisibility() == View.VISIBLE);
        assertEquals("GHS 24000.00", text(cart.getWindow().getDecorView(), R.id.text_view_order_complete_amount));
        Repository module = new Repository(UserSteps.app());
        // Orders are read back from the repository under template 18, the order form unpacked
        // above; the first order's first cart line must carry a quantity of 2.
        UserSteps.waitUntil("the order stored", () -> !module.getHistory(18).isEmpty());
        assertEquals(2, module.getHistory(18).get(0).cartItems.get(0).getQuantity());
        UserSteps.tap(cart, R.id.btn_view_orders);
        OrderHistoryActivity history = UserSteps.followTo(OrderHistoryActivity.class);
        View order = BrowseArticlesJobsTest.row(history.findViewById(R.id.recycler_view_my_orders), R.id.text_view_orders,
                "2x Maize seed 10 kg");
        // The order's time is on a 12-hour clock with its marker, e.g. "02:30 PM".
        String time = text(order, R.id.text_view_order_date);
        assertTrue(time, time.matches("\\d{2}:\\d{2} [AP]M"));
    }
}
