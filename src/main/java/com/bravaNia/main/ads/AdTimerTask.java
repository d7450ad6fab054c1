/*
 * Runs on the timer's thread. Until the first ad has been shown, it asks the manager to show it;
 * after that, it cancels the timer.
 */
package com.bravaNia.main.ads;

import java.util.TimerTask;

class AdTimerTask extends TimerTask
{
	final InterstitialAds manager;

	AdTimerTask(InterstitialAds manager)
	{
		this.manager = manager;
	}

	public void run()
	{
		if(!manager.firstAdShown)
			manager.showAd(1);
		else if(!manager.secondAdShown)
		{
			manager.cancelTimer();
		}
	}
}
