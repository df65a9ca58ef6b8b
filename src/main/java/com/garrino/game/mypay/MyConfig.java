/*
 * Holds per-app payment public keys, ad slot IDs and request codes for several game builds that
 * share this code, chosen at runtime by package name. init stores the package name and a debug
 * flag in static fields, and each getter picks its value by comparing the stored name against a
 * fixed set of package names in an if-else chain. Debug mode affects only the HMS slot getters,
 * which then return shared test slots; the payment key and Toutiao getters ignore it. init must
 * run first: with no stored name, any getter that reaches a comparison throws
 * NullPointerException.
 */
package com.garrino.game.mypay;

public class MyConfig {
    /**
     * Payment public keys, one per app, which getPayPubKey chooses from the stored package name.
     */
    private static final String cnchess_pay_pub_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkQna8Fl44oJZO4740wx5cyeLhcaP+YROf/QQvZm4eWIAaaiihlQqRZ5PPy65+w4hkxZ/dqjvRzBRRVFOtFoCX0Qs0aLu+TnLEJIQN/RyEQf/R4RYD/askFJ0RwIjV7TFQLoO/NV3sMkUe5CNDHaFXqDZq+hnqhEfhHa2wZhODEe++b5Cc1n/iZ2uBIpmiiiVuSaPjOghU5U5442ST3aJ9AWyKqU37Z+4uBwvp+cGbdaIVwKydqMYsC4Z9TRHuSfaym+MU4EGJgae2sVlcfpNIoEuliNeTi7kONmVnmXRuwesyboecslf1TNrvuY90hP9Y1VI0t8ilq0z6Jph6EtIEwIDAQAB";
    private static final String happychess_pay_pub_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj1cw3sxLH1vl/lG+oKsayjkAKJqAHMQyJa0bDRmEvCfrmzAt09jRlrrN7Hwik4cPKgqQFYwAsaLAHCSb3j/KCD9jDyIIPJu/Br+ByaSnQpbx1zkA90/RYBoLCxJfVAwyDmtWqBpzHcXqrA/gDAXp++xVfhmVIJV6rAbA+qpCvOb7aQCFYt4vklkmnDN9k9OaGEY7fjnihUEPoMfKa8uzMUN67AJKoT04WbvDXLUJa6RCKiY0JOFuuBkAs53g2Aw/iCqhL6Lz1BfOkuNOWX6F/mMtnBuEYfT9+5ZKonEpJ2wfO3TC6rlc70VUhcJtikFREge7hwioGJ7iMBYpYZkemQIDAQAB";
    private static final String islandhero_pay_pub_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp9+5NW76lm8Klb+MNw3yA2Py1uvHF9AOADvjP6ISmKnnfTpQ2rC8rV38v5BslyYAC59K2mTPi9XyD5Napt5vXKGWT62Rmg606xXSIfJ+5Zg9y6ZeTxaWLQ8QzxWo+dBaGCnuOurSfZwyulAxD0L31/6taU2zgNfg2gwTmz0Oh+On9kMsffQPc43sOJRpYF1VOdnWuKhXKAtzuP1edHZ+zSFY4PLfmYAhzB5CdMtXDambyFIUbBmSK5yA5e7i8vYe1T92J/His4VFU0wnp7nQhfQ0vV02UZTgL2u1bIC1Na+Eabu/+Gz+dUGZCSzS1ertRWD6JJlA1Uhb6DM68ty3BQIDAQAB";
    private static final String poker_pay_pub_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiYBTNeIVPcj/HzYhrKoCf+3XTLUZJcfCNnnJy1uF+Q9rONjVk3nbCBgbkfGWHJJrwIhmH2tzMLTnQstsmt1Ot7kVc9KqzB/VAXR7o7ljtWz2pxknyGSVNDFuLfJ5vBVYdx9ixnzose9EFKos0wetEVqa+lfypJr7dVT8BHy+1hWCZWlZwYpHjF6Ft/ilKIHus5NxRI2XpCUCEqR2lBT6Wm2W/y+srITugiumRTT5/xecaKTtR79b+tP8H95N2uUTBGQZQs+szry8UykR8FsojHkCCHRgwjFmk60NGiVvtFu38h/TUF+bmzZsXKIEu8DBCpN/K4wJcj1RUpKGh6TG0wIDAQAB";

    /**
     * Set only by init and read by the getters below; it must be non-null before any getter
     * compares it.
     */
    private static String packageName;
    /**
     * Set by init; when true, the getMob getters return the shared test slots instead of the
     * per-app slots.
     */
    private static boolean isDebug;

