/*
 * Orders entities by ascending Y, with 0 for equal Y; the spawner sorts after the boss spawn with
 * it so lower drops draw in front.
 */
package com.talvovex.drop;

import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityComparator;

class YOrderComparatorC implements IEntityComparator {
	final Spawner spawner;
	YOrderComparatorC(Spawner spawner) { this.spawner = spawner; }

	@Override
	public int compare(IEntity pLhs, IEntity pRhs) {
		if (pLhs.getY() < pRhs.getY())
			return -1;
		else if (pLhs.getY() > pRhs.getY())
			return 1;
		else
			return 0;
	}
}
