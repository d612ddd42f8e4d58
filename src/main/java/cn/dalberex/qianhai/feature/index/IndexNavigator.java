/*
 * Routes home and menu entries to a screen. Every route first requires a login, and
 * worker-identity routes also need enterprise certification. Then an empty link sends a numeric
 * control code through a switch of known screens, while a non-empty link skips the code and opens
 * in DasWebViewActivity. The other public methods are shortcuts into openByType, and
 * showEnterpriseAuthDialog is shared with IndexFragment.
 */
package cn.dalberex.qianhai.feature.index;

import android.content.Context;
import android.text.TextUtils;

import app.api.UserSession;

import cn.dalberex.qianhai.R;

import cn.dalberex.qianhai.feature.bascontrol.ToiletActivity;
import cn.dalberex.qianhai.feature.card.MetroCardActivity;
import cn.dalberex.qianhai.feature.index.more.MoreFunctionActivity;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.meeting.MeetingActivity;
import cn.dalberex.qianhai.feature.mine.enterprise.EnterpriseActivity;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.ToastUtils;

public class IndexNavigator {

    /**
     * Shortcut with no mini program and all flags false; the tv_more tap in IndexFragment passes
     * code 999 this way.
     */
    public static void openPage(Context context, String code, String underlineLink) {
        openByType(context, code, underlineLink, "", "", false, false, false);
    }

    public static void openPageWithPath(Context context, String code, String underlineLink, String appletUserName, String pagePath) {
        openByType(context, code, underlineLink, appletUserName, pagePath, false, false, false);
    }

    /**
     * Checks run in this order: login, then the optional enterprise check, then link or code.
     */
    public static void openByType(Context context,
                                  String code,
                                  String underlineLink,
                                  String appletUserName,
                                  String pagePath,
                                  boolean isMajorControl,
                                  boolean isMeetingControl,
                                  boolean isWorkerIdentity) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        if (isWorkerIdentity) {
            if (!UserSession.getInstance().hasEnterprise()) {
                showEnterpriseAuthDialog(context);
                return;
            }
        }

        // controlCode stays 0 when a link is given, and 0 matches no case, so the link opens in
        // the web view; with no link, an empty or non-digit code ends here and toasts only for
        // meeting controls. For example code "536" with no link starts ToiletActivity, while the
        // same code with a link opens the link.
        int controlCode = 0;
        if (TextUtils.isEmpty(underlineLink)) {
            // 没有链接时按控件码跳转
            if (TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code)) {
                if (isMeetingControl) {
                    ToastUtils.show("暂不支持的类型");
                }
                return;
            }

            controlCode = Integer.parseInt(code);
        }

        switch (controlCode) {
            case 506:
                MeetingActivity.start(context);
                break;

            case 532:
                // 不做跳转
                break;

            case 536:
                ToiletActivity.start(context);
                break;

            case 2001:
                MetroCardActivity.start(context);
                break;

            case 999:
                MoreFunctionActivity.start(context);
                break;

            case 1000:
                // 微信小程序
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                // Without WeChat installed only a toast is shown.
                if (!wxapi.isWXAppInstalled()) {
                    ToastUtils.show(context.getString(R.string.vip_wechat_not_installed));
                    break;
                }
                // The mini program is named by appletUserName, path is left unset when pagePath is
                // empty, and the release type is requested.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = appletUserName;
                if (!TextUtils.isEmpty(pagePath)) {
                    req.path = pagePath;
                }
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxapi.sendReq(req);
                break;

            // Reached for any link, and also for a numeric code not listed above, in which case
            // underlineLink is empty.
            default:
                DasWebViewActivity.start(context, underlineLink, "");
                break;
        }
    }

    /**
     * Same as openPage, passing isManagerActivity as the isMajorControl flag.
     */
    public static void openPageWithFlag(Context context, String code, String underlineLink, boolean isManagerActivity) {
        openByType(context, code, underlineLink, "", "", isManagerActivity, false, false);
    }

    /**
     * Confirming opens EnterpriseActivity, while cancelling only closes the dialog.
     */
    public static void showEnterpriseAuthDialog(Context context) {
        DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.showWithWidth(0.9f);
        dialog.setContent("系统检查你尚未进行企业认证，请先认证企业");
        dialog.setTitle("提示");
        dialog.setCancelText("取消");
        dialog.setConfirmText("去认证");
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                dialog.cancel();
            }

            @Override
            public void onConfirm() {
                EnterpriseActivity.start(context);
            }
        });
    }
}
