package com.talvovex.flow;

import org.andengine.entity.Entity;

/**
 * Implemented by scenes handed to SceneSwitcher.switchTo; apply receives the entity being
 * reset.
 */
public interface EntityAction {
	public void apply(Entity e);
}
