/*
 * Presents a non-cancelable privacy notice. The last part of the notice, from the opening 《 mark
 * to the end, is an underlined link that opens PrivacyActivity. Agreeing stores acceptance in
 * AppPrefs and dismisses the dialog. Exiting sends a home intent and leaves the dialog showing.
 * The content is inflated in onCreate with the context kept by BaseDasDialog.
 */
package cn.dalberex.qianhai.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.setting.PrivacyActivity;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

import util.AppPrefs;

/**
 * 隐私协议
 */
public class PrivacyDialog extends BaseDasDialog {

    public PrivacyDialog(Context context) {
        super(context);
        // Neither the back key nor outside taps close it, so only the agree button dismisses it.
        setCancelable(false);
    }

    private void onAgreeClick(View view) {
        AppPrefs.setPrivacyAccepted(true);
        dismiss();
    }


    private void onExitClick(View view) {
        // Launching the home screen moves the user away without storing acceptance or dismissing
        // the dialog.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        setContentView(root);
        TextView privacyView = root.findViewById(R.id.tv_privacy_content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String rawText = "本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读《隐私政策》";
        spannableString.append(rawText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link text takes the app's main color resource and is always underlined.
                ds.setColor(context.getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);
            }
        }, rawText.indexOf("《"), rawText.length(), 0);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyView.setText(spannableString, TextView.BufferType.SPANNABLE);
        root.findViewById(R.id.btn_registr_mine).setOnClickListener(view -> onAgreeClick(view));
        root.findViewById(R.id.tv_exit_app).setOnClickListener(view -> onExitClick(view));
    }
}
