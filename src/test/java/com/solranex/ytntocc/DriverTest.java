/*
 * Drives MainActivity as a driver, userType "3". The driver info stored beforehand supplies the
 * driver id and a plan, and a plan of 0 makes the driver work on orders instead. list() takes the
 * tab index in add order: 0 is to-load, 1 is to-unload and 2 is finished. The tests load a row,
 * unload it with bills from the gallery or the camera, page through lists and rebuild fragments.
 * They check request parameters, uploaded bytes and what each tab shows afterwards.
 */
package com.solranex.ytntocc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.move.ximageSelector.imageView.XSelectAct;
import com.solranex.ytntocc.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A driver's to-load, to-unload and finished lists on the main screen. */
public class DriverTest extends TestSupport {
    private MainActivity driver(String id, int plan, String waitFor) throws Exception {
        // Stores the driver info before launching. The tests show the id sent as driverId, the
        // plan sent as transportId, and a plan of 0 leading to order requests instead.
        BaseApplication.instance.SetDriverUserInfo("{\"i_di_identifier\":\"" + id + "\",\"nvc_driver_name\":\"司机\",\"i_tp_identifier\":" + plan + ",\"i_o_identifier\":\"0\"}");
        MainActivity activity = launch(MainActivity.class, intent(MainActivity.class).putExtra("userType", "3"));
        waitForText(activity, waitFor);
        return activity;
    }

    private static RecyclerView list(MainActivity activity, int tab) {
        // getFragments keeps the order in which MainActivity added the tabs, so index 0 to 2
        // selects the tab.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView);
    }

