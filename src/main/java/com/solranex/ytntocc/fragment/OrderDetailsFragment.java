/*
 * Shows one order's details. onCreate reads an order id from the fragment arguments, onCreateView
 * looks up the text views, and GetOrderDetail posts that id to the order-detail endpoint through
 * Xutils. When the callback reports success with non-empty data, the JSON is parsed into an
 * OrderDetail and copied into the sender, receiver and carrier fields, then the goods, weight and
 * send time. Freight is shown either as one text line or, when there are several specification
 * prices, as a grid filled by the inner GridViewAdapter.
 */
package com.solranex.ytntocc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solranex.ytntocc.Entity.AppWaybillSpecificationsInfo;
import com.solranex.ytntocc.Entity.OrderDetail;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.Casting;
import com.solranex.ytntocc.utils.MyGridView;
import com.solranex.ytntocc.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expects arguments set by newInstance; without them mParam1 stays null and is put into the
 * request map as it is.
 */
public class OrderDetailsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Order id that GetOrderDetail sends as orderId.
     */
    private String mParam1;
    private String mParam2;

    private MyGridView gridViewMain;
    private TextView tv_CompanyName;
    private TextView tv_Linkman;
    private TextView tv_TEL;
    private TextView tv_Address;
    private TextView tv_Origin;
    private TextView tv_Linkman2;
    private TextView tv_TEL2;
    private TextView tv_Address2;
    private TextView tv_CompanyName3;
    private TextView tv_Linkman3;
    private TextView tv_TEL3;
    private TextView tv_Address3;
    private TextView tv_GoodsName;
    private TextView tv_GoodsWeight_volume;
    private TextView tv_FreightUnit;

    private TextView tv_Send_time;

    public OrderDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument Bundle so they survive fragment re-creation; param1
     * must be the order id, since onCreate copies it into mParam1 for the detail request.
     */
    public static OrderDetailsFragment newInstance(String param1, String param2) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        gridViewMain = (MyGridView) view.findViewById(R.id.gridViewMain);

        tv_CompanyName = (TextView) view.findViewById(R.id.tv_CompanyName);
        tv_Linkman = (TextView) view.findViewById(R.id.tv_Linkman);
        tv_TEL = (TextView) view.findViewById(R.id.tv_TEL);
        tv_Address = (TextView) view.findViewById(R.id.tv_Address);
        tv_Origin = (TextView) view.findViewById(R.id.tv_Origin);
        tv_Linkman2 = (TextView) view.findViewById(R.id.tv_Linkman2);
        tv_TEL2 = (TextView) view.findViewById(R.id.tv_TEL2);
        tv_Address2 = (TextView) view.findViewById(R.id.tv_Address2);
        tv_CompanyName3 = (TextView) view.findViewById(R.id.tv_CompanyName3);
        tv_Linkman3 = (TextView) view.findViewById(R.id.tv_Linkman3);
        tv_TEL3 = (TextView) view.findViewById(R.id.tv_TEL3);
        tv_Address3 = (TextView) view.findViewById(R.id.tv_Address3);
        tv_GoodsName = (TextView) view.findViewById(R.id.tv_GoodsName);
        tv_GoodsWeight_volume = (TextView) view.findViewById(R.id.tv_GoodsWeight_volume);
        tv_FreightUnit = (TextView) view.findViewById(R.id.tv_FreightUnit);
        tv_Send_time = (TextView) view.findViewById(R.id.tv_Send_time);


        // The request starts only after every view has been looked up, because the callback writes
        // into these TextView fields.
        GetOrderDetail();
        return view;
    }

    /**
     * 获取订单详情
     * mParam1	订单id
     */
    private void GetOrderDetail() {
        // The server receives a single key, orderId, taken from the fragment arguments.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", mParam1);
        Xutils.getInstance().post(BaseConstants.GetOrderDetail, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                // Nothing is updated on a failed call or on empty data, so the layout keeps the
                // text it was inflated with.
                if (IsSucess == 1 && !TextUtils.isEmpty(data)) {
                    OrderDetail orderDetail = JSON.parseObject(data, OrderDetail.class);
                    tv_CompanyName.setText(orderDetail.getNvc_sender_name());
                    tv_Linkman.setText(orderDetail.getNvc_sender_contact());
                    tv_TEL.setText(orderDetail.getNvc_sender_mobile());
                    tv_Address.setText(orderDetail.getNvc_sender_detailAddress());
                    tv_Origin.setText(orderDetail.getNvc_supply_originatingaddress());
                    tv_Linkman2.setText(orderDetail.getNvc_receive_name());
                    tv_TEL2.setText(orderDetail.getNvc_receiver_phone());
                    tv_Address2.setText(orderDetail.getNvc_address());

                    tv_CompanyName3.setText(orderDetail.getNvc_carrier_name());
                    tv_Linkman3.setText(orderDetail.getNvc_carrier_contact());
                    tv_TEL3.setText(orderDetail.getNvc_carrier_mobile());
                    tv_Address3.setText(orderDetail.getNvc_carrier_detailAddress());
                    tv_GoodsName.setText(orderDetail.getNvc_goods_name());
                    // The weight or volume is followed by the unit text that Casting.getUnit
                    // returns for the unit identifier.
                    tv_GoodsWeight_volume.setText(orderDetail.getD_weight_volume() + Casting.getUnit(orderDetail.getI_wvu_identifier()));
                    tv_Send_time.setText(orderDetail.getNvc_send_time());
                    // Freight selection: publication type 2 with a null or empty spec list shows
                    // "- -", with one spec shows that spec's freight and unit in tv_FreightUnit,
                    // and with two or more fills the grid instead; any other type shows
                    // getFreightUnit. For example, three specs give a three-cell grid and leave
                    // tv_FreightUnit as inflated.
                    if (orderDetail.getI_publication_type() == 2) {//判断是否是多个规格
                        if (orderDetail.getAppWaybillSpecificationsInfo() != null && orderDetail.getAppWaybillSpecificationsInfo().size() > 0) {//判断是否有规格价格数据
                            if (orderDetail.getAppWaybillSpecificationsInfo().size() > 1) {//判断是否有多条规格数据
                                gridViewMain.setAdapter(new GridViewAdapter(orderDetail.getAppWaybillSpecificationsInfo()));
                            } else {
                                tv_FreightUnit.setText(orderDetail.getAppWaybillSpecificationsInfo().get(0).getD_freight() + orderDetail.getAppWaybillSpecificationsInfo().get(0).getNvc_freight_unit());
                            }
                        } else {
                            tv_FreightUnit.setText("- -");
                        }
                    } else {
                        tv_FreightUnit.setText(orderDetail.getFreightUnit());
                    }

                }
            }
        });
    }

    //规格数据适配器
    class GridViewAdapter extends BaseAdapter {
        /**
         * The constructor replaces this empty default with the list passed in, which may be null;
         * getCount then reports zero items.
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
            // Called for indexes below getCount, so the list is non-null here.
            return appWaybillSpecificationsInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new cell is inflated on every call and the recycled view passed in is ignored.
            // Each cell shows the spec name with a trailing colon, so a spec named A reads "A:",
            // and then shows the freight directly followed by its unit.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_gridview, viewGroup, false);
            TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
            tv_unit.setText(appWaybillSpecificationsInfos.get(i).getNvc_specifications() + ":");
            tv_value.setText(appWaybillSpecificationsInfos.get(i).getD_freight() + appWaybillSpecificationsInfos.get(i).getNvc_freight_unit());

            return view;
        }
    }
}
