// Stand-in for AndEngine (GLES2): changes an entity's colour (red, green, blue) from one to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;

public class ColorModifier extends EntityModifier {
	private final Color mFrom, mTo;

	public ColorModifier(float pDuration, Color pFrom, Color pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentage) {
		pEntity.setColor(mFrom.getRed() + (mTo.getRed() - mFrom.getRed()) * pPercentage,
				mFrom.getGreen() + (mTo.getGreen() - mFrom.getGreen()) * pPercentage,
				mFrom.getBlue() + (mTo.getBlue() - mFrom.getBlue()) * pPercentage);
	}
}
