/*
 * Update-thread half of a switch: re-enables updates on the outgoing entity, strips it and the
 * current scene, stores the back task in the shared pending slot, then lets the action repopulate
 * the entity.
 */
package com.talvovex.flow;

import com.talvovex.util.GameContext;

import org.andengine.entity.Entity;

class TransitionTask implements Runnable {
	final SceneSwitcher owner;
	private final Entity entity;
	private final Runnable backTask;
	private final EntityAction action;

	TransitionTask(SceneSwitcher sceneSwitcher, Entity exiting, Runnable backTask, EntityAction action) {
		this.owner = sceneSwitcher;
		this.entity = exiting;
		this.backTask = backTask;
		this.action = action;
	}

	public void run() {
		entity.setIgnoreUpdate(false);
		owner.clearEntity(entity);
		GameContext.pendingTask = backTask;
		action.apply(entity);
	}
}
