/*
 * Full-screen image viewer: the intent supplies a list of image URLs under "pic_paths" and a
 * starting page under "index", which defaults to 0. A ViewPager adapter creates one zoomable
 * PhotoView per page and loads its image through xUtils. The adapter also updates a
 * "current/total" counter as the page changes, and tapping any photo closes the activity.
 */
package com.solranex.ytntocc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.utils.MyViewPager;

import java.util.ArrayList;

import org.xutils.x;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NetImageTouchActivity extends Activity {
    private MyViewPager viewPager;
    private ArrayList<String> paths;
    private TextView Text_position;
    private int m_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        BaseApplication.instance.addActivity(this);
        setContentView(R.layout.activity_image_touch);
        Text_position = (TextView) findViewById(R.id.position);
        paths = getIntent().getStringArrayListExtra("pic_paths");
        m_index = getIntent().getIntExtra("index", 0);
        viewPager = (MyViewPager) findViewById(R.id.photo);
        Photo po = new Photo(NetImageTouchActivity.this, paths);
        viewPager.setAdapter(po);
        viewPager.setCurrentItem(m_index);
    }
    /**
     * The PhotoView itself serves as the page key: instantiateItem returns it, isViewFromObject
     * compares by identity, and destroyItem removes that same view from the container.
     */
    class Photo extends PagerAdapter{
        private Context mContext;
        private ArrayList<String> paths;
        @Override
        public int getCount() {
            return paths == null?0: paths.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
        public Photo(Context context, ArrayList<String> list) {
            mContext = context;
            paths = list;
            for(String path:list){

                Log.d("图片地址", String.valueOf(path));
            }

        }
        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            // Runs when the pager settles on a page; position is zero-based, so the third of five
            // images shows "3/5".
            super.setPrimaryItem(container, position, object);
            if(paths!=null){
                Text_position.setText((position + 1) + "/" + paths.size());
            }
        }

        @Override
        public PhotoView instantiateItem(ViewGroup container, int position) {
            final PhotoView photoview = new PhotoView(NetImageTouchActivity.this);
            container.addView(photoview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Any single tap on the image finishes the viewer; there is no separate close control.
            photoview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();

                }
            });
            // Binds the URL at this position to the view through xUtils' image loader; the view is
            // returned at once and does not wait for the image to arrive.
            x.image().bind(photoview,paths.get(position));
            return photoview;
        }
    }
}
