/*
 * Shows the details of one published goods listing. newInstance stores param1, onCreate reads it
 * back as mParam1, and GettSupplyTradeDetail sends it as stId, so the fragment must be created
 * through newInstance with that id. onCreateView binds all twelve text views before it starts the
 * request, because the response callback writes straight into them.
 */
package com.solranex.ytntocc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.Casting;
import com.solranex.ytntocc.utils.Xutils;

import java.util.HashMap;

public class GoodsDetailsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is the listing id sent to the server as stId.
     */
    private String mParam1;
    private String mParam2;

    private TextView tv_GoodsName;
    private TextView tv_GoodsCategory;
    private TextView tv_GoodsType;
    private TextView tv_GoodsWeight_volume;
    private TextView tv_TypeTransportation;
    private TextView tv_Origin;
    private TextView tv_Destination;
    private TextView tv_ModelsFor;
    private TextView tv_CommanderFor;
    private TextView tv_Send_time;
    private TextView tv_ExpectFreight;
    private TextView tv_Deadline;

    public GoodsDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the argument Bundle so they survive the system recreating the fragment
     * through the empty constructor.
     */
    public static GoodsDetailsFragment newInstance(String param1, String param2) {
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_details, container, false);
        // The views must be bound before GettSupplyTradeDetail runs, because its callback sets
        // their text directly.
        tv_GoodsName = (TextView) view.findViewById(R.id.tv_GoodsName);
        tv_GoodsCategory = (TextView) view.findViewById(R.id.tv_GoodsCategory);
        tv_GoodsType = (TextView) view.findViewById(R.id.tv_GoodsType);
        tv_GoodsWeight_volume = (TextView) view.findViewById(R.id.tv_GoodsWeight_volume);
        tv_TypeTransportation = (TextView) view.findViewById(R.id.tv_TypeTransportation);
        tv_Origin = (TextView) view.findViewById(R.id.tv_Origin);
        tv_Destination = (TextView) view.findViewById(R.id.tv_Destination);
        tv_ModelsFor = (TextView) view.findViewById(R.id.tv_ModelsFor);
        tv_CommanderFor = (TextView) view.findViewById(R.id.tv_CommanderFor);
        tv_Send_time = (TextView) view.findViewById(R.id.tv_Send_time);
        tv_ExpectFreight = (TextView) view.findViewById(R.id.tv_ExpectFreight);
        tv_Deadline = (TextView) view.findViewById(R.id.tv_Deadline);
        /**
         * 功能描述：查看发布货物详情
         */
        GettSupplyTradeDetail();
        return view;
    }

    /**
     * Posts stId through the Xutils post overload that takes no refresh view. When IsSucess is 1
     * and data is non-empty, it parses data as one JSON object and copies its fields into the
     * views. Any other reply leaves the views as the layout inflated them.
     */
    private void GettSupplyTradeDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("stId", mParam1);

        Xutils.getInstance().post(BaseConstants.GettSupplyTradeDetail, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                if (IsSucess == 1 && !TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    tv_GoodsName.setText(jsonObject.getString("nvc_commodity_name"));
                    tv_GoodsCategory.setText(jsonObject.getString("nvc_goods_category"));
                    tv_GoodsType.setText(jsonObject.getString("nvc_goods_type"));
                    // Appends to the weight or volume number the unit text that Casting.getUnit
                    // returns for the i_wvu_identifier code. getIntValue passes 0 when that key is
                    // absent.
                    tv_GoodsWeight_volume.setText(jsonObject.getString("nvc_weight_volume")+ Casting.getUnit(jsonObject.getIntValue("i_wvu_identifier")));
                    tv_TypeTransportation.setText(jsonObject.getString("nvc_transport_type"));
                    // Province, city and county are joined with no separator, so parts A, B and C
                    // show as ABC; the destination line below is built the same way.
                    tv_Origin.setText(jsonObject.getString("originProvince")+jsonObject.getString("originCity")+jsonObject.getString("originCounty"));
                    tv_Destination.setText(jsonObject.getString("destinationProvince")+jsonObject.getString("destinationCity")+jsonObject.getString("destinationCounty"));
                    tv_ModelsFor.setText(jsonObject.getString("nvc_car_model"));
                    tv_CommanderFor.setText(jsonObject.getString("nvc_car_long"));
                    tv_Send_time.setText(jsonObject.getString("nvc_send_time"));
                    tv_ExpectFreight.setText(jsonObject.getString("ExpectAccount"));
                    tv_Deadline.setText(jsonObject.getString("nvc_end_time"));
                }
            }
        });
    }
}
