/*
 * Stand-in for the ad service's SDK, which is not to be had here: the reward for one video played to
 * its end. Nothing reads what it holds, so it holds nothing.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
