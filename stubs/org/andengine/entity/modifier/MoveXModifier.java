// Stand-in for AndEngine (GLES2): moves an entity's x from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {
	private final float mFrom, mTo;

	public MoveXModifier(float pDuration, float pFrom, float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentage) {
		pEntity.setX(mFrom + (mTo - mFrom) * pPercentage);
	}
}
