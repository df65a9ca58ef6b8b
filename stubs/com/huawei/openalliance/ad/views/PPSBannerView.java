/* Stand-in for Huawei's banner ad view, which the code only declares. */
package com.huawei.openalliance.ad.views;

public class PPSBannerView {
}
