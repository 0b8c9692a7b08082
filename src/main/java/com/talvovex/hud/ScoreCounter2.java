package com.talvovex.hud;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Counts the shown score up to target; duration acts as a per-second rate, not a time.
 */
class ScoreCounter2 implements IUpdateHandler {
	final ResultPanel2 panel;

    private float elapsed;
    private final float duration;
    private final int target;

    ScoreCounter2(ResultPanel2 panel, float duration, int target) {
		this.panel = panel;
    	this.duration = duration;
    	this.target = target;
    	this.elapsed = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        elapsed += duration * pSecondsElapsed;
        
        // At or past target: clamps, pops in the rank icon, removes itself. A target of 0 ends on
        // the first frame.
        if (elapsed >= target) {
        	panel.rankIcon.registerEntityModifier(new ScaleModifier(0.75f, 0f, 1f, EaseElasticOut.getInstance()));
        	elapsed = target;
        	panel.unregisterUpdateHandler(this);
        }

        panel.displayScore((int)elapsed);
    }

    @Override
    public void reset() {

    }
}
