package com.talvovex.hud;

final class EffectAction implements Runnable {
	final PauseMenu owner;

	EffectAction(PauseMenu owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Pending task set by returnToMenu; reopens the slider effect.
		owner.effect.reopen();
	}
}
