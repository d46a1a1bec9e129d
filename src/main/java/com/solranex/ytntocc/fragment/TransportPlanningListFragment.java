/*
 * Shows a paged list of transport plans for the order id passed as the first argument, loading
 * page 1 when the view is created. A successful page 1 builds a new adapter with load-more
 * enabled. The load-more listener waits one second, advances currentPage and fetches again, and
 * each later page is appended with a flag telling the adapter whether more pages may follow. Each
 * row opens DetailsActivity either for the plan's waybills or for its vehicle dispatch.
 */
package com.solranex.ytntocc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solranex.ytntocc.DetailsActivity;
import com.solranex.ytntocc.Entity.TransportPlanning;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.Casting;
import com.solranex.ytntocc.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 运输计划列表
 */
public class TransportPlanningListFragment extends Fragment {
    /**
     * Bundle keys; the first value becomes the orderId sent with every page request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Replaced by each page's parsed list instead of accumulating pages; appending happens inside
     * the adapter.
     */
    private List<TransportPlanning> plannings=new ArrayList<>();
    /**
     * One-based page number; only the load-more listener advances it.
     */
    private int currentPage = 1;
    /**
     * Used both as the request size and as the full-page threshold that decides whether to keep
     * loading.
     */
    private int pageSize = 10;
    public TransportPlanningListFragment() {
        // Required empty public constructor
    }

    public static TransportPlanningListFragment newInstance(String param1, String param2) {
        TransportPlanningListFragment fragment = new TransportPlanningListFragment();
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
        View view=inflater.inflate(R.layout.fragment_transport_planning,container,false);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This first adapter only shows the empty view until page 1 arrives and replaces it.
        myAdapter=new MyAdapter(plannings);
        myAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
        recyclerView.setAdapter(myAdapter);
        GetTransportPlanList();
        return view;
    }
    private void GetTransportPlanList() {
        HashMap<String, String> map = new HashMap<>();
        // mParam1 is sent as the order id, and it stays null if no arguments were supplied.
        map.put("orderId", mParam1);
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        Xutils.getInstance().post(BaseConstants.GetTransportPlanList, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                if (IsSucess == 1&&!TextUtils.isEmpty(data)) {
                    plannings = JSON.parseArray(data, TransportPlanning.class);
                    // Page 1 gets a fresh adapter, so a reload starting again from page 1 does not
                    // append to old rows.
                    if (currentPage == 1) {
                        myAdapter = new MyAdapter(plannings);
                        myAdapter.openLoadMore(pageSize, true);
                        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // After the one-second delay the page number goes up and the next
                                // page is requested.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentPage++;
                                        GetTransportPlanList();
                                    }
                                }, 1000);
                            }
                        });
                        recyclerView.setAdapter(myAdapter);
                    } else {
                        // A short page is the last one, e.g. with pageSize 10, seven items stop
                        // load-more, while ten items keep it on.
                        if (plannings.size() < pageSize) {
                            myAdapter.notifyDataChangedAfterLoadMore(plannings, false);
                        } else {
                            myAdapter.notifyDataChangedAfterLoadMore(plannings, true);
                        }
                    }
                } else {
                    // On failure or empty data, load-more on the current adapter is turned off.
                    if (myAdapter != null) {
                        myAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }
        });
    }
    class MyAdapter extends BaseQuickAdapter<TransportPlanning> {

        public MyAdapter(List<TransportPlanning> data) {
            super(R.layout.adapter_plannings, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final TransportPlanning plannings) {
            // The state code is shown as text through Casting.transport_plan_state; the quantities
            // get a "吨" suffix.
            baseViewHolder.setText(R.id.tv_Transport_plan_number,"运输计划号："+plannings.getNvc_transport_plan_number())
                    .setText(R.id.tv_Transport_plan_state, Casting.transport_plan_state(plannings.getI_transport_plan_state()))
                    .setText(R.id.tv_Ship_name,plannings.getNvc_ship_name())
                    .setText(R.id.tv_Plan_quantity,plannings.getD_plan_quantity()+"吨")
                    .setText(R.id.tv_Plan_remain_quantity,plannings.getD_plan_remain_quantity()+"吨")
                    .setText(R.id.tv_Start_time,plannings.getNvc_start_time())
                    .setText(R.id.tv_End_time,plannings.getNvc_end_time())
                    .setText(R.id.tv_Vehicle_frequency,plannings.getI_vehicle_frequency()+"")
                    .setText(R.id.tv_Operating_company,plannings.getNvc_operating_company())
                    .setText(R.id.tv_Receive_name,plannings.getNvc_receive_name());
            baseViewHolder.getView(R.id.tv_CheckWaybill).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DetailsActivity chooses what to show from "source"; id carries the order
                    // identifier and id2 the transport plan identifier.
                    startActivity(new Intent(getContext(), DetailsActivity.class)
                            .putExtra("source","WaybillList")
                            .putExtra("Title","运单")
                            .putExtra("id", plannings.getI_o_identifier() + "")
                            .putExtra("id2", plannings.getI_tp_identifier() + ""));
                }
            });
            baseViewHolder.getView(R.id.tv_CheckSend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), DetailsActivity.class)
                            .putExtra("source","CheckSend")
                            .putExtra("Title","派车")
                            .putExtra("id", plannings.getI_o_identifier() + "")
                            .putExtra("id2", plannings.getI_tp_identifier() + ""));
                }
            });
            // Visibility is set in both branches because recycled rows keep their previous state.
            if (plannings.getI_transport_plan_state() == 1) {//状态为1时隐藏派车入口
                baseViewHolder.setVisible(R.id.tv_CheckSend,false);
            } else {
                baseViewHolder.setVisible(R.id.tv_CheckSend,true);
            }
        }
    }
}
