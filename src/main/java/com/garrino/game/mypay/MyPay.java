/*
 * Connects the game to HMS sign-in, player-event, in-app purchase and update services, and applies
 * login, real-name and age rules before play and payment. Construction may run init, which signs
 * in silently or through a sign-in screen, then getCurrentPlayer stores playerId, reports a game
 * start and starts a 15-minute heartbeat. Each heartbeat runs gamePlayExtra, which refreshes the
 * shared user flags and pushes data to a new MyPlayFab. Purchases go from startPay to the payment
 * screen, come back through onActivityResult with code 1002 and end in deliverProduct. The host
 * Activity must forward its lifecycle calls and onActivityResult here, or sign-in, payment results
 * and start/end events are lost.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.garrino.game.base.AbandonType;
import com.garrino.game.base.MyConsts;
import com.garrino.game.base.MyPayBase;
import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.MyPlayFab;
import com.garrino.game.base.User;
import com.garrino.game.base.abandon.AbandonDialog;
import com.garrino.game.base.util.Prefs;
import com.garrino.game.base.util.TimeUtil;
import com.garrino.game.mypay.util.CipherUtil;
import com.garrino.game.mypay.util.DeliveryUtils;
import com.garrino.game.mypay.util.ExceptionHandle;
import com.garrino.game.mypay.util.IapApiCallback;
import com.garrino.game.mypay.util.IapRequestHelper;
import com.garrino.game.mypay.util.SignInCenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one Activity's session state: sign-in identity in playerId and user, the event session in
 * sessionId, and the price table. Protection dialogs report back through okCallback, and MyPlayFab
 * reports rank changes back through onPlayFabUpdateRank.
 */
public class MyPay extends MyPayBase implements AbandonDialog.ProtocalDialogCallback , MyPlayFab.UpdateInterface{

    /**
     * Request code for the sign-in Activity; onActivityResult uses it to send the result to
     * handleSignInResult.
     */
    private final static int SIGN_IN_INTENT = 3000;

    /**
     * Heartbeat period in milliseconds: 15 * 60 * 1000 = 900000, used as both the first delay and
     * the repeat interval of heartbeatTimer.
     */
    private final static int HEARTBEAT_TIME = 15 * 60 * 1000; //15分钟

    private IapClient mClient;
    /**
     * Maps product id to its price as an integer string, filled by setPayInfos and read by
     * getPrice for the minor's payment caps and the cost total.
     */
    private Map<String, String> prices;

    /**
     * Created only in init; getCurrentPlayer and gamePlayExtra fill it. canPlayGame, the dialogs
     * and startPay read its flags, so an empty userId counts as not signed in.
     */
    private User user;

    private Activity context;
    /**
     * Same object as this, kept so anonymous Runnables and listeners can pass the outer instance
     * as a callback.
     */
    private MyPay me;
    private MyPayListener listener;
    private String market;

    /**
     * Empty until getCurrentPlayer succeeds; gameBegin, gameEnd, gamePlayExtra and savePlayerInfo
     * return early while it is empty.
     */
    private String playerId = "";
    /**
     * Transaction id returned by the GAMEBEGIN event. gameEnd needs it to close the same session,
     * and gamePlayExtra sends it when asking for extra player info.
     */
    private String sessionId = null;

    private boolean hasInit = false;
    /**
     * Guards isChildTime so that method shows the night-time dialog at most once per instance.
     */
    private boolean hasShowAbandonDialog = false;
    /**
     * Guards isLogin so that method shows the not-logged-in dialog at most once per instance.
     */
    private boolean hasShowLoginAbandonDialog = false;


    /**
     * Persists the "init already called" flag across instances and the running total of paid
     * amounts used for the minor's cumulative cap.
     */
    private Prefs prefs = null;

    /**
     * Created in getCurrentPlayer on the thread that runs its success callback; the heartbeat
     * Timer posts through it so gamePlayExtra runs on that thread, not on the Timer thread.
     */
    private Handler handler;

    /**
     * One repeating timer per successful player fetch, giving one heartbeat message every
     * HEARTBEAT_TIME.
     */
    private Timer heartbeatTimer;

