// Stand-in for the Unity Ads SDK (not served here): no ad network is reached. initialize keeps the
// listener and announces as ready each placement named in the system property unityads.placements
// (comma-separated, "video" when unset); isReady answers from those; show reports start and finish.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static IUnityAdsListener listener;
    private static final Set<String> ready = new HashSet<>();

    private UnityAds() {
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        ready.clear();
        for (String placement : System.getProperty("unityads.placements", "video").split(",")) {
            if (!placement.isEmpty()) {
                ready.add(placement);
                listener.onUnityAdsReady(placement);
            }
        }
    }

    public static boolean isReady(String placementId) {
        return placementId != null && ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
