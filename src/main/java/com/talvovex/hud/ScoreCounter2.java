/*
 * Counts the panel's score readout up from zero each frame and, on reaching the target, pops in
 * the rank icon and removes itself.
 */
package com.talvovex.hud;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Counts the shown score up to target; increment acts as a per-second rate, not a time.
 */
class ScoreCounter2 implements IUpdateHandler {
	final ResultPanel2 panel;

    private float value;
    private final float increment;
    private final int target;

    ScoreCounter2(ResultPanel2 panel, float increment, int target) {
		this.panel = panel;
    	this.increment = increment;
    	this.target = target;
    	this.value = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // With increment 500 and target 1000, the count finishes after about two seconds, whatever
        // the frame rate.
        value += increment * pSecondsElapsed;
        
        // A target of zero finishes on the first frame, and clamping makes the last frame show the
        // exact target.
        if (value >= target) {
        	panel.rankIcon.registerEntityModifier(new ScaleModifier(0.75f, 0f, 1f, EaseElasticOut.getInstance()));
        	value = target;
        	panel.unregisterUpdateHandler(this);
        }

        // The cast truncates, so 123.9 shows as 123.
        panel.displayScore((int)value);
    }

    @Override
    public void reset() {

    }
}
