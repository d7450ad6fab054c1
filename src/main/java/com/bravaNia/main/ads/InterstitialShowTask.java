/*
 * Runs on the UI thread to show the first or second interstitial, chosen by adType 1 or 2. Each
 * one is shown at most once: its shown flag is checked first and set only after the show call
 * runs. Any other adType does nothing.
 */
package com.bravaNia.main.ads;

class InterstitialShowTask implements Runnable
{
    final InterstitialAds manager;
    final int adType;

    InterstitialShowTask(InterstitialAds manager, int adType)
    {
        this.manager = manager;
        
        this.adType = adType;
    }

    public void run()
    {
    	if(adType == 1 && !manager.firstAdShown)
    	{
    		if (manager.interstitialAd != null && manager.interstitialAd.a()) {
    			manager.interstitialAd.b();
    			manager.firstAdShown = true;
    		}
    	}else if(adType == 2 && !manager.secondAdShown)
    	{
    		if (manager.secondInterstitialAd != null && manager.secondInterstitialAd.a()) {
    			manager.secondInterstitialAd.b();
    			manager.secondAdShown = true;
    		}
    	}
    	

    }
}
