// Stand-in for AndEngine (GLES2): a modifier that only waits its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentage) {
	}
}
