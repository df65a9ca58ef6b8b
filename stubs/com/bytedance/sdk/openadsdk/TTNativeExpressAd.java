/* Stand-in for MyTt's ad network express ad: a blank ad (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

public class TTNativeExpressAd {
    private String codeId;

    TTNativeExpressAd(String codeId) {
        this.codeId = codeId;
    }

    public void showInteractionExpressAd(Activity activity) {
        if (codeId != null) {
            activity.startActivity(new Intent(TTAdSdk.ACTION_SHOW_AD).putExtra(TTAdSdk.EXTRA_CODE_ID, codeId));
        }
    }

    public void destroy() {
        codeId = null;
    }
}
