/*
 * Sends each touch to the owner's onDigitTouched along with the slot stored at construction; the
 * touched area and coordinates are ignored.
 */
package com.talvovex.hud;

import com.talvovex.entity.TouchRectangle;

final class DigitSlotListener implements TouchRectangle.TouchListener {
	final GameHud owner;
	private final TouchRectangle slot;

	DigitSlotListener(GameHud owner, TouchRectangle slot) {
		this.owner = owner;
		this.slot = slot;
	}

	@Override
	public void onTouch(TouchRectangle area, float touchX, float touchY) {
		// Reports the stored slot, not the touched area, through onDigitTouched.
		owner.onDigitTouched(slot);
	}
}
