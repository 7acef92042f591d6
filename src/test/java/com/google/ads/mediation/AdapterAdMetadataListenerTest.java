/*
 * Tests AdapterAdMetadataListener against the stub adapter. giveAdapter builds the chain
 * adapter.adView.delegate.adManager, plus a listener that adds every Bundle it receives to told.
 * Each test calls onAdMetadataChanged and inspects told. They pin three cases: metadata is
 * forwarded as given; a null AdManager or one throwing RemoteException gives an empty Bundle; and
 * nothing is forwarded unless both adView and listener are set.
 */
package com.google.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.AdViewDelegate;
import com.google.android.gms.internal.ads.MediationRewardedVideoAdListenerImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterAdMetadataListenerTest {
    /**
     * JUnit makes a new instance for each test, so told and the adapter start empty every time.
     */
    private final List<Bundle> told = new ArrayList<>();
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter();

    /**
     * All links are replaced on every call, so calling it twice swaps the AdManager. The new
     * listener still adds to the same told.
     */
    private void giveAdapter(AdManager adManager) {
        adapter.adView = new AdView();
        adapter.adView.delegate = new AdViewDelegate();
        adapter.adView.delegate.adManager = adManager;
        adapter.listener = new MediationRewardedVideoAdListenerImpl(told::add);
    }

    @Test
    public void forwardsTheAdMetadataToTheMediationListener() {
        Bundle metadata = new Bundle();
        metadata.putString("title", "x");
        giveAdapter(new AdManager() {
            @Override
            public Bundle getAdMetadata() {
                return metadata;
            }
        });
        new AdapterAdMetadataListener(adapter).onAdMetadataChanged();
        assertEquals(1, told.size());
        assertEquals("x", told.get(0).getString("title"));
    }

    @Test
    public void forwardsAnEmptyBundleWhenThereIsNoLoaderOrItFails() {
        // A null AdManager: onAdMetadataChanged still sends an empty Bundle.
        giveAdapter(null);
        new AdapterAdMetadataListener(adapter).onAdMetadataChanged();
        giveAdapter(new AdManager() {
            @Override
            public Bundle getAdMetadata() throws RemoteException {
                throw new RemoteException();
            }
        });
        new AdapterAdMetadataListener(adapter).onAdMetadataChanged();
        // Two calls give two empty Bundles, one for the missing AdManager and one for the failing
        // one.
        assertEquals(2, told.size());
        assertTrue(told.get(0).isEmpty() && told.get(1).isEmpty());
    }

    @Test
    public void doesNothingUnlessBothAdapterValuesAreSet() {
        // The listener is set but adView is still null on this fresh adapter.
        adapter.listener = new MediationRewardedVideoAdListenerImpl(told::add);
        new AdapterAdMetadataListener(adapter).onAdMetadataChanged();
        giveAdapter(new AdManager());
        // adView and its delegate are set but the listener is cleared, so neither call may reach
        // told.
        adapter.listener = null;
        new AdapterAdMetadataListener(adapter).onAdMetadataChanged();
        assertTrue(told.isEmpty());
    }
}
