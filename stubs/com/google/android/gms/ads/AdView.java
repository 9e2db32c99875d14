// Stand-in for Google Mobile Ads' AdView (the SDK is not served here): a real View that keeps its
// size, unit id and the request it was loaded with; it sizes itself to the ad size, logs the load
// under the tag Ads and fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        Log.d("Ads", "loadAd: " + adSize.getWidth() + "x" + adSize.getHeight() + " banner for " + adUnitId);
    }

    public void destroy() {
        request = null;
    }

    public AdRequest getRequest() {
        return request;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
    }
}
