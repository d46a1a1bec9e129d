/*
 * Shows a driver a paged list with pull-to-refresh, and lets the driver confirm a truck loading
 * for one row. onCreateView picks one of two modes from BaseApplication.i_tp_identifier. Above
 * zero, it pages through the vehicle-loading list with ForloadingAdapter; otherwise it pages
 * through order details with OrderDetailAdapter. Each mode keeps its own page counter, list,
 * adapter and server message. Swipe refresh, an unload-success event and a successful load all go
 * through reloadFirstPage, which resets the active counter to 1. The fragment is registered on the
 * default EventBus from onCreateView until onDestroyView.
 */
package com.solranex.ytntocc.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solranex.ytntocc.Entity.Forloading;
import com.solranex.ytntocc.Entity.OrderDetail;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.utils.CustomToast;
import com.solranex.ytntocc.utils.Timber;
import com.solranex.ytntocc.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ForloadingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    /**
     * Holds only the latest parsed page, not the running total, because each response points it at
     * a freshly parsed list. That page is then built into a new adapter on page 1, or handed to
     * the adapter's load-more call on later pages.
     */
    private List<Forloading> forloadings = new ArrayList<>();
    private List<OrderDetail> orderDetails = new ArrayList<>();
    private ForloadingAdapter forloadingAdapter;
    private OrderDetailAdapter orderDetailAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page counter for the loading-list mode. It starts at 1, is sent as the currentPage
     * parameter, is raised only by the load-more callback and is reset to 1 by reloadFirstPage.
     */
    private int currentPage = 1;
    /**
     * Used both as the requested page size and as the threshold for whether another page may
     * exist.
     */
    private int pageSize = 10;

    /**
     * Separate counter and size for the order-detail mode, so the two modes never share paging
     * state.
     */
    private int currentPage2 = 1;
    private int pageSize2 = 10;

    /**
     * Server message from the last successful response of each mode. When it equals existWayBill,
     * the matching adapter hides the loading button on every row.
     */
    private String LoadVehicleListmessage = "";
    private String GetOrderDetailmessage = "";

    public ForloadingFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument Bundle so that onCreate can read them back after the
     * system recreates the fragment through the empty constructor.
     */
    public static ForloadingFragment newInstance(String param1, String param2) {
        ForloadingFragment fragment = new ForloadingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView. EventBus rejects registering a subscriber
        // that is already registered, so registration must stay tied to the view's lifetime.
        EventBus.getDefault().register(this);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forloading, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // A positive i_tp_identifier selects the loading list; zero or a negative value selects
        // order details. The adapter set here only shows the empty hint until the first page
        // replaces it.
        if(BaseApplication.i_tp_identifier>0){
            forloadingAdapter = new ForloadingAdapter(forloadings);
            forloadingAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
            recyclerView.setAdapter(forloadingAdapter);

            LoadVehicleList();
        }else {
            orderDetailAdapter = new OrderDetailAdapter(orderDetails);
            orderDetailAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
            recyclerView.setAdapter(orderDetailAdapter);

            GetOrderDetail();
        }

        return view;
    }

    /**
     * Posts driverId, currentPage and pageSize, then merges the reply into the list. With pageSize
     * 10, page 1 builds a fresh adapter with load-more enabled. A later page returning 10 items
     * keeps load-more open, one returning 7 appends them and closes it, and a failed or empty
     * later page closes it without adding rows.
     */
    private void LoadVehicleList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driverId", BaseApplication.UserId);
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + pageSize);

        Xutils.getInstance().post(swipeRefreshLayout,BaseConstants.LoadVehicleList, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                // Success needs IsSucess equal to 1 and a non-empty data string; anything else
                // falls through to the two branches below.
                if (IsSucess == 1 && !TextUtils.isEmpty(data)) {
                    LoadVehicleListmessage = message;
                    forloadings = JSON.parseArray(data, Forloading.class);
                    if (currentPage == 1) {
                        // A new adapter replaces the old one, so a refresh drops every row loaded
                        // before instead of appending to them.
                        forloadingAdapter = new ForloadingAdapter(forloadings);
                        forloadingAdapter.openLoadMore(pageSize, true);
                        forloadingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // After one second, raises currentPage and requests again. That
                                // response then takes the append branch because currentPage is
                                // above 1.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentPage++;
                                        LoadVehicleList();
                                    }
                                }, 1000);
                            }
                        });
                        recyclerView.setAdapter(forloadingAdapter);
                    } else {
                        if (forloadings.size() < pageSize) {
                            forloadingAdapter.notifyDataChangedAfterLoadMore(forloadings, false);
                        } else {
                            forloadingAdapter.notifyDataChangedAfterLoadMore(forloadings, true);
                        }
                    }
                } else if (currentPage > 1) {
                    // A failed or empty later page ends load-more, so the footer stops asking for
                    // more.
                    forloadingAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    // A failed or empty first page empties the list so the empty hint view shows.
                    // The null check skips this when no adapter exists.
                    if (forloadingAdapter != null) {
                        forloadings.clear();
                        forloadingAdapter.setNewData(forloadings);
                    }
                }
            }
        });
    }

    /**
     * Follows the same paging flow as LoadVehicleList, but uses currentPage2, pageSize2,
     * orderDetails and orderDetailAdapter against the GetOrderDetail endpoint. A refresh in this
     * mode therefore never disturbs the loading list's page state.
     */
    private void GetOrderDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driverId", BaseApplication.UserId);
        map.put("currentPage", "" + currentPage2);
        map.put("pageSize", "" + pageSize2);

        Xutils.getInstance().post(swipeRefreshLayout,BaseConstants.GetOrderDetail, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                if (IsSucess == 1 && !TextUtils.isEmpty(data)) {
                    GetOrderDetailmessage = message;
                    orderDetails = JSON.parseArray(data, OrderDetail.class);
                    if (currentPage2 == 1) {
                        orderDetailAdapter = new OrderDetailAdapter(orderDetails);
                        orderDetailAdapter.openLoadMore(pageSize2, true);
                        orderDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentPage2++;
                                        GetOrderDetail();
                                    }
                                }, 1000);
                            }
                        });
                        recyclerView.setAdapter(orderDetailAdapter);
                    } else {
                        if (orderDetails.size() < pageSize2) {
                            orderDetailAdapter.notifyDataChangedAfterLoadMore(orderDetails, false);
                        } else {
                            orderDetailAdapter.notifyDataChangedAfterLoadMore(orderDetails, true);
                        }
                    }
                } else if (currentPage2 > 1) {
                    orderDetailAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    if (orderDetailAdapter != null) {
                        orderDetails.clear();
                        orderDetailAdapter.setNewData(orderDetails);
                    }
                }
            }
        });
    }

    // 从第一页重新加载：有运输计划时取待装车列表，否则取订单
    private void reloadFirstPage() {
        if(BaseApplication.i_tp_identifier>0){
            currentPage = 1;
            LoadVehicleList();
        }else {
            currentPage2 = 1;
            GetOrderDetail();
        }
    }

    @Override
    public void onRefresh() {
        // onRefresh runs on the main thread, so this Handler posts the reload onto the main looper
        // 10 ms later rather than running it inside the refresh callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadFirstPage();
            }
        }, 10);
    }

    @Subscribe
    public void receive(String s) {
        Timber.d("ForloadingFragment_s:"+s);
        if ("卸车成功".equals(s)) {
            reloadFirstPage();
        }
    }

    /**
     * Asks for confirmation, then posts orderId, driverId, publicationType and, when non-empty,
     * transportId through xUtils, with a progress dialog until the call ends. OrderDetailAdapter
     * passes an empty transportId, so that field is left out. ForloadingAdapter passes a number
     * turned into text, so its requests always include it.
     */
    private void LoadVehicle(final String orderId, final String transportId, final int publicationType) {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("请确认是否装车？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ProgressDialog dlg = new ProgressDialog(getActivity());
                        dlg.setMessage("装车中...");
                        dlg.show();

                        RequestParams params = new RequestParams(BaseConstants.LoadVehicle);
                        params.addBodyParameter("orderId", orderId);
                        params.addBodyParameter("driverId", "" + BaseApplication.UserId);
                        params.addBodyParameter("publicationType", "" + publicationType);
                        if (!TextUtils.isEmpty(transportId)) {
                            params.addBodyParameter("transportId", transportId);
                        }

                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (!TextUtils.isEmpty(result)) {
                                    Timber.d(result);
                                    // getIntValue yields 0 when IsSucess is missing, so only an
                                    // explicit 1 counts as success. Any other reply just closes
                                    // the dialog through onFinished.
                                    int IsSucess = JSON.parseObject(result).getIntValue("IsSucess");
                                    if (IsSucess == 1) {
                                        // The event informs other subscribers, while
                                        // reloadFirstPage refreshes this list from page 1. This
                                        // fragment's own receive ignores the load-success text, so
                                        // the list reloads once, not twice.
                                        EventBus.getDefault().post("装车成功");
                                        CustomToast.showToast("装车成功");

                                        reloadFirstPage();
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                CustomToast.showToast("连接服务器失败");
                                if(dlg!=null&&dlg.isShowing()){
                                    dlg.dismiss();
                                }
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if(dlg!=null&&dlg.isShowing()){
                                    dlg.dismiss();
                                }
                            }

                            @Override
                            public void onFinished() {
                                // onFinished runs after success, error or cancel, so the dialog is
                                // closed on every path. The isShowing check makes the earlier
                                // dismissals in onError and onCancelled harmless.
                                if(dlg!=null&&dlg.isShowing()){
                                    dlg.dismiss();
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Binds one loading-list row: order, plan and bill numbers, goods, packaging, route and
     * operating company. Its button calls LoadVehicle with that row's order id, plan id and
     * publication type.
     */
    class ForloadingAdapter extends BaseQuickAdapter<Forloading>{

        public ForloadingAdapter(List<Forloading> data) {
            super(R.layout.adapter_forloading, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Forloading forloading) {
            baseViewHolder.setText(R.id.tv_OrderNumber,forloading.getNvc_order_number());
            baseViewHolder.setText(R.id.tv_Transport_plan_number,forloading.getNvc_transport_plan_number());
            baseViewHolder.setText(R.id.tv_Bill_of_lading,forloading.getNvc_lading_bill_number());
            baseViewHolder.setText(R.id.tv_GoodsName,forloading.getNvc_goods_name());
            baseViewHolder.setText(R.id.tv_Packaging,forloading.getNvc_package());
            baseViewHolder.setText(R.id.tv_Origin,forloading.getNvc_supply_originatingaddress());
            baseViewHolder.setText(R.id.tv_Destination,forloading.getNvc_supply_destinationaddress());
            baseViewHolder.setText(R.id.tv_Operating_company,forloading.getNvc_operating_company());
            baseViewHolder.setOnClickListener(R.id.tv_Truck_loading, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadVehicle(forloading.getI_o_identifier()+"",forloading.getI_tp_identifier()+"",forloading.getI_publication_type());
                }
            });

            // Visibility is set in both branches because recycled row views keep the previous
            // row's state.
            if ("existWayBill".equals(LoadVehicleListmessage)) {
                baseViewHolder.setVisible(R.id.tv_Truck_loading, false);
            }else {
                baseViewHolder.setVisible(R.id.tv_Truck_loading, true);
            }
        }
    }

    /**
     * Reuses the adapter_forloading row layout but fills only the order number, goods and route.
     * The other text views keep whatever the layout defines.
     */
    class OrderDetailAdapter extends BaseQuickAdapter<OrderDetail>{

        public OrderDetailAdapter(List<OrderDetail> data) {
            super(R.layout.adapter_forloading, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final OrderDetail orderDetail) {
            baseViewHolder.setText(R.id.tv_OrderNumber,orderDetail.getNvc_order_number());
            baseViewHolder.setText(R.id.tv_GoodsName,orderDetail.getNvc_goods_name());
            baseViewHolder.setText(R.id.tv_Origin,orderDetail.getNvc_supply_originatingaddress());
            baseViewHolder.setText(R.id.tv_Destination,orderDetail.getNvc_supply_destinationaddress());
            baseViewHolder.setOnClickListener(R.id.tv_Truck_loading, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadVehicle(orderDetail.getI_o_identifier()+"","",orderDetail.getI_publication_type());
                }
            });

            if ("existWayBill".equals(GetOrderDetailmessage)) {
                baseViewHolder.setVisible(R.id.tv_Truck_loading, false);
            }else {
                baseViewHolder.setVisible(R.id.tv_Truck_loading, true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, so events stop reaching a fragment whose
        // list views are gone; the next onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }
}
