/*
 * Shows a paged list of the vehicles dispatched for one order and transport, which arrive as
 * mParam1 and mParam2. Page 1 is requested when the view is created. The first successful response
 * builds the adapter and attaches a load-more listener. That listener waits one second, advances
 * currentPage and calls GetSendCarList again, so later responses append to the adapter instead of
 * replacing it. Each row can open MapActivity for its plate number.
 */
package com.solranex.ytntocc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.solranex.ytntocc.Entity.CheckSend;
import com.solranex.ytntocc.MapActivity;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckSendFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    private MyAdapter myAdapter;
    /**
     * Holds only the most recently parsed page. Each response replaces it; the adapter keeps the
     * accumulated rows.
     */
    private List<CheckSend> checkSends = new ArrayList<>();
    /**
     * A value of 1 makes the callback build a new adapter; larger values append.
     */
    private int currentPage = 1;
    /**
     * Sent to the server as the page size and also used as the threshold for deciding whether more
     * pages may follow.
     */
    private int pageSize = 10;

    public CheckSendFragment() {

    }

    public static CheckSendFragment newInstance(String param1, String param2) {
        CheckSendFragment fragment = new CheckSendFragment();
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
        View view = inflater.inflate(R.layout.fragment_check_send, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reset so a recreated view builds a new adapter instead of appending to the old one.
        currentPage = 1;
        GetSendCarList();
        return view;
    }


    private void GetSendCarList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", mParam1);
        map.put("transportId", mParam2);
        // driverId is always sent empty, so the filter rests on orderId and transportId.
        map.put("driverId", "");
        // Numbers go out as strings, for example "1" and "10".
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        Xutils.getInstance().post(BaseConstants.GetSendCarList, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                if (IsSucess == 1 && !TextUtils.isEmpty(data)) {
                    checkSends = JSON.parseArray(data, CheckSend.class);
                    if (currentPage == 1) {
                        myAdapter = new MyAdapter(checkSends);
                        // Turns on the adapter's load-more with the same pageSize used for the
                        // request.
                        myAdapter.openLoadMore(pageSize, true);
                        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // The delay is posted on the RecyclerView. currentPage is
                                // increased before the call, so the request asks for the next
                                // page, for example 2 after page 1.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentPage++;
                                        GetSendCarList();
                                    }
                                }, 1000);
                            }
                        });
                        recyclerView.setAdapter(myAdapter);
                    } else {
                        // A short page marks the end. With pageSize 10, 7 items pass false so
                        // loading stops, and 10 items pass true so another page may be requested.
                        if (checkSends.size() < pageSize) {
                            myAdapter.notifyDataChangedAfterLoadMore(checkSends, false);
                        } else {
                            myAdapter.notifyDataChangedAfterLoadMore(checkSends, true);
                        }
                    }
                } else {
                    // On failure or empty data, an existing adapter is told that no more data
                    // follows. If page 1 fails, no adapter exists and nothing is shown.
                    // currentPage keeps the value it was already advanced to.
                    if (myAdapter != null) {
                        myAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * An inner class, so its click handler can call the fragment's startActivity and getActivity.
     */
    class MyAdapter extends BaseQuickAdapter<CheckSend> {

        public MyAdapter(@Nullable List<CheckSend> data) {
            super(R.layout.adapter_check_sends, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final CheckSend checkSends) {
            // Each row shows the plate number, driver name, phone and license number from its
            // CheckSend.
            baseViewHolder.setText(R.id.tv_CarNumber, checkSends.getNvc_car_plate_number())
                    .setText(R.id.tv_Driver, checkSends.getNvc_driver_name())
                    .setText(R.id.tv_TEL, checkSends.getNvc_phone())
                    .setText(R.id.tv_ID_card, checkSends.getNvc_license_number());
            // The final parameter lets this listener send its own row's plate number to
            // MapActivity as the "plateNumber" extra.
            baseViewHolder.setOnClickListener(R.id.tv_Location, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MapActivity.class).putExtra("plateNumber",checkSends.getNvc_car_plate_number()));
                }
            });
        }
    }

}
