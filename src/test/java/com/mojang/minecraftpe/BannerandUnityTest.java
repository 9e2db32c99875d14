/*
 * Tests, under Robolectric, what the activity hosting BannerandUnity does with ads: which ready
 * placement a button press shows, how offline state and pause or resume affect showing, and where
 * the banner window is placed and when it is removed. Each test builds MainActivity through start.
 * pressShow reads the UnityAds log to find the shown placement, and banners finds AdViews among
 * the window manager's root views. The system property unityads.placements is shared across the
 * whole process, so clearPlacements resets it after every test.
 */
package com.mojang.minecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.buildcraft.craftsman.world_craft.minicraft.V.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerandUnityTest {
    /**
     * The property is set before setup because setup runs onCreate. Passing null leaves it unset,
     * so UnityAds.initialize falls back to the single placement "video".
     */
    private ActivityController<MainActivity> start(String placements) {
        if (placements != null) {
            System.setProperty("unityads.placements", placements);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Presses the start's button and tells which placement, if any, was shown. */
    private static String pressShow(MainActivity activity) {
        // Clearing first means only this click's log lines count. If several start lines appear,
        // the last one wins, and the result is null when none appears.
        ShadowLog.clear();
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        String shown = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityAds")) {
            // Stripping the prefix leaves the placement id, for example "onUnityAdsStart: video"
            // gives "video".
            if (item.msg.startsWith("onUnityAdsStart: ")) {
                shown = item.msg.substring("onUnityAdsStart: ".length());
            }
        }
        return shown;
    }

    private static List<AdView> banners() {
        List<AdView> banners = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        // The banner is found among window roots, not inside the content view, because it is added
        // as a window of its own.
        for (String name : global.getViewRootNames()) {
            View view = global.getRootView(name);
            if (view instanceof AdView) {
                banners.add((AdView) view);
            }
        }
        return banners;
    }

    @After
    public void clearPlacements() {
        System.clearProperty("unityads.placements");
    }

    @Test
    public void readyPlacementIsKeptAndShownToTheEnd() {
        MainActivity activity = start(null).get();
        assertEquals("video", pressShow(activity));
        assertTrue(ShadowLog.getLogsForTag("UnityAds").stream()
                .anyMatch(item -> item.msg.equals("onUnityAdsFinish: video - COMPLETED")));
    }

    @Test
    public void nothingIsShownOffline() {
        MainActivity activity = start(null).get();
        // A null active network makes the device look offline to the code under test.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals(null, pressShow(activity));
    }

    @Test
    public void pauseStopsShowingAndResumeAllowsItAgain() {
        ActivityController<MainActivity> controller = start(null);
        // After pause, a press shows nothing. After resume, the same ready placement "video" is
        // shown again.
        controller.pause();
        assertEquals(null, pressShow(controller.get()));
        controller.resume();
        assertEquals("video", pressShow(controller.get()));
    }

    @Test
    public void placementOutsideTheAcceptedNamesIsNotKept() {
        // "rewardedVideo" alone leaves nothing to show. With "defaultZone,rewardedVideo", only
        // "defaultZone" is shown.
        assertEquals(null, pressShow(start("rewardedVideo").get()));
        assertEquals("defaultZone", pressShow(start("defaultZone,rewardedVideo").get()));
    }

    @Test
    public void nothingIsShownBeforeAPlacementIsReady() {
        // An empty property splits into one empty piece, which initialize skips, so no placement
        // becomes ready.
        assertEquals(null, pressShow(start("").get()));
    }

    @Test
    public void bannerIsAddedAtTopCenterWithTheUnitIdAndALoadedRequest() {
        MainActivity activity = start(null).get();
        List<AdView> banners = banners();
        assertEquals(1, banners.size());
        AdView banner = banners.get(0);
        assertEquals(AdSize.BANNER, banner.getAdSize());
        assertEquals(activity.getString(R.string.kodebanner), banner.getAdUnitId());
        assertTrue(banner.getRequest() != null);
        assertEquals(Gravity.TOP | Gravity.CENTER,
                ((WindowManager.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void bannerIsRemovedWhenTheActivityIsDestroyed() {
        ActivityController<MainActivity> controller = start(null);
        AdView banner = banners().get(0);
        controller.pause().stop().destroy();
        // Idling the main looper runs any posted work, so a removal queued during destroy finishes
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banners().isEmpty());
        assertEquals(null, banner.getRequest());
    }

    @Test
    public void otherPositionCodeGivesItsCorner() throws Exception {
        MainActivity activity = start(null).get();
        // The three-argument constructor is reached through reflection so a position code other
        // than the default can be tried. Code 5 is expected to give bottom center.
        Constructor<BannerandUnity> banner =
                BannerandUnity.class.getDeclaredConstructor(Context.class, int.class, String.class);
        banner.setAccessible(true);
        banner.newInstance(activity, 5, "unit");
        for (AdView view : banners()) {
            if (view.getAdUnitId().equals("unit")) {
                assertEquals(Gravity.BOTTOM | Gravity.CENTER,
                        ((WindowManager.LayoutParams) view.getLayoutParams()).gravity);
                return;
            }
        }
        throw new AssertionError("no banner at position 5");
    }
}
