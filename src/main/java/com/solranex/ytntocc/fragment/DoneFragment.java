/*
 * Shows the logged-in driver's finished waybills in a paged list that supports pull-to-refresh and
 * keyword search, and shows per-row totals. onCreateView binds the views, registers on the
 * EventBus and requests the first page. GetFinishWaybillList posts the driver id, keyword, page
 * number and page size. Its callback either builds a new adapter for page 1 or appends to the
 * current one for later pages. The currentPage field is the state these paths share: search,
 * refresh and the bus event reset it to 1 before requesting, while load-more increments it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solranex.ytntocc.DetailsActivity;
import com.solranex.ytntocc.Entity.AppWaybillSpecificationsInfo;
import com.solranex.ytntocc.Entity.Done;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.utils.CustomToast;
import com.solranex.ytntocc.utils.MyGridView;
import com.solranex.ytntocc.utils.SelectDialog;
import com.solranex.ytntocc.utils.Timber;
import com.solranex.ytntocc.utils.Xutils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DoneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DoneFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys under which newInstance stores its two strings in the arguments bundle, read back by
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Holds the most recently parsed page rather than the accumulated list, because each
     * successful response replaces this reference.
     */
    private List<Done> dones = new ArrayList<Done>();
    private MyAdapter myAdapter;
    /**
     * One-based page index sent to the server. Any path that rebuilds the list sets it back to 1
     * first.
     */
    private int currentPage = 1;
    /**
     * Also serves as the last-page threshold: a later page with fewer rows than this ends
     * load-more.
     */
    private int pageSize = 10;
    private TextView tv_Select, tv_StatisticsText1, tv_StatisticsCount;
    /**
     * Options for the selection dialog. It is cleared before refilling so a re-created view
     * doesn't hold six entries.
     */
    private List<String> selects = new ArrayList<String>();
    private EditText et_SearchContent;
    private ImageView img_Search, img_Statistics;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the search button. Once true, every later response switches the statistics icon and
     * label to the search-result form.
     */
    private boolean isSearch;

    public DoneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DoneFragment.
     */
    public static DoneFragment newInstance(String param1, String param2) {
        // Going through setArguments lets the framework re-create the fragment with the same
        // strings via the empty constructor.
        DoneFragment fragment = new DoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built directly with the empty constructor has no arguments bundle, hence the
        // null check.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration happens each time the view is created, and onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_done, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_Select = (TextView) view.findViewById(R.id.tv_Select);
        tv_StatisticsText1 = (TextView) view.findViewById(R.id.tv_StatisticsText1);
        tv_StatisticsCount = (TextView) view.findViewById(R.id.tv_StatisticsCount);
        et_SearchContent = (EditText) view.findViewById(R.id.et_SearchContent);
        img_Search = (ImageView) view.findViewById(R.id.img_Search);
        img_Statistics = (ImageView) view.findViewById(R.id.img_Statistics);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Each time the view is created, the three options are reset and the listeners are
        // attached again.
        selects.clear();
        selects.add("运单号");
        selects.add("运输计划号");
        selects.add("提单");
        tv_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click. The final local lets the callback dismiss
                // that same instance after writing the choice into tv_Select.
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
            public void onClick(View v) {
                // Search restarts at page 1, so the keyword result replaces the list instead of
                // being appended to it.
                currentPage = 1;
                isSearch = true;
                GetFinishWaybillList();
            }
        });
        // Attaches a placeholder adapter before any response arrives. This gives the RecyclerView
        // an adapter, and it ensures myAdapter is non-null when GetFinishWaybillList sets its
        // empty view.
        myAdapter = new MyAdapter(dones);
        recyclerView.setAdapter(myAdapter);
        GetFinishWaybillList();
        return view;
    }

    /**
     * EventBus calls this for any String posted on the default bus while the fragment is
     * registered. Only the exact text 卸车成功 reloads from page 1; other strings are only logged.
     */
    @Subscribe
    public void receive(String s) {
        Timber.d("DoneFragment_s:" + s);
        if ("卸车成功".equals(s)) {
            currentPage = 1;
            GetFinishWaybillList();
        }
    }

    private void GetFinishWaybillList() {
        HashMap<String, String> paraMap = new HashMap<>();
        // The driver id comes from the static user id kept in BaseApplication.
        paraMap.put("driverId", BaseApplication.UserId);
        // The keyword is trimmed. Refresh empties this field before requesting, so a refresh
        // returns the unfiltered list.
        paraMap.put("keyWords", et_SearchContent.getText().toString().trim());
        // The map holds only strings, so both numbers are sent as their decimal text.
        paraMap.put("currentPage", currentPage + "");
        paraMap.put("pageSize", pageSize + "");
        Xutils.getInstance().post(swipeRefreshLayout, BaseConstants.GetFinishWaybillList, paraMap, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                // An IsSucess of 1 means success. Any other value shows the server message as a
                // toast and ends load-more on the current adapter.
                if (IsSucess == 1) {
                    if (!TextUtils.isEmpty(data)) {
                        dones = JSON.parseArray(data, Done.class);
                        // For page 1, a new adapter replaces the old one. This drops rows from
                        // earlier pages and resets the load-more state, and openLoadMore(pageSize,
                        // true) re-enables the load-more trigger.
                        if (currentPage == 1) {
                            myAdapter = new MyAdapter(dones);
                            myAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
                            myAdapter.openLoadMore(pageSize, true);
                            myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // Load-more waits 1000 ms, then advances the page and requests
                                    // it. That response lands in the append branch below.
                                    recyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentPage++;
                                            GetFinishWaybillList();
                                        }
                                    }, 1000);
                                }
                            });
                            recyclerView.setAdapter(myAdapter);
                        } else {
                            // With pageSize 10, a page of 7 rows is appended and load-more turns
                            // off, while a full page of 10 keeps it on. A final page of exactly 10
                            // leads to one more request. That request ends load-more whether it
                            // returns an empty string or an empty array, since an empty array has
                            // size 0, which is below 10.
                            if (dones.size() < pageSize) {
                                myAdapter.notifyDataChangedAfterLoadMore(dones, false);
                            } else {
                                myAdapter.notifyDataChangedAfterLoadMore(dones, true);
                            }
                        }
                        // The count label shows the response's message text, not a number computed
                        // from the rows.
                        tv_StatisticsCount.setText(message);
                    } else {
                        // An empty data string clears the list on page 1. On a later page it just
                        // ends load-more and keeps the rows already shown.
                        if (currentPage == 1) {
                            dones.clear();
                            if (myAdapter != null) {
                                myAdapter.setNewData(dones);
                            }
                        } else if (myAdapter != null) {
                            myAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        if (currentPage == 1) {
                            tv_StatisticsCount.setText("0");
                        }
                    }
                    // This check sits outside the data branches, so an empty search result also
                    // gets the search-result label.
                    if (isSearch) {
                        img_Statistics.setImageResource(R.mipmap.tjjg);
                        tv_StatisticsText1.setText("搜索到");
                    }
                } else {
                    CustomToast.showToast(message);
                    if (myAdapter != null) {
                        myAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }
        });
        // This runs right after the request is issued and uses the adapter that exists at that
        // moment; an adapter built later in the callback sets its own.
        myAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
    }

    /**
     * Binds one Done per row from adapter_dones. In convert, the parameter named dones hides the
     * fragment field and means the single row item.
     */
    class MyAdapter extends BaseQuickAdapter<Done> {

        public MyAdapter(List<Done> data) {
            super(R.layout.adapter_dones, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final Done dones) {
            holder.setText(R.id.tv_ReceiptNumber, dones.getNvc_contract_number()).setText(R.id.tv_OrderNumber, dones.getNvc_order_number())
                    .setText(R.id.tv_Transport_plan_number, dones.getNvc_transport_plan_number()).setText(R.id.tv_Waybill_number, dones.getNvc_waybill_number())
                    .setText(R.id.tv_GoodsName, dones.getNvc_commodity_name()).setText(R.id.tv_Packaging, dones.getNvc_package())
                    .setText(R.id.tv_Origin, dones.getNvc_supply_originatingaddress()).setText(R.id.tv_Destination, dones.getNvc_supply_destinationaddress())
                    .setText(R.id.tv_Tare_weight, dones.getD_load_tare_weight()).setText(R.id.tv_Rough_weight, dones.getD_load_cross_weight())
                    .setText(R.id.tv_Net_weight, dones.getD_load_net_weight()).setText(R.id.tv_Tare_weight2, dones.getD_unload_tare_weight())
                    .setText(R.id.tv_Rough_weight2, dones.getD_unload_cross_weight()).setText(R.id.tv_Net_weight2, dones.getD_unload_net_weight());
            // Opens DetailsActivity for this row's identifier, with the source tag and a documents
            // title.
            holder.getView(R.id.tv_CheckDocuments).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), DetailsActivity.class)
                            .putExtra("source", "CheckDocuments")
                            .putExtra("Title", "装卸车单据")
                            .putExtra("id", dones.getI_ctw_identifier() + ""));
                }
            });
            LinearLayout ll_san = holder.getView(R.id.ll_san);
            LinearLayout ll_jian = holder.getView(R.id.ll_jian);
            MyGridView gridViewMain = holder.getView(R.id.gridViewMain);
            // A new grid adapter is built on every bind from the row's specification list and
            // commodity name. The list may be null, and getCount treats null as empty.
            GridViewAdapter adapter = new GridViewAdapter(dones.getAppWaybillSpecificationsInfo(), dones.getNvc_commodity_name());
            gridViewMain.setAdapter(adapter);
            // Type 1 shows ll_san and hides ll_jian, and type 2 does the reverse. Any other value
            // leaves both as the recycled row view last had them.
            if (dones.getI_publication_type() == 1) {
                ll_san.setVisibility(View.VISIBLE);
                ll_jian.setVisibility(View.GONE);
            } else if (dones.getI_publication_type() == 2) {
                ll_san.setVisibility(View.GONE);
                ll_jian.setVisibility(View.VISIBLE);
            }
            // Piece counts are summed as ints and weights as decimals, so weights of 2.6 and 3.7
            // add up to 6.3.
            int i_number = 0;
            BigDecimal d_weight = BigDecimal.ZERO;
            // A null specification list leaves both totals at 0.
            if (dones.getAppWaybillSpecificationsInfo() != null) {
                for (AppWaybillSpecificationsInfo s : dones.getAppWaybillSpecificationsInfo()) {
                    i_number += s.getI_number();
                    d_weight = d_weight.add(BigDecimal.valueOf(s.getD_weight()));
                }
            }
            // Both totals are shown as plain text. The weight uses BigDecimal's own string form,
            // so a sum of 6.3 prints as 6.3.
            holder.setText(R.id.tv_All_number, i_number + "").setText(R.id.tv_All_weight, d_weight + "");
            // Uses the same source and id extras as the documents button; only the Title extra
            // differs.
            holder.getView(R.id.tv_CheckInventory).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), DetailsActivity.class)
                            .putExtra("source", "CheckDocuments")
                            .putExtra("Title", "装运清单")
                            .putExtra("id", dones.getI_ctw_identifier() + ""));
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // The Handler is created on the thread that calls onRefresh. After 10 ms it clears the
        // keyword and reloads page 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                et_SearchContent.setText("");
                GetFinishWaybillList();
            }
        }, 10);
    }

    /**
     * Fills one grid cell per specification. A cell shows the specification text followed by the
     * commodity name, the three dimensions joined with *, the piece count with 件 appended, and the
     * weight.
     */
    class GridViewAdapter extends BaseAdapter {

        /**
         * The constructor overwrites this empty list with its argument, which can be null.
         */
        private List<AppWaybillSpecificationsInfo> appWaybillSpecificationsInfos = new ArrayList<>();
        private String name;

        public GridViewAdapter(List<AppWaybillSpecificationsInfo> appWaybillSpecificationsInfos, String name) {
            this.appWaybillSpecificationsInfos = appWaybillSpecificationsInfos;
            this.name = name;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, so a waybill without specifications shows an empty
            // grid and getView is never asked for a cell.
            return appWaybillSpecificationsInfos == null ? 0 : appWaybillSpecificationsInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return appWaybillSpecificationsInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh cell and ignores convertView. The parent is passed only
            // for layout parameters, since attachToRoot is false.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_gridview2, parent, false);
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
            TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
            TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
            // The commodity name is appended directly after the specification text, with no
            // separator.
            tv_1.setText(appWaybillSpecificationsInfos.get(position).getNvc_specifications() + name);
            tv_2.setText(appWaybillSpecificationsInfos.get(position).getD_long() + "*" + appWaybillSpecificationsInfos.get(position).getD_wide() + "*" + appWaybillSpecificationsInfos.get(position).getD_high());
            tv_3.setText(appWaybillSpecificationsInfos.get(position).getI_number() + "件");
            tv_4.setText(appWaybillSpecificationsInfos.get(position).getD_weight() + "");
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so the bus stops delivering to this fragment
        // once its view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
