package cn.dalberex.qianhai.feature.video;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.model.fms.FMSFilePreviewBean;
import cn.dalberex.qianhai.view.CustomToolbar;

import bus.EventBus;

/**
 * 播放视频；可删除时，删除把 extras 交回网页
 */
public class VideoPlayActivity extends BaseActivity {

    private CustomToolbar mToolbar;
    private VideoView mVideoView;
    private String videoPath;
    private String extras;
    private boolean showDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        videoPath = getIntent().getStringExtra("videoPath");
        extras = getIntent().getStringExtra("extras");
        showDelete = getIntent().getBooleanExtra("is_show_delete", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = findViewById(R.id.toolbar);
        mVideoView = findViewById(R.id.video_view);
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("视频");
        if (showDelete) {
            mToolbar.setRightIvResource(R.mipmap.icon_delete);
            mToolbar.getIvRight().setOnClickListener(this::sendDelete);
        }
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
    }

    private void sendDelete(View v) {
        FMSFilePreviewBean fmsFilePreviewBean = new FMSFilePreviewBean();
        fmsFilePreviewBean.setTriggerParam(extras);
        EventBus.getDefault().post(fmsFilePreviewBean);
        finish();
    }
}
