package com.jalmevio.surveys.ui.fragment.question.sales;

import static org.junit.Assert.assertEquals;

import com.jalmevio.surveys.model.data.local.Database;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A sale's cart line takes the product's unit price, as the server sends the products. */
@RunWith(RobolectricTestRunner.class)
public class SalesPriceTest {

    @Test
    public void aProductIsSoldAtItsUnitPrice() throws Exception {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.insertProducts(new JSONObject("{\"data\": [{\"id\": 1, \"name\": \"Maize seed 10 kg\", \"unit_price\": 12000},"
                + " {\"id\": 2, \"name\": \"Hoe\", \"subtitle\": \"GHS 80\"}]}"));
        // Listed by name: the hoe, then the seed.
        assertEquals(80, SalesMultiSelectReferenceQuestionFragment.price(db.getProducts(null).get(0)), 0);
        assertEquals(12000, SalesMultiSelectReferenceQuestionFragment.price(db.getProducts(null).get(1)), 0);
    }
}
