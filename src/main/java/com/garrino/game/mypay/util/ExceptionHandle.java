/*
 * Sorts a pay-flow exception by class: the caller branches on HMS status codes, and the rest are
 * handled here.
 */
package com.garrino.game.mypay.util;

import android.app.Activity;
import android.widget.Toast;

import com.garrino.game.mypay.Debug;
import com.huawei.hms.common.ApiException;

public class ExceptionHandle {
    /**
     * An HMS error gives its status code for the caller to act on; any other error is shown to
     * the user here, and 0 says it has been dealt with.
     */
    public static int handle(Activity activity, Exception e) {
        if (e instanceof ApiException) {
            int statusCode = ((ApiException) e).getStatusCode();
            Debug.print("returnCode: " + statusCode);
            return statusCode;
        }
        // Every exception that is not an ApiException, a null one included, takes this branch and
        // shows the toast.
        Debug.print("external error: " + e);
        Toast.makeText(activity, "支付出错，请稍后再试", Toast.LENGTH_SHORT).show();
        return 0;
    }
}