    /** Waits until the first to-load row offers 装车, or no longer does. */
    private static void waitForLoading(final MainActivity activity, final boolean offered) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is read again on every poll, because a refresh can rebind or replace its
                // views.
                return row(list(activity, 0), 0).findViewById(R.id.tv_Truck_loading).isShown() == offered;
            }
        });
    }

    /** Taps 装车 on a row of the to-load list and confirms it. */
    private void load(MainActivity activity, int position) throws Exception {
        // The tap must open a confirmation dialog; confirming it through the latest shadow dialog
        // sends the load.
        row(list(activity, 0), position).findViewById(R.id.tv_Truck_loading).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returns only after switching to the to-unload tab and seeing the new waybill appear
        // there.
        click(activity, "待卸车");
        waitForText(activity, "YD2026112");
    }

    private static File picture(String name) throws Exception {
        // Each file holds its own name as content, so uploads can later be matched byte for byte.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(name.getBytes(StandardCharsets.UTF_8));
        out.close();
        return file;
    }

    private static Intent chosen(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        // Builds a selector result whose "data" extra lists the file paths in order.
        return new Intent().putStringArrayListExtra("data", paths);
    }

    @Test
    public void planDriverLoadsAndTheToUnloadListShowsTheWaybill() throws Exception {
        MainActivity activity = driver("31", 1, "JH20260001");
        View truckLoading = row(list(activity, 0), 0).findViewById(R.id.tv_Truck_loading);
        assertTrue(truckLoading.isShown());
        load(activity, 0);
        // Plan drivers load by transportId with publicationType 1 and their driverId.
        assertEquals("1", server.lastRequest("LoadVehicle").get("transportId"));
        assertEquals("1", server.lastRequest("LoadVehicle").get("publicationType"));
        assertEquals("31", server.lastRequest("LoadVehicle").get("driverId"));
        assertTrue(screen(activity).contains("运单号\nYD2026112"));

        click(activity, "待装车");
        // Once its plan is loaded, the first row no longer offers loading.
        waitForLoading(activity, false);
    }

    @Test
    public void driverWithoutPlanLoadsAnOrder() throws Exception {
        MainActivity activity = driver("32", 0, "DD20260005");
        assertEquals("32", server.lastRequest("GetOrderDetail").get("driverId"));
        // The order driver sees three orders; the row at position 1 is order 2.
        assertEquals(3, list(activity, 0).getAdapter().getItemCount());
        load(activity, 1);
        assertEquals("2", server.lastRequest("LoadVehicle").get("orderId"));
        assertEquals("2", server.lastRequest("LoadVehicle").get("publicationType"));
        // Order drivers send orderId and publicationType 2 instead of a transportId.
        assertNull(server.lastRequest("LoadVehicle").get("transportId"));
        click(activity, "待装车");
        waitForLoading(activity, false);
    }

    @Test
    public void unloadSendsTheGalleryBillsAndRefreshesFinishedAndToLoad() throws Exception {
        MainActivity activity = driver("31", 1, "JH20260001");
        click(activity, "已完成");
        waitForText(activity, "YD2026111");
        // Reaching row 9 asks for page 2 of finished waybills before loading. The refresh after
        // unloading must then start again from page 1.
        row(list(activity, 2), 9);
        idleFor(1);
        waitForText(activity, "YD2026101");
        load(activity, 0);
        row(list(activity, 1), 0).findViewById(R.id.img_ToUnload).performClick();
        choose("从手机相册选择");
        Intent select = started(XSelectAct.class);
        // Plan loads open the selector with publication_type 1, and the order-driver camera test
        // expects 2.
        assertEquals(1, select.getIntExtra("publication_type", 0));
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, chosen(picture("unload.jpg"), picture("load.jpg")));
        waitForText(activity, "暂无数据");
        assertEquals("112", server.lastRequest("UnloadVehicle").get("waybillId"));
        // Gallery paths are uploaded in order: the first as bill 1 and the second as bill 2.
        assertArrayEquals("unload.jpg".getBytes(StandardCharsets.UTF_8), server.bill("112", 1));
        assertArrayEquals("load.jpg".getBytes(StandardCharsets.UTF_8), server.bill("112", 2));

        click(activity, "已完成");
        waitForText(activity, "YD2026112");
        assertEquals("YD2026112", ((TextView) row(list(activity, 2), 0).findViewById(R.id.tv_Waybill_number)).getText().toString());
        // Ten rows, not eleven: the finished list reloaded page 1 with the new waybill first.
        assertEquals(10, list(activity, 2).getAdapter().getItemCount());
        click(activity, "待装车");
        // Unloading also refreshes the to-load list, which offers loading again.
        waitForLoading(activity, true);
    }

    @Test
    public void piecesUnloadSendsTheOneCameraBillAsBoth() throws Exception {
        MainActivity activity = driver("32", 0, "DD20260005");
        load(activity, 1);
        row(list(activity, 1), 0).findViewById(R.id.img_ToUnload).performClick();
        // Registers MediaScanner under the media authority, so the camera flow's file call reaches
        // it and records the photo path.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        choose("拍照");
        Intent camera = TestSupport.app().getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(MediaScanner.scanned);
        // The photo goes into a directory named NTOCC; the test then writes bytes into that file
        // itself.
        assertEquals("NTOCC", shot.getParentFile().getName());
        FileOutputStream out = new FileOutputStream(shot);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Recreating before the camera result checks two things: the pending photo path survives
        // recreation, and MainActivity reuses its three fragments instead of adding more.
        activity = recreate(activity);
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        click(activity, "待卸车");
        waitForText(activity, "YD2026112");
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent select = started(XSelectAct.class);
        // The selector receives the photo's path, with publication_type 2 for an order load.
        assertEquals(shot.getPath(), select.getStringExtra("path"));
        assertEquals(2, select.getIntExtra("publication_type", 0));
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, chosen(shot));
        waitForText(activity, "暂无数据");
        assertArrayEquals(new byte[]{1, 2, 3}, server.bill("112", 1));
        // The single photo is uploaded as both bill 1 and bill 2.
        assertArrayEquals(new byte[]{1, 2, 3}, server.bill("112", 2));
    }

    /** Shows the to-load list's last row and waits for the page after it, which is empty. */
    private void nextPage(MainActivity activity, String endpoint) throws Exception {
        // Row 9 is the tenth row, the end of a full first page.
        row(list(activity, 0), 9);
        idleFor(1);
        waitForPage(endpoint, "2");
        settle();
        // The empty second page adds nothing, so ten rows remain.
        assertEquals(10, list(activity, 0).getAdapter().getItemCount());
    }

    /** A driver with ten rows to load: load and unload after a further page was asked for, then the tabs made again. */
    private void toLoadPages(String id, int plan, String first, String endpoint) throws Exception {
        MainActivity activity = driver(id, plan, first);
        nextPage(activity, endpoint);
        load(activity, 0);
        click(activity, "待装车");
        waitForLoading(activity, false);
        // After loading, the to-load list was refreshed from page 1, not from the page requested
        // last. The same holds after unloading below.
        assertEquals("1", server.lastRequest(endpoint).get("currentPage"));

        nextPage(activity, endpoint);
        click(activity, "待卸车");
        row(list(activity, 1), 0).findViewById(R.id.img_ToUnload).performClick();
        choose("从手机相册选择");
        shadowOf(activity).receiveResult(started(XSelectAct.class), Activity.RESULT_OK, chosen(picture("unload.jpg"), picture("load.jpg")));
        click(activity, "待装车");
        waitForLoading(activity, true);
        assertEquals("1", server.lastRequest(endpoint).get("currentPage"));

        FragmentManager manager = activity.getSupportFragmentManager();
        // Rebuilding every tab's view must still show the first row of the to-load list.
        for (Fragment tab : manager.getFragments()) {
            manager.beginTransaction().detach(tab).commitNow();
            manager.beginTransaction().attach(tab).commitNow();
        }
        waitForText(activity, first);
    }

    @Test
    public void toLoadListKeepsItsRowsAfterTheLastPageAndReloadsFromPageOne() throws Exception {
        // Runs the same sequence for a plan driver and for an order driver, each with its own list
        // endpoint.
        toLoadPages("33", 2, "JH20260002", "LoadVehicleList");
        closeAll();
        server.reset();
        toLoadPages("34", 0, "DD20260001", "GetOrderDetail");
    }

    @Test
    public void failedUploadStillShowsItsErrorAfterTheScreenIsGone() throws Exception {
        MainActivity activity = driver("31", 1, "JH20260001");
        load(activity, 0);
        row(list(activity, 1), 0).findViewById(R.id.img_ToUnload).performClick();
        choose("从手机相册选择");
        Intent select = started(XSelectAct.class);
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
        // Both paths name a file that was never written, so the upload fails.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, chosen(missing, missing));
        // The screens close before the failure arrives. Because the toast uses the application
        // context, it must still appear and name the file.
        closeAll();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("missing.jpg");
            }
        });
    }

    /** The device's media scanner, which the framework asks when the camera is handed a file:// Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static so the test can read the path after the framework has called the provider
         * instance.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // arg carries the path of the file being scanned, and the returned bundle gives the
            // camera a content Uri for it.
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void finishedWaybillsShowWeightsOrSpecsWithIntTotalsSearchAndLoadMore() throws Exception {
        MainActivity activity = driver("31", 1, "JH20260001");
        click(activity, "已完成");
        waitForText(activity, "YD2026111");
        RecyclerView list = list(activity, 2);
        View bulk = row(list, 0);
        assertEquals(View.VISIBLE, bulk.findViewById(R.id.ll_san).getVisibility());
        assertEquals(View.GONE, bulk.findViewById(R.id.ll_jian).getVisibility());
        // Bulk rows show weights in ll_san, and whole numbers are printed without a decimal part.
        assertEquals("56", ((TextView) bulk.findViewById(R.id.tv_Rough_weight)).getText().toString());
        View pieces = row(list, 9);
        assertEquals(View.GONE, pieces.findViewById(R.id.ll_san).getVisibility());
        // Piece rows hide ll_san and list each spec with its size, count and weight.
        assertTrue(texts(pieces).contains("Φ20螺纹钢钢材\n12*1*1\n30件\n15.7"));
        assertEquals("50", ((TextView) pieces.findViewById(R.id.tv_All_number)).getText().toString());
        // The piece count total prints as an integer, 50, while the weight total keeps its
        // decimal, 28.3.
        assertEquals("28.3", ((TextView) pieces.findViewById(R.id.tv_All_weight)).getText().toString());
        pieces.findViewById(R.id.tv_CheckInventory).performClick();
        Intent inventory = started(DetailsActivity.class);
        // Piece rows open the shipping list for the row's waybill id; bulk rows open the loading
        // and unloading bills.
        assertEquals("装运清单", inventory.getStringExtra("Title"));
        assertEquals("102", inventory.getStringExtra("id"));
        bulk.findViewById(R.id.tv_CheckDocuments).performClick();
        assertEquals("装卸车单据", started(DetailsActivity.class).getStringExtra("Title"));

        // Row 9 has already been shown, so idling lets page 2 load. It adds one row, bringing the
        // total to 11, and the request asks for currentPage 2.
        idleFor(1);
        waitForText(activity, "YD2026101");
        assertEquals(11, list(activity, 2).getAdapter().getItemCount());
        assertEquals("2", server.lastRequest("GetFinishWaybillList").get("currentPage"));

        EditText search = (EditText) activity.findViewById(R.id.et_SearchContent);
        search.setText("YD2026105");
        click(activity, "运单号");
        activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.img_Search).performClick();
        waitForText(activity, "搜索到");
        assertEquals(1, list(activity, 2).getAdapter().getItemCount());
        // The search sends the entered waybill number as keyWords and leaves a single match.
        assertEquals("YD2026105", server.lastRequest("GetFinishWaybillList").get("keyWords"));
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(2)).onRefresh();
        // The refresh clears the search text and reloads the full list, so the count shows the
        // total of 11 again.
        idleFor(1);
        waitForText(activity, "YD2026111");
        assertEquals("", search.getText().toString());
        assertEquals("11", ((TextView) activity.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.tv_StatisticsCount)).getText().toString());
    }
}
