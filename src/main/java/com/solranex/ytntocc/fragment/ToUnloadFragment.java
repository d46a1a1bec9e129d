/*
 * Shows the one waybill the current driver is waiting to unload, and uploads unload receipt photos
 * for it. UnloadVehicleList fetches the waybill when the view is created, on pull-to-refresh, and
 * when the EventBus string "装车成功" arrives. Tapping the row image opens a camera-or-gallery dialog.
 * A camera shot is saved to a timestamped file and then handed to XSelectAct, and the paths that
 * XSelectAct returns are posted by UnloadVehicle. The steps share state through fields: waybillId
 * comes from the last successful fetch, publication_type from the tapped row, and photoFile and
 * images from the picker.
 */
package com.solranex.ytntocc.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solranex.ytntocc.Entity.ToUnload;
import com.solranex.ytntocc.R;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.utils.CustomToast;
import com.solranex.ytntocc.utils.SelectDialog;
import com.solranex.ytntocc.utils.Timber;
import com.solranex.ytntocc.utils.Xutils;
import com.move.ximageSelector.imageView.XSelectAct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 待卸车
 */
public class ToUnloadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keys for the argument bundle that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyAdapter myAdapter;
    /**
     * Labels for the picture-source dialog; SelectPic compares the chosen item against the gallery
     * label by exact text, so both places must change together.
     */
    private List<String> selects=new ArrayList<>();
    /**
     * Backing list handed straight to the adapter; it holds at most one entry because the fetch
     * parses the response as a single object.
     */
    private List<ToUnload> toUnloads=new ArrayList<>();
    private ToUnload toUnload;
    /**
     * Identifier sent with the unload request; it stays null until a list fetch succeeds and is
     * overwritten by each later success.
     */
    private String waybillId;
    /**
     * File paths returned by XSelectAct, read by UnloadVehicle.
     */
    private ArrayList<String> images;
    /**
     * Camera output target, saved in onSaveInstanceState so onActivityResult can still find it if
     * the fragment is recreated while the camera is in front.
     */
    File photoFile;
    /**
     * Copied from the tapped row; 1 or 2 selects how UnloadVehicle maps images to upload fields,
     * and it is also forwarded to XSelectAct.
     */
    int publication_type;
    /**
     * Becomes true after the first successful unload; only then does a failed or empty fetch clear
     * the shown waybill.
     */
    private boolean isUnloadVehicle;

    public ToUnloadFragment() {
        // Required empty public constructor
    }

    public static ToUnloadFragment newInstance(String param1, String param2) {
        ToUnloadFragment fragment = new ToUnloadFragment();
        Bundle args = new Bundle();
        args.putString( ARG_PARAM1, param1);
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
        // Restores the pending camera file and type saved before recreation; without this a
        // returning camera result would see a null photoFile.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            publication_type = savedInstanceState.getInt("publication_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
        outState.putInt("publication_type", publication_type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_to_unload, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Cleared before adding so that recreating the view does not duplicate the two options.
        selects.clear();
        selects.add("拍照");
        selects.add("从手机相册选择");
        // The adapter shares the toUnloads list, so the clear and add calls in UnloadVehicleList
        // change what is displayed.
        myAdapter=new MyAdapter(toUnloads);
        myAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_hint, null));
        recyclerView.setAdapter(myAdapter);
        UnloadVehicleList();
        return view;
    }
    /**
     * Receives every String posted on the default EventBus; only the load-success text triggers a
     * reload, and the "卸车成功" string this fragment posts itself does not match.
     */
    @Subscribe
    public void receive(String s) {
        Timber.d("ToUnloadFragment_s:"+s);
        if ("装车成功".equals(s)) {
            UnloadVehicleList();
        }
    }
    //获得待卸车运单
    private void UnloadVehicleList() {
        HashMap<String, String> map=new HashMap<>();
        // The only parameter is the logged-in driver's id taken from BaseApplication.UserId.
        map.put("driverId", BaseApplication.UserId);
        Xutils.getInstance().post(swipeRefreshLayout, BaseConstants.UnloadVehicleList, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                // On success the data is parsed as one ToUnload that replaces the list, and
                // waybillId becomes its identifier as text, e.g. identifier 1234 gives "1234".
                if(IsSucess==1&&!TextUtils.isEmpty(data)){
                    toUnload = JSON.parseObject(data, ToUnload.class);
                    toUnloads.clear();
                    toUnloads.add(toUnload);
                    myAdapter.notifyDataChangedAfterLoadMore(false);
                    waybillId = toUnload.getI_ctw_identifier() + "";
                } else {
                    if (isUnloadVehicle) {
                        toUnloads.clear();
                        myAdapter.setNewData(toUnloads);
                    }
                }

            }
        });
    }
    class MyAdapter extends BaseQuickAdapter<ToUnload> {

        public MyAdapter(List<ToUnload> data) {
            super(R.layout.adapter_to_unload, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final ToUnload toUnload) {
            baseViewHolder.setText(R.id.tv_OrderNumber,toUnload.getNvc_order_number());
            baseViewHolder.setText(R.id.tv_Transport_plan_number,toUnload.getNvc_transport_plan_number());
            baseViewHolder.setText(R.id.tv_Bill_of_lading,toUnload.getNvc_lading_bill_number());
            baseViewHolder.setText(R.id.tv_GoodsName,toUnload.getNvc_commodity_name());
            baseViewHolder.setText(R.id.tv_Packaging,toUnload.getNvc_package());
            baseViewHolder.setText(R.id.tv_Origin,toUnload.getNvc_supply_originatingaddress());
            baseViewHolder.setText(R.id.tv_Destination,toUnload.getNvc_supply_destinationaddress());
            baseViewHolder.setText(R.id.tv_Waybill_number,toUnload.getNvc_waybill_number());
            baseViewHolder.setText(R.id.tv_Tare_weight,toUnload.getD_load_tare_weight());
            baseViewHolder.setText(R.id.tv_Rough_weight,toUnload.getD_load_cross_weight());
            baseViewHolder.setText(R.id.tv_Net_weight,toUnload.getD_load_net_weight());
            // Each row's image button starts the upload flow for that row.
            baseViewHolder.setOnClickListener(R.id.img_ToUnload, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored before the dialog opens because both the picker launch and
                    // UnloadVehicle read the field rather than the row.
                    publication_type = toUnload.getI_publication_type();
                    SelectPic();
                }
            });
        }
    }
    private void SelectPic() {
        final SelectDialog dialog=new SelectDialog(getContext(),selects,"上传装卸车单据");
        dialog.onSelect(new SelectDialog.ICallback() {
            @Override
            public void showchoosee(String item) {
                // Any item other than the exact gallery label is treated as the camera choice.
                if (item.equals("从手机相册选择")) {
                    startActivityForResult(new Intent(getActivity(), XSelectAct.class).putExtra("publication_type", publication_type), 1);
                } else {
                    // The file name is the current time in milliseconds, e.g. 1500000000000.jpg,
                    // inside the NTOCC directory on external storage.
                    long currentTimeMillis = System.currentTimeMillis();//获取系统时间
                    String fileName = currentTimeMillis + ".jpg";
                    photoFile = new File(Environment.getExternalStorageDirectory() + "/NTOCC/", fileName);
                    String path = Environment.getExternalStorageDirectory() + "/NTOCC/";
                    File f = new File(path);
                    // mkdir creates only the last directory level, and it is skipped when the
                    // directory already exists.
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to photoFile, which is
                    // why the request-2 result uses the field and not the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(intent, 2);
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Request code 1 is the XSelectAct picker and 2 is the camera; results that are not RESULT_OK
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(requestCode + "");
        Timber.d(resultCode + "");
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // XSelectAct returns the chosen paths under the "data" extra, and the upload
                // starts at once.
                images = data.getStringArrayListExtra("data");
                UnloadVehicle();
                Timber.d("size:" + images.size());
            }

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A media-scan broadcast for the new photo lets it show up in the gallery before the
            // picker receives its path.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(photoFile);
            intent.setData(uri);
            getActivity().sendBroadcast(intent);
            // 拍照后的图片交给选图页面处理
            startActivityForResult(new Intent(getActivity(), XSelectAct.class)
                    .putExtra("publication_type", publication_type)
                    .putExtra("path", photoFile.getPath()), 1);
        }
    }
    //卸车
    private void UnloadVehicle() {
        // Posts waybillId and the image files as multipart body parameters, with a progress dialog
        // shown until a callback ends it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("卸车中...");
        dialog.show();
        RequestParams p = new RequestParams(BaseConstants.UnloadVehicle);
        p.addBodyParameter("waybillId", waybillId);
        Timber.d("publication_type:" + publication_type);
        Timber.d("images.get(0):" + images.get(0));
        // Type 2 sends the first image as both unloadBill and loadBill. Type 1 sends the first as
        // unloadBill and the rest as loadBill, so three paths give unloadBill=path0 and
        // loadBill=path1,path2. Any other type sends only waybillId.
        if (publication_type == 2) {
            File f = new File(images.get(0));
            p.addBodyParameter("unloadBill", f);//卸车
            p.addBodyParameter("loadBill", f);
        } else if (publication_type == 1) {
            for (int i = 0; i < images.size(); i++) {
                if (i == 0) {
                    File f = new File(images.get(i));
                    p.addBodyParameter("unloadBill", f);//卸车
                } else {
                    File f = new File(images.get(i));
                    p.addBodyParameter("loadBill", f);
                }
            }
        }
        Timber.d(p.toString());
        x.http().request(HttpMethod.POST, p, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Timber.d(result);
                if (!TextUtils.isEmpty(result)) {
                    // IsSucess and message are read directly from the raw JSON body.
                    final int IsSucess = JSON.parseObject(result).getIntValue("IsSucess");
                    String message = JSON.parseObject(result).getString("message");
                    // On success the list is refetched, other EventBus subscribers are told
                    // "卸车成功", and the flag is set so an empty refetch clears the row.
                    if (IsSucess == 1) {
                        UnloadVehicleList();
                        CustomToast.showToast("卸车成功");
                        EventBus.getDefault().post("卸车成功");
                        isUnloadVehicle = true;
                    } else {
                        CustomToast.showToast(message);
                    }
                }
                // Every callback dismisses the dialog behind an isShowing check, so onSuccess
                // followed by onFinished does not dismiss it twice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A connection failure shows both a generic toast and the exception text.
                CustomToast.showToast("连接服务器失败");
                Toast.makeText(x.app(), ex.toString(), Toast.LENGTH_LONG).show();
                Timber.d(ex.toString());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh reload runs after a 10 ms delay through a Handler.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UnloadVehicleList();
            }
        }, 10);
    }
}
