/*
 * Callbacks a screen receives when a token refresh fails or succeeds.
 */
package cn.dalberex.qianhai.feature.welcome;

import mvp.BaseView2;

public interface RefreshTokenView extends BaseView2 {
    void onTokenRefreshFailed();
    void onTokenRefreshed();
}
