/*
 * Checks the main screen's order lists as each company role sees them, using orders from the test
 * server. main() stores a user-info JSON in the application, opens the main screen with a user
 * type and waits for any order number to show. count() reads the total from whichever list
 * fragment is not hidden. The tests cover the shipper's and carrier's rows and the screens they
 * open, paging, search by order number or company with refresh clearing it, and how freight is
 * shown for none, one or several specifications.
 */
package com.solranex.ytntocc;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.utils.MyGridView;

import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A company's order lists on the main screen. */
public class OrderListTest extends TestSupport {
    /**
     * The user info must be set before launch, because the list request sends the stored user id.
     */
    private MainActivity main(String userType, String userInfo) throws Exception {
        BaseApplication.instance.SetUserInfo(userInfo);
        MainActivity activity = launch(MainActivity.class, intent(MainActivity.class).putExtra("userType", userType));
        // "DD2026" is the prefix every order number shares, so this waits for the first page to
        // render.
        waitForText(activity, "DD2026");
        return activity;
    }

    private MainActivity shipper() throws Exception {
        return main("1", "{\"UserId\":\"11\",\"UserName\":\"张经理\",\"CompanyName\":\"鲁华发货公司\"}");
    }

    /** The count the shown tab's list tells. */
    private static String count(MainActivity activity) {
        // Fragments for the tabs share one manager, and the shown tab is the first one that is not
        // hidden. If every fragment is hidden the result is null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return ((TextView) fragment.getView().findViewById(R.id.tv_StatisticsCount)).getText().toString();
            }
        }
        return null;
    }

    private static void waitForCount(final MainActivity activity, final String count) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.equals(count(activity));
            }
        });
    }

    @Test
    public void shipperSeesOrdersInTransitWithCountAndOpensOne() throws Exception {
        MainActivity activity = shipper();
        assertEquals("11", server.lastRequest("GetOrderList").get("userId"));
        // The shown total is 12, although only ten rows come in the first page.
        assertEquals("12", count(activity));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // A shipper's row names the other company on the order, then the goods and the weight with
        // one decimal.
        assertTrue(texts(row(list, 0)).startsWith("订单号\nDD20260001\n公司名称\n顺达物流公司\n货物名称\n煤炭\n重量/体积\n110.0吨"));
        assertFalse(screen(activity).contains("DD20260014"));
        // Tapping a row opens the order details, titled with the order number and keyed by the
        // order id.
        row(list, 0).performClick();
        Intent details = started(DetailsActivity.class);
        assertEquals("OrderDetails", details.getStringExtra("source"));
        assertEquals("订单号：DD20260001", details.getStringExtra("Title"));
        assertEquals("1", details.getStringExtra("id"));
        // For a shipper the waybill button opens the transport plans of that order.
        row(list, 0).findViewById(R.id.tv_Waybill).performClick();
        Intent plans = started(DetailsActivity.class);
        assertEquals("TransportPlanning", plans.getStringExtra("source"));
        assertEquals("1", plans.getStringExtra("id"));
    }

    @Test
    public void finishedTabAndCarrierRowsOpenTheOrdersWaybills() throws Exception {
        MainActivity activity = main("2", "{\"UserId\":\"21\",\"UserName\":\"李经理\",\"CompanyName\":\"顺达物流公司\"}");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // A carrier's row names the shipping company instead.
        assertTrue(texts(row(list, 0)).contains("DD20260001\n公司名称\n鲁华发货公司"));
        assertTrue(screen(activity).contains("DD20260013\n公司名称\n海港商贸公司"));
        row(list, 0).findViewById(R.id.tv_Waybill).performClick();
        Intent waybills = started(DetailsActivity.class);
        // For a carrier the same button opens a waybill list, with an id value of "1,1".
        assertEquals("WaybillList", waybills.getStringExtra("source"));
        assertEquals("1,1", waybills.getStringExtra("id"));

        // The finished tab loads its own list, which comes back empty and shows the no-data text.
        click(activity, "已完成");
        waitForCount(activity, "0");
        assertTrue(screen(activity).contains("暂无数据"));
    }

    @Test
    public void loadMoreAppendsTheShortLastPageAndStops() throws Exception {
        MainActivity activity = shipper();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The first page holds ten orders.
        assertEquals(10, list.getAdapter().getItemCount());
        // A full layout shows the last row, which asks for the next page.
        texts(list);
        idleFor(1);
        waitForText(activity, "DD20260012");
        assertEquals("2", server.lastRequest("GetOrderList").get("currentPage"));
        // Page 2 adds the last two orders, 10 + 2 = 12.
        assertEquals(12, list.getAdapter().getItemCount());
        texts(list);
        // Showing the end again and idling asks for no page 3, because page 2 came back shorter
        // than a full page.
        idleFor(2);
        assertEquals("2", server.lastRequest("GetOrderList").get("currentPage"));
    }

    @Test
    public void searchByOrderNumberOrCompanyNameAndRefreshClearsIt() throws Exception {
        MainActivity activity = shipper();
        // Page 2 is loaded first, so a later refresh shows it truly restarts from the top.
        idleFor(1);
        waitForText(activity, "DD20260012");
        EditText search = (EditText) activity.findViewById(R.id.et_SearchContent);
        search.setText("DD20260003");
        activity.findViewById(R.id.img_Search).performClick();
        waitForText(activity, "搜索到");
        assertEquals("1", count(activity));
        // An order-number search sends orderNumber and reports one match.
        assertEquals("DD20260003", server.lastRequest("GetOrderList").get("orderNumber"));

        activity.findViewById(R.id.tv_Select).performClick();
        // The selector switches the search field to company name.
        choose("承运方");
        search.setText("远航");
        activity.findViewById(R.id.img_Search).performClick();
        waitForText(activity, "DD20260010");
        assertEquals("3", count(activity));
        assertEquals("远航", server.lastRequest("GetOrderList").get("companyName"));
        // The company search sends companyName only; the earlier orderNumber is not carried over.
        assertNull(server.lastRequest("GetOrderList").get("orderNumber"));

        search.setText("无此公司");
        activity.findViewById(R.id.img_Search).performClick();
        // A name with no matches shows zero and the no-data text.
        waitForCount(activity, "0");
        waitForText(activity, "暂无数据");

        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Refresh clears the search box and reloads the full list of twelve.
        idleFor(1);
        waitForText(activity, "DD20260001");
        assertEquals("", search.getText().toString());
        assertEquals("12", count(activity));
    }

    @Test
    public void freightShowsTextForOneSpecGridForSeveralAndDashesForNone() throws Exception {
        MainActivity activity = shipper();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // A single freight specification shows as plain text, price per ton.
        assertEquals("61元/吨", ((TextView) row(list, 0).findViewById(R.id.tv_FreightUnit)).getText().toString());
        View several = row(list, 1);
        // Several specifications fill the grid, one name and price pair each.
        assertTrue(texts(several.findViewById(R.id.gridViewMain)).contains("Φ20螺纹钢:\n120元/吨\nΦ25螺纹钢:\n130元/吨"));
        assertEquals("90元/吨", ((TextView) row(list, 2).findViewById(R.id.tv_FreightUnit)).getText().toString());
        // An order with no freight specification shows two dashes.
        assertEquals("- -", ((TextView) row(list, 3).findViewById(R.id.tv_FreightUnit)).getText().toString());

        // A holder first bound to the multi-spec row and then reused for row 0 loses its grid
        // adapter and gets the single price back.
        View reused = rebind(list, 1, 0);
        assertNull(((MyGridView) reused.findViewById(R.id.gridViewMain)).getAdapter());
        assertEquals("61元/吨", ((TextView) reused.findViewById(R.id.tv_FreightUnit)).getText().toString());
        // Reused the other way, the holder's single-price text is cleared to empty.
        reused = rebind(list, 0, 1);
        assertEquals("", ((TextView) reused.findViewById(R.id.tv_FreightUnit)).getText().toString());
    }
}
