/*
 * Shows the agreement layout and waits for a button. Agree writes the flag through
 * SharedInfoService before opening SplashActivity, and both buttons finish this activity, so it
 * never stays on the back stack. Disagree writes nothing, leaving any stored flag as it was.
 */
package org.cocos2dx.cpp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrino.game.mypay.util.SharedInfoService;

import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.SplashActivity;

/**
 * The user agreement. Agreeing is remembered and the splash runs again, with no intent action, so
 * that it goes on to the ad; disagreeing closes the app.
 */
public class ProtocolActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedInfoService.getInstance(ProtocolActivity.this).setIsAgreeProtocol(true);
                startActivity(new Intent(ProtocolActivity.this, SplashActivity.class));
                finish();
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
