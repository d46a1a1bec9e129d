/*
 * Each test opens DetailsActivity through details() with a source, a title, an id and an id2, then
 * waits for reply text to appear. It then checks views, the parameters of the last request to an
 * endpoint on server, and the intents that taps start. Rows of a RecyclerView are taken with
 * row(), and text() reads a TextView under any root view.
 */
package com.solranex.ytntocc;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solranex.ytntocc.utils.MyViewPager;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screens DetailsActivity hosts, opened with the extras the app sends. */
public class DetailsTest extends TestSupport {
    /**
     * The cast is unchecked, so the id must name a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailsShowPartiesGoodsAndFreight() throws Exception {
        DetailsActivity activity = details("OrderDetails", "订单号：DD20260001", "1", null);
        waitForText(activity, "煤炭");
        assertEquals("订单号：DD20260001", text(activity.getWindow().getDecorView(), R.id.tv_Title));
        // screen() puts each label and each value on its own line, so a whole party block is
        // matched as one newline-joined run.
        assertTrue(screen(activity).contains("发货方\n鲁华发货公司\n联系人\n张经理"));
        assertTrue(screen(activity).contains("收货人\n孙收货"));
        assertTrue(screen(activity).contains("承运方\n顺达物流公司"));
        // Order weight keeps one decimal place here, while the goods-details test expects none.
        assertEquals("110.0吨", text(activity.getWindow().getDecorView(), R.id.tv_GoodsWeight_volume));
        assertEquals("61元/吨", text(activity.getWindow().getDecorView(), R.id.tv_FreightUnit));
    }

    @Test
    public void orderDetailsFreightForSeveralSpecsOneSpecAndNone() throws Exception {
        // Orders 2, 3 and 4 cover freight given for several specs, for a single spec, and not at
        // all. Several specs list each name with its price, a single spec fills tv_FreightUnit,
        // and no freight shows "- -".
        DetailsActivity several = details("OrderDetails", "", "2", null);
        waitForText(several, "Φ25螺纹钢:\n130元/吨");
        DetailsActivity one = details("OrderDetails", "", "3", null);
        waitForText(one, "90元/吨");
        assertEquals("90元/吨", text(one.getWindow().getDecorView(), R.id.tv_FreightUnit));
        DetailsActivity none = details("OrderDetails", "", "4", null);
        waitForText(none, "- -");
    }

    @Test
    public void transportPlansShowStateAndHideDispatchWhileWaiting() throws Exception {
        // The plan list returns the dispatched plan first and the waiting plan second.
        DetailsActivity activity = details("TransportPlanning", "运输计划", "1", null);
        waitForText(activity, "运输计划号：JH20260002");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View dispatched = row(list, 0);
        assertEquals("已派车", text(dispatched, R.id.tv_Transport_plan_state));
        assertEquals("120吨", text(dispatched, R.id.tv_Plan_quantity));
        assertEquals(View.VISIBLE, dispatched.findViewById(R.id.tv_CheckSend).getVisibility());
        View waiting = row(list, 1);
        assertEquals("待派车", text(waiting, R.id.tv_Transport_plan_state));
        // isShown is false if the button or any of its ancestors is hidden, so this holds however
        // the waiting row hides the button.
        assertFalse(waiting.findViewById(R.id.tv_CheckSend).isShown());
        // After the waiting row's view is rebound to the dispatched plan, the button must be
        // visible again. Hiding it for a waiting plan must therefore not carry over to a reused
        // view.
        assertEquals(View.VISIBLE, rebind(list, 1, 0).findViewById(R.id.tv_CheckSend).getVisibility());

        dispatched.findViewById(R.id.tv_CheckWaybill).performClick();
        Intent waybills = started(DetailsActivity.class);
        assertEquals("WaybillList", waybills.getStringExtra("source"));
        assertEquals("1", waybills.getStringExtra("id2"));
        dispatched.findViewById(R.id.tv_CheckSend).performClick();
        Intent send = started(DetailsActivity.class);
        assertEquals("CheckSend", send.getStringExtra("source"));
        assertEquals("1", send.getStringExtra("id"));
        assertEquals("1", send.getStringExtra("id2"));
    }

    @Test
    public void orderWithoutPlansShowsTheEmptyHint() throws Exception {
        // Order 3 has no plans, so the list shows its empty-data hint.
        waitForText(details("TransportPlanning", "运输计划", "3", null), "暂无数据");
    }

    @Test
    public void waybillsOfAPlanWithKeywordSearch() throws Exception {
        // id2 names the plan, and the request sends it as transportId.
        final DetailsActivity activity = details("WaybillList", "运单", "1", "1");
        waitForText(activity, "王师傅");
        assertEquals("1", server.lastRequest("GetTradeWaybillList").get("transportId"));
        // tv_StatisticsCount shows the total number of matches: 10 before the search and 1 after
        // it.
        assertEquals("10", text(activity.getWindow().getDecorView(), R.id.tv_StatisticsCount));
        ((EditText) activity.findViewById(R.id.et_SearchContent)).setText("YD2026103");
        activity.findViewById(R.id.img_Search).performClick();
        waitForText(activity, "搜索到");
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_StatisticsCount));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.tv_Location).performClick();
        // The location button passes the row's plate number to MapActivity.
        assertEquals("鲁A10001", started(MapActivity.class).getStringExtra("plateNumber"));
    }

    @Test
    public void waybillsOfAnOrderWhenNoPlanIsGiven() throws Exception {
        // With no id2, the id is read as order id and order type separated by a comma. "2,2" sends
        // both values and no transportId.
        DetailsActivity activity = details("WaybillList", "运单", "2,2", null);
        waitForText(activity, "DD20260002");
        assertEquals("2", server.lastRequest("GetTradeWaybillList").get("orderId"));
        assertEquals("2", server.lastRequest("GetTradeWaybillList").get("orderType"));
        assertNull(server.lastRequest("GetTradeWaybillList").get("transportId"));
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_StatisticsCount));
    }

    @Test
    public void dispatchedVehiclesOfAPlanOpenTheMap() throws Exception {
        DetailsActivity activity = details("CheckSend", "派车", "1", "1");
        waitForText(activity, "鲁A10001");
        assertTrue(screen(activity).contains("司机\n王师傅\n电话\n13800000031\n身份证号\n370102198001010031"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.tv_Location).performClick();
        assertEquals("鲁A10001", started(MapActivity.class).getStringExtra("plateNumber"));
    }

    @Test
    public void dispatchListMadeAgainAfterLoadingMoreStartsFromTheFirstPage() throws Exception {
        // Plan 2 returns a full first page of ten vehicles, so reaching row 9 asks for page 2.
        final DetailsActivity activity = details("CheckSend", "派车", "1", "2");
        waitForText(activity, "孙师傅");
        row((RecyclerView) activity.findViewById(R.id.recyclerView), 9);
        idleFor(1);
        waitForPage("GetSendCarList", "2");
        settle();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment dispatch = manager.getFragments().get(0);
        // Detaching and then attaching destroys and rebuilds the fragment's view. The rebuilt list
        // must hold exactly one page of ten rows, loaded from page 1 rather than continuing from
        // page 2 or repeating rows.
        manager.beginTransaction().detach(dispatch).commitNow();
        manager.beginTransaction().attach(dispatch).commitNow();
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 10;
            }
        });
        assertEquals("1", server.lastRequest("GetSendCarList").get("currentPage"));
    }

    @Test
    public void goodsDetailsOfASupplyTrade() throws Exception {
        // GoodsDetails matches none of DetailsActivity's named sources, so it reaches the default
        // goods-details fragment.
        DetailsActivity activity = details("GoodsDetails", "货源详情", "1", null);
        waitForText(activity, "煤炭");
        assertEquals("1", server.lastRequest("GettSupplyTradeDetail").get("stId"));
        assertEquals("200吨", text(activity.getWindow().getDecorView(), R.id.tv_GoodsWeight_volume));
        assertEquals("山东省济南市历下区", text(activity.getWindow().getDecorView(), R.id.tv_Origin));
        assertEquals("65元/吨", text(activity.getWindow().getDecorView(), R.id.tv_ExpectFreight));
    }

    @Test
    public void billsOpenTheViewerWhichCountsAndClosesOnTap() throws Exception {
        final DetailsActivity activity = details("CheckDocuments", "装卸车单据", "101", null);
        // The images get click listeners only once the bills have loaded, so the test waits for
        // that before tapping.
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.img_2).hasOnClickListeners();
            }
        });
        activity.findViewById(R.id.img_2).performClick();
        Intent viewer = started(NetImageTouchActivity.class);
        // Tapping the second image opens the viewer with both bill URLs and starts on the second
        // one, shown as "2/2".
        assertEquals(2, viewer.getStringArrayListExtra("pic_paths").size());
        assertTrue(viewer.getStringArrayListExtra("pic_paths").get(1).endsWith("n=2&waybillId=101"));
        ActivityController<NetImageTouchActivity> controller = Robolectric.buildActivity(NetImageTouchActivity.class, viewer).setup();
        NetImageTouchActivity touch = controller.get();
        assertEquals("2/2", text(touch.getWindow().getDecorView(), R.id.position));
        MyViewPager pager = (MyViewPager) touch.findViewById(R.id.photo);
        PhotoView photo = (PhotoView) pager.getChildAt(pager.getChildCount() - 1);
        // A single tap on a photo closes the viewer.
        photo.getOnViewTapListener().onViewTap(photo, 0, 0);
        assertTrue(touch.isFinishing());

        // After destroy, only the weak reference should keep hold of the viewer. Clearing the
        // locals and collecting garbage shows whether anything else still keeps the closed
        // activity alive.
        WeakReference<NetImageTouchActivity> closed = new WeakReference<>(touch);
        controller.pause().stop().destroy();
        controller = null;
        touch = null;
        pager = null;
        photo = null;
        // Up to 50 rounds are allowed, because one collection may not clear the reference.
        for (int i = 0; i < 50 && closed.get() != null; i++) {
            System.gc();
            settle();
        }
        assertNull(closed.get());
    }

    @Test
    public void shippingListShowsOnlyTheFirstBill() throws Exception {
        // With the shipping-list title, only the first bill is loaded. The second image never gets
        // a listener, and the viewer receives a single path.
        final DetailsActivity activity = details("CheckDocuments", "装运清单", "101", null);
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.img_1).hasOnClickListeners();
            }
        });
        assertFalse(activity.findViewById(R.id.img_2).hasOnClickListeners());
        activity.findViewById(R.id.img_1).performClick();
        assertEquals(1, started(NetImageTouchActivity.class).getStringArrayListExtra("pic_paths").size());
    }
}