    /**
     * Called from MyApplication.onCreate with the app's own package name; calling it again
     * overwrites both fields for every later getter call.
     */
    public static void init(String packageName, boolean isDebug) {
        MyConfig.packageName = packageName;
        MyConfig.isDebug = isDebug;
    }

    /**
     * Maps the package name to its payment public key and returns an empty string rather than null
     * for any package not listed here.
     */
    public static String getPayPubKey() {
        if (MyConfig.packageName.equals("com.reawake.game.llpoker.huawei")) {
            return poker_pay_pub_key;
        } else if (MyConfig.packageName.equals("com.garrino.game.chess.huawei")) {
            return cnchess_pay_pub_key;
        } else if (MyConfig.packageName.equals("com.garrino.chess2.huawei")) {
            return happychess_pay_pub_key;
        } else if (MyConfig.packageName.equals("com.garrino.game.islandhero.huawei")) {
            return islandhero_pay_pub_key;
        } else {
            return "";
        }
    }

    /**
     * Shared test ad slots, returned by the getMob getters whenever isDebug is true, whatever the
     * package.
     */
    private static String testSplashId = "testq6zq98hecj";
    private static String testSplashIdLandScape = "q6zq98hecj";
    private static String testVideoId = "e7hm5vx799";
    private static String testBannerId = "";
    private static String testInstlId = "teste9ih9j0rc3";

    /**
     * HMS ad slots for the poker build, returned by the getMob getters only when isDebug is false.
     */
    private static String poker_splash_id = "YOUR_POKER_SPLASH_ID";
    private static String poker_video_id = "YOUR_POKER_VIDEO_ID";
    private static String poker_banner_id = "";
    private static String poker_instl_id = "YOUR_POKER_INSTL_ID";

    /**
     * Toutiao IDs for the poker build; the Toutiao getters return these whether or not isDebug is
     * set.
     */
    private static String poker_toutiao_appid = "YOUR_POKER_TOUTIAO_APP_ID";
    private static String poker_toutiao_instlid = "YOUR_POKER_TOUTIAO_INSTL_ID";


    /**
     * HMS ad slots for the cnchess build, used outside debug mode.
     */
    private static String cnchess_splash_id = "YOUR_CNCHESS_SPLASH_ID";
    private static String cnchess_video_id = "YOUR_CNCHESS_VIDEO_ID";
    private static String cnchess_banner_id = "";
    private static String cnchess_instl_id = "YOUR_CNCHESS_INSTL_ID";

    /**
     * Toutiao IDs for the cnchess build, independent of isDebug.
     */
    private static String cnchess_toutiao_appid = "YOUR_CNCHESS_TOUTIAO_APP_ID";
    private static String cnchess_toutiao_instlid = "YOUR_CNCHESS_TOUTIAO_INSTL_ID";

    /**
     * HMS ad slots for the happychess build, used outside debug mode.
     */
    private static String happychess_splash_id = "YOUR_HAPPYCHESS_SPLASH_ID";
    private static String happychess_video_id = "YOUR_HAPPYCHESS_VIDEO_ID";
    private static String happychess_banner_id = "";
    private static String happychess_instl_id = "YOUR_HAPPYCHESS_INSTL_ID";

    /**
     * Toutiao IDs for the happychess build, independent of isDebug.
     */
    private static String happychess_toutiao_appid = "YOUR_HAPPYCHESS_TOUTIAO_APP_ID";
    private static String happychess_toutiao_instlid = "YOUR_HAPPYCHESS_TOUTIAO_INSTL_ID";


    /**
     * HMS ad slots for the island hero build, used outside debug mode.
     */
    private static String islandhero_splash_id = "YOUR_ISLANDHERO_SPLASH_ID";
    private static String islandhero_video_id = "YOUR_ISLANDHERO_VIDEO_ID";
    private static String islandhero_banner_id = "";
    private static String islandhero_instl_id = "YOUR_ISLANDHERO_INSTL_ID";

    /**
     * Toutiao IDs for the island hero build, independent of isDebug.
     */
    private static String islandhero_toutiao_appid = "YOUR_ISLANDHERO_TOUTIAO_APP_ID";
    private static String islandhero_toutiao_instlid = "YOUR_ISLANDHERO_TOUTIAO_INSTL_ID";


