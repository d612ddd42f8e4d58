// Stand-in for the Alipay SDK (not served): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Reaches no Alipay: every payment ends unpaid, as if the user cancelled (resultStatus 6001).
 * Only a test's own call to {@link #setResultStatus} sets another answer.
 */
public class PayTask {

    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next payments answer ("9000" paid, "6001" cancelled...). */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public String getVersion() {
        return "15.8.00";
    }

    /** Blocks like the SDK does, then answers with the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Answers at once with the set status, unlike the SDK, which opens Alipay's cashier and
        // waits for the user.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(sResultStatus) ? "" : "用户取消");
        return result;
    }

    /**
     * Takes a URL of Alipay's H5 cashier (host *.alipay.com) and answers through the callback on
     * another thread; a paid order returns the order's return_url, an unpaid one no URL.
     */
    public boolean payInterceptorWithUrl(String url, boolean showPayLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || !uri.getHost().endsWith("alipay.com")) {
            return false;
        }
        String status = sResultStatus;
        String returnUrl = "9000".equals(status) ? uri.getQueryParameter("return_url") : "";
        new Thread(() -> callback.onPayResult(new H5PayResultModel(status, returnUrl))).start();
        return true;
    }
}
