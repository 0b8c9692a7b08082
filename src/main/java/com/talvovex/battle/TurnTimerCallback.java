/*
 * Ad-timer tick, every 10 s of scaled scene time, so it stops while paused: it hides a visible
 * banner, otherwise calls positionTopLeft.
 */
package com.talvovex.battle;

import com.talvovex.util.AdBanner;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class TurnTimerCallback implements ITimerCallback {
	final BattleScene scene;

	TurnTimerCallback(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		if (AdBanner.isAdVisible())
			AdBanner.hideAd();
		else
			AdBanner.positionTopLeft();
	}
}
