/*
 * Checks ProductDialog's choice of spec pair, price, stock and count, and SeachActivity's search
 * history, against the local backend started before each test. dialog() fetches a product's SKU
 * reply from the server, overrides its per-person limit and some stocks, and shows the dialog over
 * a HomeActivity. Whatever the dialog passes to its buy callback lands in picked as "id xcount
 * name price", which the tests read back. The search tests open a new SeachActivity for each step,
 * so the history has to outlive a single page.
 */
package com.example.administrator.myonetext;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.administrator.myonetext.dialog.ProductDialog;
import com.example.administrator.myonetext.home.activity.SeachActivity;
import com.example.administrator.myonetext.home.bean.SKUBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the product and search jobs rest on: SKU stock and price, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {

    /**
     * The HomeActivity that the dialogs and the search intents are built from, set up anew before
     * each test.
     */
    private Activity host;
    /**
     * One line for each purchase the dialog reports, in order; a test that expects nothing bought
     * checks that it stays empty.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The product's spec dialog as ProductFragment opens it, on the server's reply for the product. */
    private ProductDialog dialog(String pid, int buymax, String... stocks) throws Exception {
        SKUBean sku = new Gson().fromJson(HomeJobsTest.get("Product.ashx?flag=getpromsgnew&uid=0&proid=" + pid), SKUBean.class);
        // buymax is always overwritten, and the tests pass 0 where no per-person cap should stop
        // the count. The loop below matches stocks to groups by position: stocks[0] replaces the
        // first group's stock, and groups past the given stocks keep the server's value.
        sku.setBuymax(buymax);
        for (int i = 0; i < stocks.length; i++) {
            sku.getGroup_Msg().get(i).setIstock(stocks[i]);
        }
        ProductDialog d = new ProductDialog(host, 1);
        d.setData("pic", sku);
        // Records each purchase; for example, white M of 1008 at one piece is recorded as "10081
        // x1 白色 69.00".
        d.getProID((proid, count, name, price) -> picked.add(proid + " x" + count + " " + name + " " + price));
        d.show();
        return d;
    }

    private static String text(ProductDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void tap(ProductDialog d, int row, int i) throws Exception {
        // Taps the i-th option in a spec row: fl_1 holds the first attribute, fl_2 the second.
        HomeJobsTest.tap(((ViewGroup) d.findViewById(row)).getChildAt(i));
    }

    @Test
    public void skuPickSetsPriceStockAndGreysOutMissingPairs() throws Exception {
        // Product 1008, with no per-person cap and the server's stocks unchanged.
        ProductDialog d = dialog("1008", 0);
        // the first pair is picked when the dialog opens
        assertEquals("已选白色、M", text(d, R.id.tv_show));
        // black only comes in L: M greys out, L is taken, its own price shows
        tap(d, R.id.fl_1, 1);
        TextView m = (TextView) ((ViewGroup) d.findViewById(R.id.fl_2)).getChildAt(0);
        // A pair that doesn't exist shows its option in 0xFFCCCCCC grey text.
        assertEquals(0xFFCCCCCC, m.getCurrentTextColor());
        assertEquals("¥75.00", text(d, R.id.tv_price));
        assertEquals("库存：40", text(d, R.id.tv_istock));
        assertEquals("已选黑色、L", text(d, R.id.tv_show));
        // a greyed-out size can't be picked
        HomeJobsTest.tap(m);
        assertEquals("已选黑色、L", text(d, R.id.tv_show));
        // white M: back to 69
        tap(d, R.id.fl_1, 0);
        tap(d, R.id.fl_2, 0);
        assertEquals("¥69.00", text(d, R.id.tv_price));
        HomeJobsTest.tap(d.findViewById(R.id.tv_next));
        assertEquals("10081 x1 白色 69.00", picked.get(0));
    }

    @Test
    public void countStopsAtStockThenAtThePerPersonLimit() throws Exception {
        ProductDialog d = dialog("1001", 0, "2");
        tap(d, R.id.fl_1, 0);
        // The count starts at 1, and with stock 2 four increases stop at 2.
        for (int i = 0; i < 4; i++) {
            HomeJobsTest.tap(d.findViewById(R.id.increase));
        }
        assertEquals("2", text(d, R.id.number));
        // The count never goes below 1: two reduces from 2 give 1, not 0.
        HomeJobsTest.tap(d.findViewById(R.id.reduce));
        HomeJobsTest.tap(d.findViewById(R.id.reduce));
        assertEquals("1", text(d, R.id.number));

        // The server's stock is kept with a per-person cap of 3. Five increases from 1 stop at 3,
        // and the purchase goes through at 3.
        ProductDialog limited = dialog("1001", 3);
        tap(limited, R.id.fl_1, 0);
        for (int i = 0; i < 5; i++) {
            HomeJobsTest.tap(limited.findViewById(R.id.increase));
        }
        assertEquals("3", text(limited, R.id.number));
        HomeJobsTest.tap(limited.findViewById(R.id.tv_next));
        assertEquals("10011 x3 5斤装 39.90", picked.get(0));
    }

    @Test
    public void aTypedCountIsTheCountBought() throws Exception {
        ProductDialog d = dialog("1001", 0, "5");
        tap(d, R.id.fl_1, 0);
        // Tapping the count opens a separate input dialog. Its own number field takes the typed 3,
        // and tv_confirm writes it back; 3 is within the stock of 5.
        HomeJobsTest.tap(d.findViewById(R.id.number));
        Dialog typed = ShadowDialog.getLatestDialog();
        ((TextView) typed.findViewById(R.id.number)).setText("3");
        HomeJobsTest.tap(typed.findViewById(R.id.tv_confirm));
        HomeJobsTest.tap(d.findViewById(R.id.tv_next));
        assertEquals("10011 x3 5斤装 39.90", picked.get(0));
    }

    @Test
    public void soldOutSkuCannotBeBought() throws Exception {
        ProductDialog d = dialog("1004", 0, "0");
        tap(d, R.id.fl_1, 0);
        assertEquals("库存：0", text(d, R.id.tv_istock));
        // With stock 0 the next button reports no purchase, so picked stays empty.
        HomeJobsTest.tap(d.findViewById(R.id.tv_next));
        assertTrue(picked.isEmpty());
    }

    private SeachActivity searchPage() {
        // Each call builds a fresh SeachActivity as if opened from the home page, with "from" set
        // to "home".
        return Robolectric.buildActivity(SeachActivity.class, new Intent(host, SeachActivity.class).putExtra("from", "home"))
                .setup().get();
    }

    /**
     * Reads the history entries from search_fl in display order.
     */
    private static List<String> history(SeachActivity page) {
        List<String> l = new ArrayList<>();
        ViewGroup fl = page.findViewById(R.id.search_fl);
        for (int i = 0; i < fl.getChildCount(); i++) {
            l.add(((TextView) fl.getChildAt(i)).getText().toString());
        }
        return l;
    }

    private static void search(SeachActivity page, String word) throws Exception {
        ((TextView) page.findViewById(R.id.et_search)).setText(word);
        HomeJobsTest.tap(page.findViewById(R.id.tv_search));
    }

    @Test
    public void searchHistoryNewestFirstWithoutRepeatsAndClears() throws Exception {
        SeachActivity first = searchPage();
        assertEquals(android.view.View.GONE, first.findViewById(R.id.search_ll).getVisibility());
        // an empty word is neither kept nor searched
        search(first, "");
        // An empty word leaves the page open.
        assertFalse(first.isFinishing());
        search(first, "苹果");
        // the keyboard's search key searches as the button does
        SeachActivity byKey = searchPage();
        ((TextView) byKey.findViewById(R.id.et_search)).setText("龙井");
        ((TextView) byKey.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 苹果 again, with 龙井 searched in between, moves it to the front rather than
        // adding a second copy, giving [苹果, 龙井].
        search(searchPage(), "苹果");
        SeachActivity page = searchPage();
        assertEquals("[苹果, 龙井]", history(page).toString());
        HomeJobsTest.tap(page.findViewById(R.id.tv_clear));
        assertEquals(android.view.View.GONE, page.findViewById(R.id.search_ll).getVisibility());
        // Clearing empties the kept history and not just this page: a new page shows no entries.
        assertTrue(history(searchPage()).isEmpty());
    }
}
