// Stand-in for the ad service. The game names no ad library, so no ad is ever loaded: nothing is
// ready to show, and GameState takes its own "no ad" path (its ad timers run and nothing shows).
package com.ixdero.game;

class AdManager
{
    /**
     * There is no banner to show or hide.
     */
    public final void resetBanner(boolean show)
    {
    }

    /**
     * Factor on GameState's interstitial gaps; 1 keeps the gaps as GameState sets them.
     */
    public final int getFullScale()
    {
        return 1;
    }

    public final boolean hasInterstitialReady()
    {
        return false;
    }

    /**
     * Only called when hasInterstitialReady is true, which it never is here.
     */
    public final void showInterstitial()
    {
    }

    public final boolean hasRewardReady()
    {
        return false;
    }

    /**
     * Only called when hasRewardReady is true, which it never is here.
     */
    public final void showReward()
    {
    }
}