    private long start = System.currentTimeMillis();

    /**
     * Null until the first gamePlayExtra success, so calls made before then (submitScore, payment
     * reports) are skipped by the null checks.
     */
    private MyPlayFab myPlayFab = null;


    /**
     * Only setup work here: init is skipped when the persisted flag says init was already called.
     * The flag is cleared by onPause, onStop, onDestroy and the heartbeat handler. When init is
     * skipped, user and mClient are not assigned, because init is the only place that sets them.
     */
    public MyPay(Activity context, MyPayListener listener, String market) {
        this.context = context;
        this.listener = listener;
        this.market = market;
        this.me = this;

        prefs = new Prefs(context);

        Debug.print("是否已经调用过Init方法: " + prefs.getHasCallInit());

        // 如果上次没有标记调用过 init，则重新初始化 hmscore
        if(!prefs.getHasCallInit() && !hasInit){
            Debug.print("hmscore 还没有初始化，需要重新初始化");
            init();
        }
    }

    @Override
    public boolean canPlayGame() {


        //如果未登录，弹出对话框，提醒登录
        if(TextUtils.isEmpty(playerId) || user == null || TextUtils.isEmpty(user.userId) || user.userId.equals("") || user.userId == null){
            showAbandonDialog(AbandonType.NOT_LOGINED);
            return false;
        }

        //如果未实名，弹出对话框，挽留
        if(user != null && !user.isRealName ){
            showAbandonDialog(AbandonType.NOT_REAL_NAME);
            return false;
        }

        //如果未成年，且在晚上10-8点，弹出对话框，使用提醒
        if(user != null && !user.isAdult && TimeUtil.isAfter22And8()){
            showAbandonDialog(AbandonType.CHILD_TIME);
            return false;
        }


        return true;
    }

