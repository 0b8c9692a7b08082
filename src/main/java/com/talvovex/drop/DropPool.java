package com.talvovex.drop;

import java.util.Stack;

public class DropPool {
	private Stack<Drop> pool = new Stack<Drop>();
	protected int dropType = -1; 

	public DropPool(int dropType) {
		this.dropType = dropType;
		// Ten drops are built up front; obtain builds more when empty, so there is no cap.
		for (int a = 0; a < 10; a++) {
			pool.push(new Drop(dropType));
		}
	}

	/**
	 * Get a drop from the pool, or create one if the pool is empty
	 */
	public Drop obtain() {
		Drop result = null;
		if (pool.isEmpty()) {
			result = new Drop(dropType);
		} else {
			result = pool.pop();
			result.reset();
		}
		return result;
	}

	public void recycle(Drop drop) {
		drop.setVisible(false);
		drop.setIgnoreUpdate(true);
		pool.push(drop);
	}
}
