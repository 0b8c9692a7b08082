/*
 * Starts the app and checks that GameData has split its entries into three regular mummies, one
 * boss and four weapons.
 */
package com.talvovex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.mathvsmummy.Player;
import com.talvovex.util.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@Test
	public void startLoadsRegularMummiesBossesAndWeaponsIntoTheirOwnLists() {
		Player.atMenu();
		GameData data = GameContext.gameData;

		assertEquals(3, data.getMummyCount());
		for (int i = 0; i < data.getMummyCount(); i++) {
			assertFalse(data.getMummy(i).isBoss());
			assertEquals(i, data.getMummy(i).getId());
			// Regular mummies keep their list index as id and have one more hit point than it:
			// mummy 2 has 3.
			assertEquals(i + 1, data.getMummy(i).getHp());
		}
		assertEquals(1, data.getBossCount());
		assertTrue(data.getBossMummy(0).isBoss());

		assertEquals(4, data.getWeaponCount());
		// The first weapon is free and each later one costs strictly more than the one before it.
		assertEquals(0, data.getWeapon(0).getCost());
		for (int i = 1; i < data.getWeaponCount(); i++) {
			assertTrue(data.getWeapon(i).getCost() > data.getWeapon(i - 1).getCost());
		}
	}
}
