/*
 * Shows a paged list of waybills fetched from the server, with keyword search and tap-through to a
 * map. onCreateView wires the views, installs an adapter with an empty hint view and requests page
 * 1. GetTradeWaybillList posts the current page, the page size, the keyword, and either a
 * transport id or an order id and type taken from the arguments. A page-1 response replaces the
 * adapter with a new one that has load-more enabled, and later pages are appended through it. The
 * search button resets to page 1 and sets isSearch, which switches the statistics header to its
 * search form.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solranex.ytntocc.Entity.Waybill;
import com.solranex.ytntocc.MapActivity;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.CustomToast;
import com.solranex.ytntocc.utils.SelectDialog;
import com.solranex.ytntocc.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Use the {@link WaybillListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WaybillListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    private TextView tv_Select;
    private TextView tv_StatisticsText1;
    private TextView tv_StatisticsCount;
    private EditText et_SearchContent;
    private ImageView img_Search;
    private ImageView img_Statistics;
    /**
     * Holds only the most recently parsed page, because each response reassigns it rather than
     * appending to it; the adapter keeps the accumulated rows.
     */
    private List<Waybill> waybills = new ArrayList<>();
    /**
     * Starts at 1, is incremented by the load-more listener and is reset to 1 by a search.
     */
    private int currentPage = 1;
    /**
     * Sent as the page size and passed to openLoadMore; a later page with fewer rows than this
     * ends load-more.
     */
    private int pageSize = 10;
    private List<String> selects=new ArrayList<>();
    /**
     * Set by the search button and not cleared anywhere in this class, so every later response
     * keeps the search header.
     */
    private boolean isSearch;


    public WaybillListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WaybillListFragment.
     */
    public static WaybillListFragment newInstance(String param1, String param2) {
        WaybillListFragment fragment = new WaybillListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When mParam2 is empty, GetTradeWaybillList needs mParam1 in the form
        // "orderId,orderType".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_waybill_list, container, false);
        recyclerView= (RecyclerView) view. findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_Select= (TextView) view. findViewById(R.id.tv_Select);
        tv_StatisticsText1= (TextView) view. findViewById(R.id.tv_StatisticsText1);
        tv_StatisticsCount= (TextView) view. findViewById(R.id.tv_StatisticsCount);
        et_SearchContent= (EditText) view.findViewById(R.id.et_SearchContent);
        img_Search= (ImageView) view.findViewById(R.id.img_Search);
        img_Statistics= (ImageView) view.findViewById(R.id.img_Statistics);
        // Clearing first keeps the three options from piling up when the view is recreated for the
        // same fragment instance.
        selects.clear();
        selects.add("运单号");
        selects.add("车牌号");
        selects.add("司机姓名");
        tv_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectDialog shows itself from its constructor, so the callback only has to copy
                // the chosen label into tv_Select and close the dialog.
                final SelectDialog dialog=new SelectDialog(getActivity(),selects);
                dialog.onSelect(new SelectDialog.ICallback() {
                    @Override
                    public void showchoosee(String name) {
                        tv_Select.setText(name);
                        dialog.dismiss();
                    }
                });
            }
        });
        img_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 makes the response path build a fresh adapter instead of
                // appending to the previous results.
                isSearch=true;
                currentPage=1;
                GetTradeWaybillList();
            }
        });
        // This first adapter starts on the empty list and the hint view; a successful page-1
        // response replaces it.
        myAdapter=new MyAdapter(waybills);
        myAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint,null));
        recyclerView.setAdapter(myAdapter);
        GetTradeWaybillList();
        return view;
    }

    private void GetTradeWaybillList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage+"");
        map.put("pageSize", pageSize+"");
        // The trimmed text is always sent, so an empty box sends an empty keyword.
        map.put("keyWords", et_SearchContent.getText().toString().trim());
        // A non-empty transport id takes precedence; otherwise mParam1 "123,2" sends orderId "123"
        // and orderType "2".
        if (!TextUtils.isEmpty(mParam2))
        {
            map.put("transportId", mParam2);
        }else
        {
            map.put("orderType", mParam1.split(",")[1]);
            map.put("orderId", mParam1.split(",")[0]);
        }
         Xutils.getInstance().post(BaseConstants.GetTradeWaybillList, map, new Xutils.XCallBack() {
                    @Override
                    public void onResponse(int IsSucess, String message, String data) {
                        // IsSucess 1 means success, and message then carries the count shown in
                        // tv_StatisticsCount.
                        if (IsSucess == 1) {
                            if (!TextUtils.isEmpty(data)) {
                                waybills = JSON.parseArray(data,Waybill.class);
                                // Page 1 rebuilds the adapter so earlier rows are dropped; its
                                // load-more listener waits 1000 ms, bumps currentPage and
                                // re-enters this method.
                                if (currentPage == 1)
                                {
                                    myAdapter = new MyAdapter(waybills);
                                    myAdapter.openLoadMore(pageSize,true);
                                    myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                        @Override
                                        public void onLoadMoreRequested() {
                                            recyclerView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    currentPage++;
                                                    GetTradeWaybillList();
                                                }
                                            }, 1000);
                                        }
                                    });
                                    recyclerView.setAdapter(myAdapter);
                                }else
                                {
                                    // A short page means there is nothing further: 7 rows with
                                    // pageSize 10 closes load-more, while exactly 10 keeps it
                                    // open.
                                    if (waybills.size()<pageSize)
                                    {
                                        myAdapter.notifyDataChangedAfterLoadMore(waybills,false);
                                    }else
                                    {
                                        myAdapter.notifyDataChangedAfterLoadMore(waybills,true);
                                    }
                                }
                                tv_StatisticsCount.setText(message);
                            } else
                            {
                                // An empty result on page 1 clears the list and shows a count of
                                // "0"; on a later page it only stops load-more.
                                if (currentPage==1)
                                {
                                    waybills.clear();
                                    if (myAdapter!=null) {
                                        myAdapter.setNewData(waybills);
                                    }
                                }else if (myAdapter!=null)
                                {
                                    myAdapter.notifyDataChangedAfterLoadMore(false);
                                }
                                if (currentPage==1)
                                {
                                    tv_StatisticsCount.setText("0");
                                }
                            }
                            // After any search, the header icon and label switch to the
                            // search-results form.
                            if (isSearch)
                            {
                                img_Statistics.setImageResource(R.mipmap.tjjg);
                                tv_StatisticsText1.setText("搜索到");
                            }
                        } else {
                            // On failure the server message is toasted and load-more is stopped so
                            // the footer does not keep spinning.
                            CustomToast.showToast(message);
                            if (myAdapter!=null) {
                                myAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        }
                    }
                }
        );
    }


    /**
     * Binds each Waybill's order number, driver, plate and phone into an adapter_waybills row.
     */
    class MyAdapter extends BaseQuickAdapter<Waybill> {
        public MyAdapter(List<Waybill> data) {
            super(R.layout.adapter_waybills, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Waybill waybills) {
            baseViewHolder.setText(R.id.tv_OrderNumber, waybills.getNvc_order_number())
                    .setText(R.id.tv_Driver, waybills.getNvc_driver_name())
                    .setText(R.id.tv_CarNumber, waybills.getNvc_car_plate_number())
                    .setText(R.id.tv_TEL, waybills.getNvc_phone());
            // Tapping the location view opens MapActivity with the row's plate number under the
            // "plateNumber" extra.
            baseViewHolder.getView(R.id.tv_Location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MapActivity.class).putExtra("plateNumber",waybills.getNvc_car_plate_number()));
                }
            });

        }
    }
}
