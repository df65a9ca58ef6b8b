package com.garrino.game.mypay;

import android.app.Activity;

public class MyTt {
    private boolean mHasShowDownloadActive = false;

    private Activity context;

	public MyTt(Activity ctx) {
        context = ctx;
    }

    public void showBanner() {
    }

	/**
	 * Logs the configured interstitial id, then passes that same id to loadExpressAd.
	 */
	public void loadInstl() {
        Debug.print("loadInstl(): " + MyConfig.getToutiaoInstlId());
		loadExpressAd(MyConfig.getToutiaoInstlId());
	}

	public void showInstl() {
	}

	private void loadExpressAd(String adid) {
	}

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }
}
