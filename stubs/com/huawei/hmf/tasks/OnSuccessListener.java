/* Stand-in for Huawei HMS's OnSuccessListener (see Task). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
