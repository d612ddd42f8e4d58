/*
 * Builds one onboarding page whose image and two text lines depend on a page number. newInstance()
 * stores the number in the arguments, readArguments() copies it into pageType, and
 * initPageContent() picks the content. Values 0, 1 and 2 get their own content, and any other
 * value, including 3, gets the fourth.
 */
package cn.dalberex.qianhai.feature.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.MediumBoldTextView;

import base.BaseFragment;

public class GuideFragment extends BaseFragment {



    @BindView(R.id.iv_guide)
    ImageView mIvGuide;

    @BindView(R.id.tv_guide1)
    MediumBoldTextView mTvGuide1;

    @BindView(R.id.tv_guide2)
    MediumBoldTextView mTvGuide2;
    /**
     * Stays 0, and so shows the first page's content, until readArguments() finds arguments.
     */
    private int pageType;

    public static GuideFragment newInstance(int pageType) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type",pageType);
        guideFragment.setArguments(bundle);
        return  guideFragment;
    }

    @Override
    protected void initPageContent(View view) {
        super.initPageContent(view);
        if(pageType==0){
            mIvGuide.setImageResource(R.mipmap.guide_1);
            mTvGuide1.setText("界面");
            mTvGuide2.setText("风格 全新设计");
        }else if(pageType == 1){
            mIvGuide.setImageResource(R.mipmap.guide_2);
            mTvGuide1.setText("楼控");
            mTvGuide2.setText("功能   全面升级");
        }else if(pageType == 2){
            mIvGuide.setImageResource(R.mipmap.guide_3);
            mTvGuide1.setText("预约");
            mTvGuide2.setText("功能 再度优化");
        }else {
            mIvGuide.setImageResource(R.mipmap.guide_4);
            mTvGuide1.setText("消息");
            mTvGuide2.setText("推送 随时即时");
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Reads through getArguments() rather than the parameter; without arguments, pageType is
        // left unchanged.
        if (getArguments() != null) {
            pageType = getArguments().getInt("page_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }
}
