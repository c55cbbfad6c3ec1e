/*
 * Hosts a banner ad view and shows or hides it on visibility callbacks, always changing the view
 * on the main thread. Showing enables the view, makes it visible, picks the ad unit string by
 * current consent and loads an ad. Hiding disables the view and removes it from layout. The
 * fragment is registered with ConsentManager from onActivityCreated until onDestroy, registers
 * with AdManager again when told the ad was released, and destroys the banner when its view is
 * torn down.
 */
package com.miderix.albusApp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.miderix.albusApp.ads.AdManager;
import com.miderix.albusApp.ads.AdVisibilityListener;
import com.miderix.albusApp.ads.ConsentManager;
import com.mopub.mobileads.MoPubView;

public class AdBannerFragment extends Fragment implements AdVisibilityListener, AdManager.AdEventListener {

    private String getAdUnitId() {
        // Consent is read on every load, so a change takes effect on the next call to loadBanner.
        int adUnitId = ConsentManager.getInstance().isConsentGiven() ? R.string.ad_unit_id_consented : R.string.ad_unit_id_default;
        return getString(adUnitId);
    }

    private MoPubView getBannerView() {
        View view = getView();
        // The view is null before onCreateView and after it is destroyed, and callers then do
        // nothing.
        if (view == null) return null;
        return view.findViewById(ViewIds.BANNER_VIEW);
    }

    private void loadBanner() {
        MoPubView banner = getBannerView();
        if (banner == null) return;

        banner.setEnabled(true);
        banner.setVisibility(View.VISIBLE);
        banner.setAdUnitId(getAdUnitId());
        banner.loadAd();
    }

    private void hideBanner() {
        MoPubView banner = getBannerView();
        if (banner == null) return;

        banner.setEnabled(false);
        banner.setVisibility(View.GONE);
    }


    //region Ad listeners

    @Override
    public void onAdHidden() {
        // A detached fragment has no activity to post to, so the callback is dropped.
        if (getActivity() == null) {
            return;
        }

        // runOnUiThread makes the view change run on the main thread, whatever thread calls this.
        getActivity().runOnUiThread(this::hideBanner);
    }

    @Override
    public void onAdReleased() {
        AdManager.getInstance().register(this);
    }

    @Override
    public void onAdShown() {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(this::loadBanner);
    }
    //endregion


    //region Fragment

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ConsentManager.getInstance().addListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.AD_BANNER, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Released here: from onDestroy on, getView returns null.
        MoPubView banner = getBannerView();
        if (banner == null) return;
        banner.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ConsentManager.getInstance().removeListener(this);
    }

    //endregion
}
