/*
 * Shows the document images of one waybill. The waybill id and a document type arrive as fragment
 * arguments, and the view requests the bill when it is created. The response fills one or two
 * ImageViews. Tapping an image opens NetImageTouchActivity with the list of image URLs and the
 * position of the tapped one.
 */
package com.solranex.ytntocc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.solranex.ytntocc.NetImageTouchActivity;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.x;

public class CheckDocumentsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView img_1;
    private ImageView img_2;

    public CheckDocumentsFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the Bundle rather than fields, so they survive when the framework
     * recreates the fragment; onCreate reads them back.
     */
    public static CheckDocumentsFragment newInstance(String param1, String param2) {
        CheckDocumentsFragment fragment = new CheckDocumentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null, and ViewBill then sends a null
        // waybillId.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_check_documents, container, false);
        // The views must be looked up before ViewBill runs, because its callback binds images into
        // img_1 and img_2.
        img_1 = (ImageView) view.findViewById(R.id.img_1);
        img_2 = (ImageView) view.findViewById(R.id.img_2);
        // Runs on each onCreateView, so every recreated view sends a fresh request.
        ViewBill();
        return view;
    }

    /**
     * Posts mParam1 as "waybillId". The callback chooses the one-image or two-image layout by
     * comparing mParam2 with the document type.
     */
    private void ViewBill() {
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillId", mParam1);
        Xutils.getInstance().post(BaseConstants.ViewBill, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                // Any status other than 1, or empty data, leaves both images blank and without
                // click handlers.
                if (IsSucess == 1 && !TextUtils.isEmpty(data)) {
                    // Only the "装运清单" type shows a single image. img_2 then stays empty and gets
                    // no listener.
                    if("装运清单".equals(mParam2))
                    {
                        String Url1 = JSON.parseObject(data).getString("nvc_waybillimg_1");
                        x.image().bind(img_1, Url1);
                        // A one-element list, so the viewer opens at index 0 with nothing to page
                        // to.
                        final ArrayList<String> pic_paths = new ArrayList();
                        pic_paths.add(Url1);
                        img_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(),NetImageTouchActivity.class).putStringArrayListExtra("pic_paths",pic_paths).putExtra("index",0));
                            }
                        });
                    }
                    else {
                        String Url1 = JSON.parseObject(data).getString("nvc_waybillimg_1");
                        String Url2 = JSON.parseObject(data).getString("nvc_waybillimg_2");
                        x.image().bind(img_1, Url1);
                        x.image().bind(img_2, Url2);
                        // Both URLs go into one list in order, so the index passed by each
                        // listener picks the start position. Tapping img_2 passes 1 and opens on
                        // Url2.
                        final ArrayList<String> pic_paths = new ArrayList();
                        pic_paths.add(Url1);
                        pic_paths.add(Url2);
                        img_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(),NetImageTouchActivity.class).putStringArrayListExtra("pic_paths",pic_paths).putExtra("index",0));
                            }
                        });
                        img_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(),NetImageTouchActivity.class) .putStringArrayListExtra("pic_paths",pic_paths).putExtra("index",1));
                            }
                        });
                    }

                }
            }
        });
    }

}
