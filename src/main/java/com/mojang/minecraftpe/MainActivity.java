/*
 * The start: plays the part of the game activity that hosts BannerandUnity. It starts the
 * interstitial service, shows the banner, forwards the lifecycle and shows the interstitial from a
 * button.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class MainActivity extends Activity {
    private BannerandUnity ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads = new BannerandUnity(this);
        Button show = new Button(this);
        show.setText("Show ad");
        show.setOnClickListener(v -> ads.showInter());
        setContentView(show);
        BannerandUnity.showBannerTopCenter(this);
    }

    @Override
    protected void onPause() {
        ads.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.resume();
    }

    @Override
    protected void onDestroy() {
        ads.destroy();
        super.onDestroy();
    }
}
