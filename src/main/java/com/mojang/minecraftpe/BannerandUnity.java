/*
 * Shows two kinds of ads: a full-screen Unity Ads interstitial tied to an activity, and a Google
 * Mobile Ads banner laid directly over the window. The activity constructor starts Unity Ads with
 * a listener. That listener stores the id of whichever of three known zones reports ready, and
 * showInter later plays that zone. Showing is gated by the isPaused flag, which pause, destroy and
 * resume flip. The static showBannerTopCenter builds a separate instance through the private
 * constructor, which creates an AdView and attaches it to the WindowManager at a gravity chosen
 * from mPos.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.buildcraft.craftsman.world_craft.minicraft.V.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BannerandUnity {
    /**
     * Every banner that initView attached and destroy has not yet removed.
     */
    private static final List<AdView> mBanners = new ArrayList<>();
    /**
     * Filled only on the banner path by initView; the interstitial instance leaves it null.
     */
    private WindowManager.LayoutParams mParams;
    private Context mContext;
    /**
     * Position code: 1 top-left, 3 top-right, 4 bottom-left, 5 bottom-center, 6 bottom-right;
     * anything else, 2 included, means top-center.
     */
    private int mPos;
    private String mAdsID;
    private Activity _activity;
    /**
     * Stays null until onUnityAdsReady reports one of the three accepted zone names; a later ready
     * zone from that set replaces it.
     */
    private String interstitialPlacementId;
    /**
     * Checked first in displayUnityInterstitial, so no interstitial is shown while this is true.
     */
    private boolean isPaused = false;
    private int triggerCounter = 0;
    private final String GameId = "YOUR_UNITY_GAME_ID";

    BannerandUnity(
            Activity _activity) {
        mPos = 2;
        this._activity = _activity;
        new Handler();
        // Registers the listener and starts the SDK, so ready callbacks can fill
        // interstitialPlacementId before showInter is called.
        init();
    }

    private BannerandUnity(Context context, int pos, String mAdsID) {
        mPos = 2;
        mContext = context;
        // Replaces the default of 2 set just above; initView relies on this value being set before
        // setPos runs.
        mPos = pos;
        this.mAdsID = mAdsID;
        // Needs mContext, mAdsID and mPos assigned first, because it reads all three.
        initView();
    }

    private void init() {
        initUnityInterstitial();
    }

    void showInter() {
        displayUnityInterstitial();
    }

    /**
     * Same listener and initialization as initUnityInterstitial.
     */
    private void UnityInisiasi() {
        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(final String zoneId) {
                DeviceLog.debug("onUnityAdsReady: " + zoneId);
                // Set a placement as ready.
                // Use Utilities class to run actions on a UI thread.
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (zoneId) {
                            case "video":
                            case "defaultZone":
                            case "defaultVideoAndPictureZone": {
                                interstitialPlacementId = zoneId;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                DeviceLog.debug("onUnityAdsStart: " + placementId);
                setUnityInterstitialInvoke();
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                DeviceLog.debug("onUnityAdsFinish: " + placementId + " - " + finishState);
                setUnityInterstitialInvoke();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                DeviceLog.debug("onUnityAdsError: " + unityAdsError + " - " + message);
            }
        };

        UnityAds.setListener(unityAdsListener);
        UnityAds.initialize(_activity, GameId, unityAdsListener, false);
    }

    private void initUnityInterstitial() {
        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(final String zoneId) {
                DeviceLog.debug("onUnityAdsReady: " + zoneId);
                // Set a placement as ready.
                // Use Utilities class to run actions on a UI thread.
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other zone id falls to default and leaves the stored placement
                        // unchanged.
                        switch (zoneId) {
                            case "video":
                            case "defaultZone":
                            case "defaultVideoAndPictureZone": {
                                interstitialPlacementId = zoneId;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                DeviceLog.debug("onUnityAdsStart: " + placementId);
                setUnityInterstitialInvoke();
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                DeviceLog.debug("onUnityAdsFinish: " + placementId + " - " + finishState);
                setUnityInterstitialInvoke();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                DeviceLog.debug("onUnityAdsError: " + unityAdsError + " - " + message);
            }
        };

        UnityAds.setListener(unityAdsListener);
        // The final false is the SDK's test-mode argument, so real ads are requested.
        UnityAds.initialize(_activity, GameId, unityAdsListener, false);
    }

    private void setUnityInterstitialInvoke() {
    }

    private void showNativeUnityInterstitial() {
        UnityAds.show(_activity, interstitialPlacementId);
    }

    /**
     * Checks run in order: not paused, then online, then the placement is ready. If the SDK
     * reports it is not ready, nothing is shown and nothing is queued for later.
     */
    private void displayUnityInterstitial() {
        if (!isPaused) {
            if (isOnline()) {
                setUnityInterstitialInvoke();

                if (UnityAds.isReady(interstitialPlacementId)) {
                    showNativeUnityInterstitial();
                } else {
                    setUnityInterstitialInvoke();
                }
            }
        }
    }

    /**
     * Counts a connecting network as online. When there is no active network, getActiveNetworkInfo
     * returns null and the result is false.
     */
    private boolean isOnline() {
        boolean state = false;
        ConnectivityManager cm = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            state = true;
        }
        return state;
    }

    /**
     * Sets the pause flag and removes the banners shown for this activity. The SDK listener stays
     * registered.
     */
    void destroy() {
        isPaused = true;
        WindowManager window = (WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE);
        for (Iterator<AdView> it = mBanners.iterator(); it.hasNext(); ) {
            AdView adView = it.next();
            if (adView.getContext() == _activity) {
                window.removeView(adView);
                adView.destroy();
                it.remove();
            }
        }
    }

    void pause() {
        isPaused = true;
    }

    void resume() {
        isPaused = false;
    }

    static void showBannerTopCenter(Context context) {
        // The instance is not kept, but the AdView stays attached to the window until destroy
        // removes it.
        // With position 2, setPos falls through to top-center.
        new BannerandUnity(context, 2, context.getResources().getString(R.string.kodebanner));

    }

    private void initView() {
        // Windows of TYPE_APPLICATION need an activity's window token, so the context passed in
        // should be an Activity.
        final WindowManager window = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mParams = new WindowManager.LayoutParams();
        // Wrap content sizes the window to the AdView, which is 320x50 dp for AdSize.BANNER.
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setPos();

        // Translucent lets transparent pixels show the app underneath.
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable keeps key input going to the app window below. No-limits lets the banner
        // extend past the screen insets.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(mAdsID);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so the view is attached right away and the ad content appears
        // once the load completes.
        adView.loadAd(adRequest);

        window.addView(adView, mParams);
        mBanners.add(adView);
    }

    /**
     * For example, mPos 5 gives BOTTOM|CENTER, while 0, 2 or 7 reach the final branch and give
     * TOP|CENTER.
     */
    private void setPos() {
        if (mPos == 1) {//top_left
            mParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if (mPos == 3) {//top_right
            mParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else if (mPos == 4) {//bottom_left
            mParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (mPos == 5) {//bottom_center
            mParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else if (mPos == 6) {//bottom_right
            mParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {//top_center
            mParams.gravity = Gravity.TOP | Gravity.CENTER;
        }
    }
}
