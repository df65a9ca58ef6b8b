/*
 * Stateless static helpers over an IapClient. Each builds one request object and hands the
 * returned Task to forward, which relays success to onSuccess and failure to onFail. Calls return
 * at once, and the callback fires when the Task completes. consumeOwnedPurchase takes no caller
 * callback and only logs its outcome.
 */
package com.garrino.game.mypay.util;

import android.app.Activity;

import com.garrino.game.mypay.Debug;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

/**
 * Builds the IAP requests and hands each Task's outcome to the callback.
 */
public class IapRequestHelper {
    /**
     * productId and priceType are passed to the request unchanged.
     */
    public static void createPurchaseIntent(IapClient mClient, String productId, int priceType, IapApiCallback<PurchaseIntentResult> callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        forward(mClient.createPurchaseIntent(req), callback);
    }

    /**
     * Opens the screen that resolves the status, answering to onActivityResult with reqCode.
     */
    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        // Without a resolution there is no screen to open, so apart from the log nothing happens
        // and no onActivityResult comes for reqCode.
        if (!status.hasResolution()) {
            Debug.print("status has no resolution");
            return;
        }
        status.startResolutionForResult(activity, reqCode);
    }

    /**
     * continuationToken is passed through unchanged; a caller pages by handing in the token from a
     * previous OwnedPurchasesResult.
     */
    public static void obtainOwnedPurchases(IapClient mClient, int priceType, String continuationToken, IapApiCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        req.setContinuationToken(continuationToken);
        forward(mClient.obtainOwnedPurchases(req), callback);
    }

    /**
     * Fire and forget: the caller is never told whether the consume worked.
     */
    public static void consumeOwnedPurchase(IapClient mClient, String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        forward(mClient.consumeOwnedPurchase(req), new IapApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Debug.print("consumeOwnedPurchase success");
            }

            @Override
            public void onFail(Exception e) {
                Debug.print("consumeOwnedPurchase fail: " + e.getMessage());
            }
        });
    }

    /**
     * Both listeners go on the same Task, so exactly one of onSuccess or onFail runs when it
     * completes; callback must not be null.
     */
    private static <T> void forward(Task<T> task, final IapApiCallback<T> callback) {
        task.addOnSuccessListener(new OnSuccessListener<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }
}
