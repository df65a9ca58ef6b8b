/* Stand-in for Huawei Game Service's floating buoy; showing and hiding it always succeed. */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;

public class BuoyClient {
    private static boolean shown;

    public Task<Void> showFloatWindow() {
        shown = true;
        return Task.result(null);
    }

    public Task<Void> hideFloatWindow() {
        shown = false;
        return Task.result(null);
    }

    public static boolean isShown() {
        return shown;
    }
}
