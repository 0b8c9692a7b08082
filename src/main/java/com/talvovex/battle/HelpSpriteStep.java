package com.talvovex.battle;

/**
 * Queued after the help image is touched; goes through openPauseMenu.
 */
class HelpSpriteStep implements Runnable {
	final HelpSprite step;

	HelpSpriteStep(HelpSprite step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.openPauseMenu();
	}
}
