/* Stand-in for Huawei's JOS client; init always succeeds. */
package com.huawei.hms.jos;

public class JosAppsClient {
    public void init() {
    }
}
