/*
 * Checks MyConfig's per-package ad slots, Toutiao ids and payment public key after init is given a
 * package and a debug flag, and checks MyConsts' PlayFab title id lookup. The config is static, so
 * each test calls init before reading it.
 */
package com.garrino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrino.game.base.MyConsts;
import com.garrino.game.mypay.MyConfig;

import org.junit.Test;

/** Per-package lookups in release and debug, and their fallbacks. */
public class MyConfigTest {
    @Test
    public void releaseGivesEachPackageItsOwnIds() {
        // The release poker package has no banner slot: it gives an empty string, not null.
        MyConfig.init(MyConsts.package_poker_huawei, false);
        assertEquals("YOUR_POKER_SPLASH_ID", MyConfig.getMobSplashId());
        assertEquals("YOUR_POKER_VIDEO_ID", MyConfig.getMobVideoId());
        assertEquals("", MyConfig.getMobBannerId());
        assertEquals("YOUR_POKER_INSTL_ID", MyConfig.getMobInstlId());
        assertEquals("YOUR_POKER_TOUTIAO_APP_ID", MyConfig.getToutiaoAppId());
        assertEquals("YOUR_POKER_TOUTIAO_INSTL_ID", MyConfig.getToutiaoInstlId());
        // Only the key's leading characters are compared, which is enough to tell each package's
        // key apart.
        assertTrue(MyConfig.getPayPubKey().startsWith("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiYBT"));
        MyConfig.init(MyConsts.package_happychess_huawei, false);
        assertEquals("YOUR_HAPPYCHESS_SPLASH_ID", MyConfig.getMobSplashId());
        assertTrue(MyConfig.getPayPubKey().startsWith("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj1cw"));
    }

    @Test
    public void debugGivesTestSlotsButKeepsKeysAndToutiaoIds() {
        // Debug replaces the splash, video and interstitial slots but keeps the Toutiao ids and
        // the public key.
        MyConfig.init(MyConsts.package_cnchess_huawei, true);
        assertEquals("testq6zq98hecj", MyConfig.getMobSplashId());
        assertEquals("e7hm5vx799", MyConfig.getMobVideoId());
        assertEquals("teste9ih9j0rc3", MyConfig.getMobInstlId());
        assertEquals("YOUR_CNCHESS_TOUTIAO_APP_ID", MyConfig.getToutiaoAppId());
        assertTrue(MyConfig.getPayPubKey().startsWith("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkQna"));
        MyConfig.init(MyConsts.package_islandhero_huawei, true);
        // Debug slot ids differ by package as well.
        assertEquals("q6zq98hecj", MyConfig.getMobSplashId());
    }

    @Test
    public void unknownPackagesFallBack() {
        // package_islandhero_oppo has no entry here. Splash, the Toutiao ids and the key fall back
        // to empty strings, while video, banner and interstitial give null, so callers must handle
        // both.
        MyConfig.init(MyConsts.package_islandhero_oppo, false);
        assertEquals("", MyConfig.getMobSplashId());
        assertNull(MyConfig.getMobVideoId());
        assertNull(MyConfig.getMobBannerId());
        assertNull(MyConfig.getMobInstlId());
        assertEquals("", MyConfig.getToutiaoAppId());
        assertEquals("", MyConfig.getToutiaoInstlId());
        assertEquals("", MyConfig.getPayPubKey());
    }

    @Test
    public void playFabTitleIdByGamePrefix() {
        // The title id follows the game named in the package whatever the store suffix, and an
        // unrelated package gives an empty string.
        assertEquals("YOUR_CNCHESS_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_cnchess_vivo));
        assertEquals("YOUR_POKER_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_poker_oppo));
        assertEquals("YOUR_HAPPYCHESS_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_happychess_huawei));
        assertEquals("YOUR_ISLANDHERO_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_islandhero_oppo));
        assertEquals("", MyConsts.getPlayFabTitleId("com.example.other"));
    }
}
