/*
 * Shows a list of media items as a swipeable full-screen image pager, using a title, the list and
 * a delete flag taken from the launching intent. The static start method packs those three extras,
 * initFields unpacks them, initData adds the toolbar icon when the flag is set, and initAll builds
 * the pager and its page listener. The listener updates currentPosition, and the icon's handler
 * reads it so that it acts on the page being viewed. Tapping an image closes the screen; the icon
 * posts an event for the viewed item and then also closes it.
 */
package cn.dalberex.qianhai.feature.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.model.MediaPreviewBean;
import cn.dalberex.qianhai.model.fms.FMSFilePreviewBean;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.io.Serializable;
import java.util.List;

import bus.EventBus;

import util.ImageLoader;

/**
 * 查看大图
 */
public class PhotoViewPageActivity extends BaseActivity {
    
    private String title;
    
    /**
     * Null or empty when the intent carried no usable list; initAll then leaves the pager without
     * an adapter.
     */
    private List<MediaPreviewBean> mediaList;
    
    private boolean showDelete;
    
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.view_pager)
    PreviewViewPager viewPager;
    
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Zero-based index of the visible page; stays 0 until the user swipes, which matches the first
     * page the pager shows.
     */
    private int currentPosition;
    
    /**
     * The list is cast to Serializable, so the concrete list passed in must be serializable for
     * the extra to be written; a null or empty title makes the pager show a "position/total" title
     * instead.
     */
    public static void start(Context context, String title, List<MediaPreviewBean> mediaList, boolean showDelete) {
        Intent startIntent = new Intent(context, PhotoViewPageActivity.class);
        startIntent.putExtra("title", title);
        startIntent.putExtra("media_list", (Serializable)mediaList);
        startIntent.putExtra("show_delete", showDelete);
        context.startActivity(startIntent);
    }
    
    @Override
    protected void initData() {
        super.initData();
        // Relies on initFields having already read showDelete from the intent.
        if (showDelete) {
            mToolbar.setRightIvResource(R.mipmap.icon_delete);
            mToolbar.getIvRight().setOnClickListener(this::sendCurrentMedia);
        }
    }
    
    private void sendCurrentMedia(View v) {
        // The size check keeps the index in range; with a null or too-short list the click does
        // nothing and the screen stays open.
        if (mediaList != null && mediaList.size() > currentPosition) {
            MediaPreviewBean mediaPreviewBean = mediaList.get(currentPosition);
            FMSFilePreviewBean fmsFilePreviewBean = new FMSFilePreviewBean();
            // Only the item's extras reach subscribers, carried as the trigger parameter of the
            // posted event.
            fmsFilePreviewBean.setTriggerParam(mediaPreviewBean.getExtras());
            EventBus.getDefault().post(fmsFilePreviewBean);
            finish();
        }
    }
    
    @Override
    protected void initAll() {
        super.initAll();
        // Returning here leaves the toolbar title and pager untouched, so an empty list shows a
        // blank screen.
        if (mediaList == null || mediaList.size() <= 0) {
            return;
        }
        //标题
        mToolbar.setTitle(TextUtils.isEmpty(title) ? "1/" + mediaList.size() : title);
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //ignore
            }
            
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                //标题
                mToolbar.setTitle(TextUtils.isEmpty(title) ? ((position + 1) + "/" + mediaList.size()) : title);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                //ignore
            }
        });
    }
    
    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        title = getIntent().getStringExtra("title");
        //noinspection unchecked
        mediaList = (List<MediaPreviewBean>)getIntent().getSerializableExtra("media_list");
        //显示删除
        showDelete = getIntent().getBooleanExtra("show_delete", false);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerAdapter = null;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view_page;
    }
    
    /**
     * Creates one PhotoView per page on demand and uses that view itself as the page key, so
     * isViewFromObject is a plain identity check and destroyItem can remove the key directly.
     */
    class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        
        @Override
        public int getCount() {
            // Only reached after initAll has confirmed the list is non-null and non-empty.
            return mediaList.size();
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            //加载预览图
            ImageLoader.load(photoView, mediaList.get(position).getFilePath(), R.mipmap.icon_placeholder);
            photoView.setOnClickListener(this::onPhotoClick);
            // The view must be added to the container here; the pager only keeps the returned key.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
        
        private void onPhotoClick(View v) {
            finish();
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }
    
}
