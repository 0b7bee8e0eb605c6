// Stand-in for the Google Mobile Ads SDK 19.x (play-services-ads is not served by the registry here): the
// reward a rewarded ad grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
