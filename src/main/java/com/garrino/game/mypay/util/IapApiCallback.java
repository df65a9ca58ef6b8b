/*
 * Result-or-error callback that IapRequestHelper invokes once per IAP Task.
 */
package com.garrino.game.mypay.util;

public interface IapApiCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