    /**
     * Picks the splash slot: in debug mode the island hero package gets the landscape test slot
     * and every other package, unlisted ones included, gets the portrait test slot; outside debug
     * an unlisted package gets an empty string.
     */
    public static String getMobSplashId() {
        if (isDebug) {
            // island hero runs in landscape and needs the landscape test slot
            return MyConfig.packageName.equals("com.garrino.game.islandhero.huawei") ? testSplashIdLandScape : testSplashId;
        } else if (MyConfig.packageName.equals("com.reawake.game.llpoker.huawei")) {
            return poker_splash_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.chess.huawei")) {
            return cnchess_splash_id;
        } else if (MyConfig.packageName.equals("com.garrino.chess2.huawei")) {
            return happychess_splash_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.islandhero.huawei")) {
            return islandhero_splash_id;
        } else {
            return "";
        }
    }

    /**
     * Picks the rewarded video slot; unlike getMobSplashId, an unlisted package outside debug gets
     * null, and MyMob.loadVideo passes that value straight into the loader's slot array and into
     * its map lookup.
     */
    public static String getMobVideoId() {
        if (isDebug) {
            return testVideoId;
        } else if (MyConfig.packageName.equals("com.reawake.game.llpoker.huawei")) {
            return poker_video_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.chess.huawei")) {
            return cnchess_video_id;
        } else if (MyConfig.packageName.equals("com.garrino.chess2.huawei")) {
            return happychess_video_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.islandhero.huawei")) {
            return islandhero_video_id;
        } else {
            return null;
        }
    }

    /**
     * Follows the same selection as getMobVideoId for banner slots, including null for an unlisted
     * package outside debug.
     */
    public static String getMobBannerId() {
        if (isDebug) {
            return testBannerId;
        } else if (MyConfig.packageName.equals("com.reawake.game.llpoker.huawei")) {
            return poker_banner_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.chess.huawei")) {
            return cnchess_banner_id;
        } else if (MyConfig.packageName.equals("com.garrino.chess2.huawei")) {
            return happychess_banner_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.islandhero.huawei")) {
            return islandhero_banner_id;
        } else {
            return null;
        }
    }

    /**
     * Follows the same selection for interstitial slots; MyMob.loadInstl passes the result to
     * setAdId on every load.
     */
    public static String getMobInstlId() {
        if (isDebug) {
            return testInstlId;
        } else if (MyConfig.packageName.equals("com.reawake.game.llpoker.huawei")) {
            return poker_instl_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.chess.huawei")) {
            return cnchess_instl_id;
        } else if (MyConfig.packageName.equals("com.garrino.chess2.huawei")) {
            return happychess_instl_id;
        } else if (MyConfig.packageName.equals("com.garrino.game.islandhero.huawei")) {
            return islandhero_instl_id;
        } else {
            return null;
        }
    }

    /**
     * Supplies the app ID that MyApplication uses to initialize TTAdSdk; it ignores isDebug, so
     * debug runs still initialize with the per-app ID, and an unlisted package gets an empty
     * string.
     */
    public static String getToutiaoAppId() {
        if (MyConfig.packageName.equals("com.reawake.game.llpoker.huawei")) {
            return poker_toutiao_appid;
        } else if (MyConfig.packageName.equals("com.garrino.game.islandhero.huawei")) {
            return islandhero_toutiao_appid;
        } else if (MyConfig.packageName.equals("com.garrino.game.chess.huawei")) {
            return cnchess_toutiao_appid;
        } else if (MyConfig.packageName.equals("com.garrino.chess2.huawei")) {
            return happychess_toutiao_appid;
        } else {
            return "";
        }
    }

    /**
     * Also ignores isDebug. Its checks run in a different order from the HMS getters, but each
     * package name matches at most one branch, so the order does not change the result.
     */
    public static String getToutiaoInstlId() {
        if (MyConfig.packageName.equals("com.reawake.game.llpoker.huawei")) {
            return poker_toutiao_instlid;
        } else if (MyConfig.packageName.equals("com.garrino.game.islandhero.huawei")) {
            return islandhero_toutiao_instlid;
        } else if (MyConfig.packageName.equals("com.garrino.game.chess.huawei")) {
            return cnchess_toutiao_instlid;
        } else if (MyConfig.packageName.equals("com.garrino.chess2.huawei")) {
            return happychess_toutiao_instlid;
        } else {
            return "";
        }
    }

    /**
     * The login and buy codes have different values, so code that compares a request code can tell
     * the two flows apart.
     */
    public static final int REQ_CODE_LOGIN = 1001;
    public static final int REQ_CODE_BUY = 1002;
}
