package com.talvovex.hud;

final class EffectAction implements Runnable {
	final PauseMenu owner;

	EffectAction(PauseMenu owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Pending task set by openSettings; closes the settings panel.
		owner.settingsPanel.close();
	}
}