    @Override
    public void timeOut() {
        // Acts only for a signed-in minor; adults and players without a userId get no dialog. The
        // dialog is posted to the UI thread because this may be called from another thread.
        Debug.print("游戏已超时，弹出对话框，下线处理,针对未成年人 : " + (user == null ? null : user.isAdult));
        //如果是未成年人，弹出对话框，并挽留
        if(user != null && !TextUtils.isEmpty(user.userId) && !user.isAdult){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAbandonDialog(AbandonType.TIME_OUT);
                }
            });
        }

    }

    @Override
    public void isChildTime() {
        // The dialog needs all of these: a signed-in minor, the current time inside the night
        // window checked by TimeUtil, and no earlier dialog from this method.
        Debug.print("isChildTime");
        //如果是未成年人，弹出对话框，不让玩
        if(user != null && !TextUtils.isEmpty(user.userId) && !user.isAdult && TimeUtil.isAfter22And8() && !hasShowAbandonDialog ){
                showAbandonDialog(AbandonType.CHILD_TIME);
                hasShowAbandonDialog = true;
        }


    }

    /**
     * Fires only when user exists but has no userId yet, which is the state between init and the
     * end of gamePlayExtra.
     */
    private void isLogin() {
        Debug.print("调用 isLogin");
        //如果未登录，则弹出对话框，提醒登录
        if(user != null && TextUtils.isEmpty(user.userId) && !hasShowLoginAbandonDialog ){
            showAbandonDialog(AbandonType.NOT_LOGINED);
            hasShowLoginAbandonDialog = true;

        }
    }

    /**
     * Builds the dialog inside runOnUiThread because Android views must be created on the main
     * thread. Passing me routes the dialog's buttons to okCallback and cancelCallback with the
     * same type.
     */
    private void showAbandonDialog(int type) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbandonDialog abandonDialog = new AbandonDialog(context,"",type);
                abandonDialog.setCallback(me);
                abandonDialog.show();
            }
        });

        return;
    }


    @Override
    public void login(int i) {
        Debug.print("login 111");
        HuaweiIdAuthParams authParams = getHuaweiIdParams();
        //静默登录
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(context,authParams).silentSignIn();
        //监听登录结果
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                //获取成功
                Debug.print("signIn success");
                Debug.print("display:" + authHuaweiId.getDisplayName());
                SignInCenter.get().updateAuthHuaweiId(authHuaweiId);
                //获取用户账号
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Debug.print("signIn failed:" + ((ApiException) e).getStatusCode());
                    Debug.print("start getSignInIntent");
                    //静默登录失败，弹出界面提示用户登录华为帐号
                    signInNewWay();
                }
            }
        });
    }

    /**
     * Silent and interactive sign-in both use these game auth parameters, so they request the same
     * scopes.
     */
    private HuaweiIdAuthParams getHuaweiIdParams(){
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }


    @Override
    public void onResume() {
        Debug.print("&&& onResume : hasInit: " + hasInit);

        //弹出悬浮窗
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFloatWindowNewWay();
            }
        });
    }

    @Override
    public void onPause() {


        Debug.print("&&& onPause");
        //隐藏悬浮窗
        hideFloatWindowNewWay();
        prefs.setHasCallInit(false);

    }


    @Override
    public void onStart() {
        Debug.print("&&& onStart");
        gameBegin();
    }

    @Override
    public void onStop() {

        Debug.print("&&& onStop");

        prefs.setHasCallInit(false);

        gameEnd();
    }



    @Override
    public void onRestart() {
        Debug.print("&&& onRestart");
    }

    @Override
    public void onDestroy() {

        Debug.print("&&& onDestroy");
        prefs.setHasCallInit(false);

        exit();

    }



    /**
     * finish closes the Activity and System.exit(0) then ends the process, so code after this call
     * does not run.
     */
    private void exit() {
        context.finish();
        System.exit(0);
    }


    @Override
    public void submitScore(int score){
        if(myPlayFab != null)
            myPlayFab.submitScore(score);
    }


    @Override
    public void onPlayFabUpdateRank(int rank) {
        listener.onUpdateRank(rank);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (SIGN_IN_INTENT == requestCode) {
            Debug.print("onActivityResult 处理登录");
            handleSignInResult(data);
        } else if (requestCode == 1002) { // 支付界面的请求码
            Debug.print("onActivityResult 处理支付");
            if (data == null) {
                Debug.print("data is null");
                return;
            }
            // The purchase data and signature from this result are checked again in deliverProduct
            // before anything is granted.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(context).parsePurchaseResultInfoFromIntent(data);
            Debug.print("purchaseIntentResult code : " +
                    purchaseResultInfo.getReturnCode() + "   ; msg : " +
                    purchaseResultInfo.getErrMsg());
            switch (purchaseResultInfo.getReturnCode()) {
                case 60000: // 订单取消
                    Debug.print("订单已被取消");
                    listener.onPayFailed(60000,"订单被取消");
                    break;
                case -1: // 订单失败
                    listener.onPayFailed(60000,"订单失败");
                    queryPurchases(null);
                    break;
                case 60051: // check if there exists undelivered products.
                    queryPurchases(null);
                    break;
                case 0: // 支付成功
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                    break;
                default:
                    break;
            }
        } else {
            Debug.print("unknown requestCode in onActivityResult");
        }
    }


    /**
     * 设置支付信息
     * @param ids 支付id
     * @param price 支付金额，整数
     */
    public void setPayInfos(String[] ids,String[] price,String[] prices,String[] prices2){
        this.prices = new HashMap<>();
        for(int i=0;i<ids.length;i++)
            this.prices.put(ids[i],price[i]);
    }

    /**
     * The product id must have been registered by setPayInfos with an integer string; the value is
     * read as whole currency units and compared against the caps in startPay.
     */
    private int getPrice(String productId){
        return Integer.parseInt(prices.get(productId));
    }

    @Override
    public void startPay(final String productId) {
        Debug.print("开始支付: " + productId);

        //如果是未成年，单次支付不能超过50
        if(user != null && !user.isAdult) {

            int amount = getPrice(productId);
            Debug.print("当前支付价格为: " + amount);

            if (amount >= 50) {
                showAbandonDialog(3);
                return;
            }

            //如果是未成年，累计支付不能超过200
            if (prefs.getCostTotal() >= 200) {
                showAbandonDialog(4);
                return;
            }
        }


        // The third argument of createPurchaseIntent is chosen by a substring test on the id:
        // "hero_pack" gives 1, "gold_100" gives 0.
        boolean isHeroProduct = false;
        if(productId.contains("hero")){
            isHeroProduct = true;
        }


        IapRequestHelper.createPurchaseIntent(mClient, productId, isHeroProduct ? 1 : 0 ,new IapApiCallback<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                if (result == null) {
                    Debug.print("result is null");
                    return;
                }
                Status status = result.getStatus();
                if (status == null) {
                    Debug.print("status is null");
                    return;
                }
                // Reports the start of payment before the payment screen opens; the order is
                // reported later from deliverProduct.
                if(myPlayFab != null)
                    myPlayFab.startPay(productId);

                // you should pull up the page to complete the payment process.
                IapRequestHelper.startResolutionForResult(context, status, 1002);
            }
            @Override
            public void onFail(Exception e) {
                // A return code of 0 from ExceptionHandle ends handling here; only 60051 leads to
                // a purchase query.
                int returnCode = ExceptionHandle.handle(context, e);
                if(returnCode == 0) return;
                Debug.print("createPurchaseIntent, returnCode: " + returnCode);
                // 60051 : have bought
                if (returnCode == 60051) {
                    // check if the products has been delivered.
                    queryPurchases(null);
                }
            }
        });
    }

    /**
     * Fetches owned purchases of type 0, one page per call, and passes each item to
     * deliverProduct. A non-empty continuation token starts the next page by calling this method
     * again, so the recursion ends on the last page. Data and signature lists are matched by
     * index.
     */
    private void queryPurchases(String continuationToken) {
        IapRequestHelper.obtainOwnedPurchases(mClient, 0, continuationToken, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result == null) {
                    Debug.print("obtainOwnedPurchases result is null");
                    return;
                }
                Debug.print("obtainOwnedPurchases, success");
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> signatureList = result.getInAppSignature();
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        String inAppPurchaseData = inAppPurchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        deliverProduct(inAppPurchaseData, signature);
                    }
                }

                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    queryPurchases(result.getContinuationToken());
                }
            }

            @Override
            public void onFail(Exception e) {
                Debug.print("obtainOwnedPurchases, type=0, " + e.getMessage());
                ExceptionHandle.handle(context, e);
            }
        });
    }

    /**
     * Grants a product only if the signature check passes and the purchase state is 0.
     * DeliveryUtils tracks each purchaseToken, so a token already delivered is only consumed, not
     * granted again. This makes repeated calls from queryPurchases and onActivityResult harmless.
     * A failed grant is not consumed, so a later queryPurchases returns the item again. A bad
     * signature or unreadable JSON is only logged, and no listener callback is made.
     */
    private void deliverProduct(String inAppPurchaseData, String signature) {
        if (CipherUtil.doCheck(inAppPurchaseData, signature, CipherUtil.getPublicKey())) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                // 判断是否购买成功
                if (purchaseState != 0) {
                    return; // the payment is fail.
                }
                String purchaseToken = inAppPurchaseDataBean.getPurchaseToken(); // get the purchaseToken of the product.


                // The order is reported before delivery is attempted, and confirmPurchase follows
                // only after a successful grant.
                if(myPlayFab != null)
                    myPlayFab.payForPurchase(market, inAppPurchaseDataBean.getOrderID());

                String thisProductId = inAppPurchaseDataBean.getProductId();
                boolean isDelivered = DeliveryUtils.isDelivered(context, purchaseToken);

                if (isDelivered) {
                    Debug.print(thisProductId + " has been delivered");
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                } else if (DeliveryUtils.deliverProduct(context, thisProductId, purchaseToken)) {  // 进行商品发货
                    Debug.print(thisProductId + " delivery success");
                    listener.onPaySuccess(thisProductId);
                    // The price is added to the stored total that startPay checks for minors; a 30
                    // item delivered twice from separate tokens adds 60.
                    int amount = getPrice(thisProductId);
                    prefs.addCost(amount);

                    if(myPlayFab != null)
                        myPlayFab.confirmPurchase(inAppPurchaseDataBean.getOrderID());


                    // consume the delivered product.
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                } else {
                    Debug.print(thisProductId + " delivery fail");
                    listener.onPayFailed(-1,"支付失败");
                }
            } catch (JSONException e) {
                Debug.print("delivery:" + e.getMessage());
            }
        } else {
            Debug.print("delivery: 失败： 验签失败");
        }
    }



    @Override
    public void exitGame() {
        Debug.print("exitGame");
        showAbandonDialog(AbandonType.EXIT_GAME);
    }

    /**
     * Sets the persisted flag first so instances created later skip init until a lifecycle
     * callback clears it. It creates user and the IAP client that startPay and queryPurchases
     * need. Sign-in and the purchase query are both asynchronous and start here without waiting
     * for each other, so leftover purchases from earlier runs are picked up even before sign-in
     * finishes.
     */
    private void init(){
        Debug.print("调用 Init方法");

        prefs.setHasCallInit(true);

        this.user = new User();
        mClient = Iap.getIapClient(context);

        JosAppsClient jaclient = JosApps.getJosAppsClient(context);
        jaclient.init();
        Debug.print("初始化成功");
        hasInit = true;


        login(0);

        queryPurchases(null);
    }

    private void checkUpdatePop(){
    }

    /**
     * The update result arrives asynchronously in UpdateCallBack, which shows the update dialog
     * itself.
     */
    private void checkUpdate(){
        AppUpdateClient client = JosApps.getAppUpdateClient(context);
        client.checkAppUpdate(context, new UpdateCallBack(context));
    }

    /**
     * Reports a game start with a new random transaction id. The id in the reply replaces
     * sessionId, so the next gameEnd closes this session. A reply that is null or lacks
     * transactionId leaves sessionId unchanged.
     */
    private void gameBegin() {

        if(TextUtils.isEmpty(playerId))
        {
            Debug.print("GetCurrentPlayer first.");
            return;
        }

        String transId = UUID.randomUUID().toString();
        PlayersClient client = Games.getPlayersClient(context);
        Task<String> task = client.submitPlayerEvent(playerId, transId, "GAMEBEGIN");
        task.addOnSuccessListener(new OnSuccessListener<String>() {

            @Override
            public void onSuccess(String jsonRequest) {

                if(jsonRequest == null)
                {
                    Debug.print("jsonRequest is null");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(jsonRequest);
                    sessionId = obj.getString("transactionId");
                } catch (JSONException e) {
                    Debug.print("parse jsonArray meet json exception");
                    return;
                }

                Debug.print("submitPlayerEvent traceId: " + jsonRequest);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException)
                {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    Debug.print("rtnCode:" + rtnCode);
                }
            }
        });
    }

    /**
     * Needs both a player and a session from gameBegin; if either is missing nothing is reported.
     */
    private void gameEnd()
    {
        if(TextUtils.isEmpty(playerId))
        {
            Debug.print("GetCurrentPlayer first.");
            return;
        }

        if(TextUtils.isEmpty(sessionId))
        {
            Debug.print("SessionId is empty.");
            return;
        }

        PlayersClient client = Games.getPlayersClient(context);
        Task<String> task = client.submitPlayerEvent(playerId, sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {

            @Override
            public void onSuccess(String jsonRequest) {
                Debug.print("submitPlayerEvent traceId: " + jsonRequest);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException)
                {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    Debug.print("rtnCode:" + rtnCode);
                }
            }
        });
    }


    private void showFloatWindowNewWay()
    {
        Games.getBuoyClient(context).showFloatWindow();
    }

    private void hideFloatWindowNewWay()
    {
        Games.getBuoyClient(context).hideFloatWindow();
    }

    /**
     * Opens the interactive HUAWEI ID screen; its result comes back through onActivityResult to
     * handleSignInResult.
     */
    private void signInNewWay()
    {
        HuaweiIdAuthParams authParams = getHuaweiIdParams();
        HuaweiIdAuthService client = HuaweiIdAuthManager.getService(context, authParams);
        Intent intent = client.getSignInIntent();
        context.startActivityForResult(intent, SIGN_IN_INTENT);
    }

    /**
     * Reads the JSON sign-in result from the returned intent. Status code 0 stores the account and
     * continues like a silent sign-in. Any other code shows the not-logged-in dialog, and
     * confirming it calls login again. A missing intent, an empty result or unreadable JSON is
     * only logged.
     */
    private void handleSignInResult(Intent intent)
    {
        Debug.print("handleSignInResult");

        if(intent == null)
        {
            Debug.print("signIn inetnt is null");
            return;
        }

        String jsonSignInResult = intent.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if(TextUtils.isEmpty(jsonSignInResult))
        {
            Debug.print("SignIn result is empty");
            return;
        }

        try
        {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode())
            {
                Debug.print("Sign in success.");
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
                getCurrentPlayer();
            }
            else
            {
                Debug.print("Sign in failed: " + signInResult.getStatus().getStatusCode());
                showAbandonDialog(AbandonType.NOT_LOGINED);
            }
        }
        catch (JSONException e)
        {
            Debug.print("Failed to convert json from signInResult.");
        }
    }

    /**
     * Needs init to have run, because it writes to user. Once a player is returned it sets
     * playerId, reports the game start that onStart could not send yet, and starts the heartbeat.
     */
    public void getCurrentPlayer() {
        PlayersClient client = Games.getPlayersClient(context);
        Task<Player> task = ((PlayersClientImpl) client).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(final Player player) {
                String info = "display:" + player.getDisplayName() + "\n"
                        + "playerId:" + player.getPlayerId() + "\n"
                        + "playerLevel:" + player.getLevel() + "\n"
                        + "timestamp:" + player.getSignTs() + "\n"
                        + "playerSign:" + player.getPlayerSign();
                user.userName = player.getDisplayName();
                Debug.print(info);

                playerId = player.getPlayerId();



                gameBegin();


                // new Handler() binds to the Looper of the thread running this callback, so
                // heartbeat work runs there. Message.what defaults to 0, so the Timer's plain
                // Message takes the same branch as the first message: every heartbeat refreshes
                // player info, clears the init flag and checks for updates.
                handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        //循环检测在线状态
                        gamePlayExtra(player.getDisplayName(),player.getLevel());

                        if(msg.what == 0){
                            prefs.setHasCallInit(false);
                            checkUpdate();
                        }

                    }
                };

                // Sends the first heartbeat now instead of waiting HEARTBEAT_TIME, so user flags
                // are filled soon after sign-in.
                handler.sendEmptyMessage(0);

                // A new fetch (a re-login) replaces the heartbeat of the one before.
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                }
                heartbeatTimer = new Timer();
                heartbeatTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        handler.sendMessage(message);
                    }
                }, HEARTBEAT_TIME, HEARTBEAT_TIME);





            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Debug.print(result);
                }
            }
        });
    }

    /**
     * Sends fixed sample values together with the current playerId; it returns early before
     * sign-in.
     */
    public void savePlayerInfo() {

        if(TextUtils.isEmpty(playerId))
        {
            Debug.print("GetCurrentPlayer first.");
            return;
        }

        PlayersClient client = Games.getPlayersClient(context);
        //set parameter
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();

        appPlayerInfo.area = "20";
        appPlayerInfo.rank = "level 56";
        appPlayerInfo.role = "hunter";
        appPlayerInfo.sociaty = "Red Cliff II";
        appPlayerInfo.playerId = playerId;
        Task<Void> task = client.savePlayerInfo(appPlayerInfo);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Debug.print("save player info successfully ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Debug.print(result);
                }
            }
        });
    }

    /**
     * Queries real-name, adult and play-time data for the current sessionId and copies them into
     * user, where canPlayGame, timeOut and startPay read them. Each success creates a new
     * MyPlayFab and polls it every second, after a first delay of 2 seconds. Once its PlayFab id
     * is non-empty, game and user data are pushed and polling stops; until then the timer keeps
     * firing.
     */
    public void gamePlayExtra(final String playerName, final int playerLevel)
    {
        if(TextUtils.isEmpty(playerId))
        {
            Debug.print("GetCurrentPlayer first.");
            return;
        }

        PlayersClient client = Games.getPlayersClient(context);
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(final PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    String info = "IsRealName: " + playerExtraInfo.getIsRealName()
                            + ", IsAdult: " + playerExtraInfo.getIsAdult()
                            + ", PlayerId: " + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration();
                    Debug.print(info);

                    user.isRealName = playerExtraInfo.getIsRealName();
                    user.isAdult = playerExtraInfo.getIsAdult();
                    user.userId = playerExtraInfo.getPlayerId();
                    user.playerDuration = playerExtraInfo.getPlayerDuration();

                    myPlayFab = new MyPlayFab(context,me,playerId);

                    final Timer timer = new Timer();
                    // 等待 PlayFab 登录完成后再上传玩家数据
                    final Handler handler = new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            if(!myPlayFab.getPlayFabId().equals("")){
                                updateGameData(playerLevel,playerExtraInfo.getIsAdult(),playerExtraInfo.getIsRealName());
                                updateUserData(playerName);

                                timer.cancel();


                            }

                        }
                    };

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }, 2000, 1000);


                } else {
                    Debug.print("Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Debug.print(result);
                }
            }
        });
    }

    /**
     * Integer data only, so the booleans are stored as 1 for true and 0 for false: an adult who is
     * not real-name verified gives 1 and 0.
     */
    private void updateGameData(int playerLevel,boolean isAdult,boolean isRealName){
        HashMap<String, Integer> gameData = new HashMap<>();
        gameData.put(MyConsts.PLAYFAB_PLAYER_LEVEL,playerLevel);
        gameData.put(MyConsts.PLAYFAB_PLAYER_IS_ADULT,isAdult ? 1 : 0);
        gameData.put(MyConsts.PLAYFAB_PLAYER_IS_REAL_NAME,isRealName ? 1 : 0);
        myPlayFab.setPlayerGameData(gameData);
    }

    /**
     * Stores the text fields (market, playerId, display name) separately from the integer data in
     * updateGameData.
     */
    private void updateUserData(String playerName){
        HashMap<String, String> gameData = new HashMap<>();
        gameData.put(MyConsts.PLAYFAB_MARKET,market);
        gameData.put(MyConsts.PLAYFAB_PLAYER_ID,playerId);
        gameData.put(MyConsts.PLAYFAB_PLAYER_NAME,playerName);
        myPlayFab.setPlayerUserData(gameData);
    }

    @Override
    public void okCallback(int type) {
        switch (type){
            case AbandonType.TIME_OUT://超过玩的时限，下线
                Debug.print("游戏超时处理");
                context.finish();
                break;
            case AbandonType.CHILD_TIME://在晚上10点到8点之间不能玩，作退出处理
                Debug.print("晚上10点到8点之间不能玩，作退出处理");
                context.finish();
                break;
            case AbandonType.NOPAY_FOR_50://未成年玩家单次支付不能超过50元
            case AbandonType.NOPAY_FOR_200://未成年玩家累计支付不能超过200元
                listener.onPayFailed(-1,"");
                break;
            case AbandonType.NOT_LOGINED://未登录，弹出登录窗口
                // Sign-in starts again only if no player was obtained; otherwise the dialog just
                // closes.
                if(TextUtils.isEmpty(playerId))
                    login(0);
                break;
            case AbandonType.NOT_REAL_NAME://未实名，重新登录
                login(0);
                break;
            case AbandonType.EXIT_GAME:
                Debug.print("&&& final exit game");
                exit();
                break;
        }
    }

    @Override
    public void cancelCallback() {

    }

    /**
     * Static nested class, so it keeps only the Activity it is given and not the outer MyPay.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack{

        private UpdateCallBack(Activity context){
            this.apiActivity = context;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if(intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if(info instanceof ApkUpgradeInfo) {
                    Debug.print("check update success");
                    AppUpdateClient client = JosApps.getAppUpdateClient(apiActivity);
                    client.showUpdateDialog(apiActivity,(ApkUpgradeInfo) info, false);
                }
                else {
                    Debug.print("check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }

        private Activity apiActivity;
    }
}
