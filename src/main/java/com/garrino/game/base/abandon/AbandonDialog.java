/*
 * Builds the AlertDialog once in the constructor and shows it on request. The callback is read
 * when a button is clicked, not when the dialog is built, so setCallback may come after the
 * constructor or even after show; with no callback set, the buttons just close the dialog. On the
 * cancellable EXIT_GAME dialog, a back press or outside tap closes it without calling either
 * callback method.
 */
package com.garrino.game.base.abandon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garrino.game.base.AbandonType;

import org.cocos2dx.cpp.R;

/**
 * Tells the player why the game stops or refuses, one message for each AbandonType. OK reports the
 * type to the callback. Only EXIT_GAME can be cancelled; the others stay until OK is pressed.
 */
public class AbandonDialog {
    private AlertDialog.Builder builder;
    private int type;
    private ProtocalDialogCallback callback;

    public interface ProtocalDialogCallback {
        void okCallback(int type);

        void cancelCallback();
    }

    public AbandonDialog(Context context, String title, int type) {
        this.type = type;
        // The message is abandon_reasons[type], so type must be a valid index into that array or
        // construction throws.
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getResources().getStringArray(R.array.abandon_reasons)[type])
                .setCancelable(type == AbandonType.EXIT_GAME)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.okCallback(AbandonDialog.this.type);
                    }
                });
        if (type == AbandonType.EXIT_GAME) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) callback.cancelCallback();
                }
            });
        }
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        // Builder.show creates a new dialog on each call, so calling it twice shows two.
        builder.show();
    }
}
