/*
 * Lists a user's orders page by page, with pull-to-refresh, a search box and load-more. The two
 * arguments are the user type and the order state. User type "1" switches the search choice, the
 * row company name and the row link to the carrier and transport-plan view; any other value
 * switches them to the sender and waybill view. GetOrderList sends the type, the user id, the
 * page, the page size and an optional filter. A page-1 response builds a fresh MyAdapter, and
 * later pages are appended to it. Search and refresh reset currentPage to 1, and load-more
 * increments it before each call.
 */
package com.solranex.ytntocc.fragment;

import android.content.Intent;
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solranex.ytntocc.DetailsActivity;
import com.solranex.ytntocc.Entity.AppWaybillSpecificationsInfo;
import com.solranex.ytntocc.Entity.Order;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.utils.Casting;
import com.solranex.ytntocc.utils.CustomToast;
import com.solranex.ytntocc.utils.MyGridView;
import com.solranex.ytntocc.utils.SelectDialog;
import com.solranex.ytntocc.utils.Timber;
import com.solranex.ytntocc.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the refresh listener in onCreateView; onRefresh is the pull-down entry
 * point.
 */
public class OrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * User type, where "1" selects carrier wording and links. It must be non-null because
     * onCreateView and convert call equals on it.
     */
    private String mParam1;
    /**
     * Order state, sent unchanged as orderState.
     */
    private String mParam2;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts as the list shown by the first adapter. After each non-empty response it points to
     * that page's parsed list only.
     */
    private List<Order> orders = new ArrayList<>();
    private TextView tv_Select;
    /**
     * One-based page number sent to the server. Search and refresh reset it to 1, and load-more
     * increments it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private EditText et_SearchContent;
    private ImageView img_Search;
    /**
     * Set by the search button and never reset here. Once a search has run, every later successful
     * response, refreshes included, keeps the "搜索到" label.
     */
    private boolean isSearch;
    private TextView tv_StatisticsText1;
    private TextView tv_StatisticsCount;
    private ImageView img_Statistics;

    public OrderFragment() {
        // Required empty public constructor
    }

    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_Select = (TextView) view.findViewById(R.id.tv_Select);
        tv_StatisticsText1 = (TextView) view.findViewById(R.id.tv_StatisticsText1);
        tv_StatisticsCount = (TextView) view.findViewById(R.id.tv_StatisticsCount);
        et_SearchContent = (EditText) view.findViewById(R.id.et_SearchContent);
        img_Search = (ImageView) view.findViewById(R.id.img_Search);
        img_Statistics = (ImageView) view.findViewById(R.id.img_Statistics);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Cleared first because onCreateView runs again whenever the view is re-created, and this
        // field list would otherwise collect duplicate options.
        selects.clear();
        selects.add("订单号");
        if (mParam1.equals("1")) {//参数mParam1 = 1 搜索‘承运方’,非1 搜索‘发货方’
            selects.add("承运方");
        } else {
            selects.add("发货方");
        }
        tv_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen label becomes tv_Select's text, which GetOrderList later compares to
                // pick the filter key.
                final SelectDialog dialog = new SelectDialog(getActivity(), selects);
                dialog.onSelect(new SelectDialog.ICallback() {
                    @Override
                    public void showchoosee(String info) {
                        tv_Select.setText(info);
                        dialog.dismiss();
                    }
                });
            }
        });
        img_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search starts from page 1, so the response rebuilds the adapter instead of
                // appending to it.
                currentPage = 1;
                isSearch = true;
                GetOrderList();
            }
        });
        // An adapter over the still-empty list is attached first, so the hint view appears before
        // the first response arrives.
        myAdapter = new MyAdapter(orders);
        myAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
        recyclerView.setAdapter(myAdapter);
        GetOrderList();
        return view;
    }

    /**
     * 获取订单集合
     * userType	人员类型
     * userId	人员标识
     * orderNumber	订单号
     * companyName	发货方或承运方名称
     * orderState	状态
     * currentPage	页号
     * pageSize	每页最大数
     */
    private void GetOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("userType", mParam1);
        map.put("userId", BaseApplication.UserId + "");
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        // The filter key depends on the selector text: "订单号" sends orderNumber, "发货方" or "承运方"
        // sends companyName, and any other text adds neither key. The value is the trimmed search
        // text, which may be empty.
        if (tv_Select.getText().toString().equals("订单号")) {
            map.put("orderNumber", et_SearchContent.getText().toString().trim());
        } else if (tv_Select.getText().toString().equals("发货方")
                || tv_Select.getText().toString().equals("承运方")) {
            map.put("companyName", et_SearchContent.getText().toString().trim());
        }
        map.put("orderState", mParam2);
        Xutils.getInstance().post(swipeRefreshLayout, BaseConstants.GetOrderList, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                if (IsSucess == 1) {
                    if (!TextUtils.isEmpty(data)) {
                        // The parsed page replaces the orders field instead of extending it.
                        orders = JSON.parseArray(data, Order.class);
                        // Page 1 replaces the whole adapter, which drops earlier pages and
                        // registers the load-more and item-click listeners again on the new
                        // instance.
                        if (currentPage == 1) {
                            myAdapter = new MyAdapter(orders);
                            myAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
                            myAdapter.openLoadMore(pageSize, true);
                            myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // The next page is requested one second later. currentPage is
                                    // incremented inside the delayed task, so it changes only when
                                    // that request is actually sent.
                                    recyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentPage++;
                                            GetOrderList();
                                        }
                                    }, 1000);
                                }
                            });
                            recyclerView.setAdapter(myAdapter);
                            myAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int i) {//显示‘订单详情’界面
                                    // the adapter holds every loaded page, orders only the last one
                                    Order order = myAdapter.getItem(i);
                                    startActivity(new Intent(getContext(), DetailsActivity.class)
                                            .putExtra("source", "OrderDetails")
                                            .putExtra("Title", "订单号：" + order.getNvc_order_number())
                                            .putExtra("id", order.getI_o_identifier()));
                                }
                            });
                        } else {
                            // A page shorter than pageSize is taken as the last one and load-more
                            // is closed. With pageSize 10, a third page of 7 orders is appended
                            // with false, and a full page of 10 with true.
                            if (orders.size() < pageSize) {
                                myAdapter.notifyDataChangedAfterLoadMore(orders, false);
                            } else {
                                myAdapter.notifyDataChangedAfterLoadMore(orders, true);
                            }
                        }
                        // The count label shows the response message, not the number of loaded
                        // rows.
                        tv_StatisticsCount.setText(message);
                    } else {
                        Timber.d("isSearch:" + isSearch);
                        Timber.d("currentPage:" + currentPage);
                        // Empty data on page 1 empties both the list and the adapter; on later
                        // pages it only ends load-more.
                        if (currentPage == 1) {
                            orders.clear();
                            if (myAdapter != null) {
                                myAdapter.setNewData(orders);
                            }
                        } else {
                            if (myAdapter != null) {
                                myAdapter.notifyDataChangedAfterLoadMore(false);

                            }
                        }
                        if (currentPage == 1) {
                            tv_StatisticsCount.setText("0");
                        }
                    }
                    // Applied on every successful response once a search has run, whether or not
                    // any rows came back.
                    if (isSearch) {
                        img_Statistics.setImageResource(R.mipmap.tjjg);
                        tv_StatisticsText1.setText("搜索到");
                    }
                } else {
                    // On failure the message is shown as a toast and load-more is ended; the
                    // loaded rows are left in place.
                    CustomToast.showToast(message);
                    if (myAdapter != null) {
                        myAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // After a 10 ms delay the page is reset and the search box emptied, so the refresh reloads
        // without the text filter. The selector label and isSearch are left as they are.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                et_SearchContent.setText("");
                GetOrderList();
            }
        }, 10);
    }

    /**
     * Read by the callback and by the item-click listener at click time. Each page-1 response
     * reassigns it, so clicks resolve rows against the current instance.
     */
    private MyAdapter myAdapter;
    /**
     * Options for the search-field selector, rebuilt in onCreateView.
     */
    private List<String> selects = new ArrayList<>();

    //订单Adapter
    class MyAdapter extends BaseQuickAdapter<Order> {

        public MyAdapter(List<Order> data) {
            super(R.layout.adapter_orders, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Order orders) {
            // For user type "1" the row link is relabelled and the carrier name is shown;
            // otherwise the link keeps its layout text and the sender name is shown.
            if (mParam1.equals("1")) {
                baseViewHolder.setText(R.id.tv_Waybill, "查看运输计划");
                baseViewHolder.setText(R.id.tv_CompanyName, orders.getNvc_carrier_name());
            } else {
                baseViewHolder.setText(R.id.tv_CompanyName, orders.getNvc_sender_name());
            }
            baseViewHolder.setText(R.id.tv_GoodsName, orders.getNvc_goods_name())
                    .setText(R.id.tv_Weight_volume, orders.getD_weight_volume() + Casting.getUnit(orders.getI_wvu_identifier()))
                    .setText(R.id.tv_OrderNumber, orders.getNvc_order_number())
                    .setText(R.id.tv_Send_time, orders.getNvc_send_time());
            //显示‘运输计划’或‘运单’页面, 子项View的点击事件
            baseViewHolder.getView(R.id.tv_Waybill).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mParam1.equals("1")) {
                        startActivity(new Intent(getContext(), DetailsActivity.class)
                                .putExtra("source", "TransportPlanning")
                                .putExtra("Title", "运输计划")
                                .putExtra("id", orders.getI_o_identifier()));
                    } else {
                        // The waybill screen gets the order id and the contract trade order joined
                        // by a comma, so ids 57 and 9 are sent as "57,9".
                        startActivity(new Intent(getContext(), DetailsActivity.class)
                                .putExtra("source", "WaybillList")
                                .putExtra("Title", "运单")
                                .putExtra("id", orders.getI_o_identifier() + "," + orders.getI_contract_trade_order()));

                    }
                }
            });
            MyGridView gridViewMain = baseViewHolder.getView(R.id.gridViewMain);
            // Rows are recycled, so the grid adapter and the freight text are cleared before the
            // branch below. Otherwise a row could keep the previous order's specs or price.
            gridViewMain.setAdapter(null);
            baseViewHolder.setText(R.id.tv_FreightUnit, "");
            // Same freight choice as the detail screen: type 2 with no specs shows "- -", one spec
            // shows its freight and unit, and several fill the grid; other types show
            // getFreightUnit.
            if (orders.getI_publication_type() == 2) {//判断是否是多个规格
                if (orders.getAppWaybillSpecificationsInfo() != null && orders.getAppWaybillSpecificationsInfo().size() > 0) {//判断是否有规格价格数据
                    if (orders.getAppWaybillSpecificationsInfo().size() > 1) {//判断是否有多条规格数据
                        gridViewMain.setAdapter(new GridViewAdapter(orders.getAppWaybillSpecificationsInfo()));
                    } else {
                        baseViewHolder.setText(R.id.tv_FreightUnit, orders.getAppWaybillSpecificationsInfo().get(0).getD_freight() + orders.getAppWaybillSpecificationsInfo().get(0).getNvc_freight_unit());
                    }
                } else {
                    baseViewHolder.setText(R.id.tv_FreightUnit, "- -");
                }
            } else {
                baseViewHolder.setText(R.id.tv_FreightUnit, orders.getFreightUnit());
            }
        }
    }

    //规格数据适配器
    class GridViewAdapter extends BaseAdapter {
        /**
         * The constructor may set this to null; getCount then reports zero.
         */
        private List<AppWaybillSpecificationsInfo> appWaybillSpecificationsInfos = new ArrayList<>();

        public GridViewAdapter(List<AppWaybillSpecificationsInfo> appWaybillSpecificationsInfos) {
            this.appWaybillSpecificationsInfos = appWaybillSpecificationsInfos;
        }

        @Override
        public int getCount() {
            return appWaybillSpecificationsInfos == null ? 0 : appWaybillSpecificationsInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return appWaybillSpecificationsInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new cell is inflated on every call and the recycled view is ignored. Each cell
            // shows the spec name with a trailing colon, then the freight directly followed by its
            // unit.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_gridview, viewGroup, false);
            TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
            tv_unit.setText(appWaybillSpecificationsInfos.get(i).getNvc_specifications() + ":");
            tv_value.setText(appWaybillSpecificationsInfos.get(i).getD_freight() + appWaybillSpecificationsInfos.get(i).getNvc_freight_unit());
            return view;
        }
    }
}
