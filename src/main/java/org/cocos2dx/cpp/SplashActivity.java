/*
 * Entry screen that sorts out runtime permissions and then lets MySplash show a splash ad. When
 * MySplash reports through the listener, it either opens AppActivity or the protocol screen and
 * finishes itself. On API 23 and above, onCreate requests any missing phone-state, storage and
 * location permissions. The result callback creates MySplash only if phone state was granted;
 * otherwise it sends the user to system settings. Lifecycle and configuration events are forwarded
 * to MySplash once it exists.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.garrino.game.base.MySplashListner;
import com.garrino.game.mypay.Debug;
import com.garrino.game.mypay.MySplash;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.protocol.ProtocolActivity;

public class SplashActivity extends Activity {
	private List<String> mNeedRequestPMSList = new ArrayList<>();
	private static final int REQUEST_PERMISSIONS_CODE = 100;

	private MySplash mySplash;

	private String market = AppActivity.market;

	/**
	 * Bridge between MySplash and this activity; both callbacks finish the splash so it cannot be
	 * returned to.
	 */
	private MySplashListner listner = new MySplashListner() {
        @Override
        public void onJump() {
            Debug.print("listener 跳转到别的界面了");
            // The switch runs as a later message on the looper of the thread that called onJump,
            // after the caller's current work has returned. AppActivity starts in a new task and
            // this screen then finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Debug.print("delay switch");
                    Intent intent = new Intent(SplashActivity.this, AppActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }, 0);
        }

        @Override
        public void onShowProtocolDialog() {
            Debug.print("listener 弹出用户协议");
            // Finishing here means leaving the protocol screen does not land back on this splash.
            Intent intent = new Intent(SplashActivity.this, ProtocolActivity.class);
            startActivity(intent);
            finish();
        }
    };

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks to the orientation the screen has now, so rotating the device does not change it
        // mid-splash.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // Runtime permission checks exist from API 23 on. On 22 and below, permissions are granted
        // at install, so the ad loads directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        }
        else {
            fetchSplashAd();
        }
	}

    private void fetchSplashAd() {
        mySplash = new MySplash(this, listner);
        mySplash.loadAd();
    }

    private void fetchVivo() {
        Debug.print("fetchVivo");
    }

	//配置发生变化时调用，如横竖屏切换等
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mySplash stays null until fetchSplashAd runs, for example while a permission request is
        // pending, so every forward checks it first.
        if (mySplash != null) mySplash.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mySplash != null) mySplash.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mySplash != null) mySplash.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mySplash != null) mySplash.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mySplash != null) mySplash.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mySplash != null) mySplash.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key-down events are reported as handled and never reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // check permissions
	private void checkAndRequestPermissions() {
		// Collects only the permissions not yet granted. For example, with storage already
		// granted, the request asks for phone state and location only.
		int PMSreadPhoneStatus = ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE);
		if (PMSreadPhoneStatus != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
		}

		int PMSwritePhoneStorageStatus = ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (PMSwritePhoneStorageStatus != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		int PMSLocationStatus = ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION);
		if (PMSLocationStatus != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		if (mNeedRequestPMSList.size() == 0) { // 如果没有需要动态申请的权限，则直接获取开屏广告
			fetchSplashAd();
		} else {
			String[] temp = new String[mNeedRequestPMSList.size()];
			mNeedRequestPMSList.toArray(temp);
			// The user's answer arrives in onRequestPermissionsResult with this request code.
			ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS_CODE) {
			// Only READ_PHONE_STATE decides the outcome: denying storage or location still
			// proceeds to the ad. Denying phone state shows a toast, opens this app's system
			// details page and closes the splash.
			if (hasNecessaryPMSGranted()) {
				fetchSplashAd();
			} else {
				Debug.print("应用缺少SDK运行必须的READ_PHONE_STATE权限");
				Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG)
						.show();
				Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		        localIntent.setData(Uri.parse("package:" + getPackageName()));
		        startActivity(localIntent);
		        finish();
			}
		}
	}

	/**
	 * 判断SDK运行必需的"READ_PHONE_STATE"是否被允许
	 * */
	private boolean hasNecessaryPMSGranted() {
		int PMSreadPhoneStatus = ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE);
		return PMSreadPhoneStatus == PackageManager.PERMISSION_GRANTED;
	}
}
