/*
 * Runnable that, when run, gives every entity of the array it was built with the same visibility;
 * a null array or null element throws.
 */
package com.talvovex.util;

import org.andengine.entity.IEntity;

class SetEntitiesVisibleTask implements Runnable {
	private final IEntity[] entities;
	private final boolean visible;

	SetEntitiesVisibleTask(IEntity[] entities, boolean visible) {
		this.entities = entities;
		this.visible = visible;
	}

	public void run() {
		for (IEntity entity : this.entities) {
			entity.setVisible(this.visible);
		}
	}
}
