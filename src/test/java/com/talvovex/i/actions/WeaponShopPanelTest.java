/*
 * Plays the weapon shop from the menu: opening it, choosing a slot, and pressing the one action
 * button. That button's effect depends on whether the chosen weapon is for sale, owned or
 * equipped. Money and the equipped weapon are kept in GamePrefs, and the first test checks that
 * both survive a restart. Helpers read a sprite's private tile index and a text's characters
 * through Player.field. The slot row starts at x 17 with slots 140 apart, each tapped 60 px in,
 * and the action button sits at (495, 299).
 */
package com.talvovex.i.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.data.Weapon;
import com.talvovex.mathvsmummy.Player;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeaponShopPanelTest {

	/**
	 * The tile index shows which look a slot or the action button has.
	 */
	static int tile(Object sprite) throws Exception {
		return (Integer) Player.field(sprite, "mCurrentTileIndex");
	}

	/**
	 * The current characters of a shop text, named by its field.
	 */
	static String text(WeaponShopPanel shop, String part) throws Exception {
		return Player.field(Player.field(shop, part), "mText").toString();
	}

	/** Touches a slot of the shop's row, then the action button. */
	static void act(Player player, int slot) {
		// Slot n is tapped at x = 17 + 140n + 60; for example, slot 2 is at x 357.
		player.tap(17 + 140 * slot + 60, 390);
		player.tap(495, 299);
	}

	@Test
	public void shopBuysRefusesAndEquipsThenClosesToTheMenu() throws Exception {
		Player player = Player.atMenu();
		// Set before opening, so the shop's money text reads 1000.
		GamePrefs.setMoney(1000);
		player.tap(100, 428);
		player.idle(1);
		WeaponShopPanel shop = GameContext.menuScene.weaponShop;
		Object[] slots = (Object[]) Player.field(shop, "slotButtons");
		assertEquals(GameContext.gameData.getWeaponCount(), slots.length);
		assertEquals("1000", text(shop, "moneyText"));

		player.tap(17 + 140 + 60, 390);
		// Choosing slot 1 lights it: its tile becomes the slot count plus one, while slot 0 stays
		// on tile 0. The shop also shows the shotgun's name, description and price.
		assertEquals(slots.length + 1, tile(slots[1])); // lit
		assertEquals(0, tile(slots[0]));
		assertEquals("Shotgun", text(shop, "nameText"));
		assertEquals("Two barrels that knock mummies back harder.", text(shop, "descriptionText"));
		assertEquals("600", text(shop, "priceText"));

		// 1000 - 600 leaves 400. The money text updates and the bought weapon (index 1) is
		// equipped at once.
		player.tap(495, 299);
		assertEquals(400, GamePrefs.getMoney());
		assertEquals("400", text(shop, "moneyText"));
		assertEquals(1, GamePrefs.getSelectingWeapon());
		// Slot 2 is refused with 400 left: a toast is shown and the money stays as it was.
		act(player, 2);
		assertEquals("You don't have enough money to buy this weapon.", ShadowToast.getTextOfLatestToast());
		assertEquals(400, GamePrefs.getMoney());
		// Slot 0 is already owned, so the action only equips it.
		act(player, 0);
		assertEquals(0, GamePrefs.getSelectingWeapon());

		player.tap(32, 24); // close button
		player.idle(1);
		assertFalse(shop.isVisible());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());
		// The shop is reopened, and Back closes it the same way the close button does.
		player.tap(100, 428);
		player.back();
		assertFalse(shop.isVisible());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());

		// After a restart the shotgun is still unlocked and the money is still 400, so both come
		// from stored prefs.
		Player.atMenu();
		assertTrue(GamePrefs.isWeaponUnlocked(GameContext.gameData.getWeapon(1)));
		assertEquals(400, GamePrefs.getMoney());
	}

	@Test
	public void actionFollowsTheStateFromMoneyAndPrefs() throws Exception {
		Player player = Player.atMenu();
		WeaponShopPanel shop = GameContext.menuScene.weaponShop;
		Object action = Player.field(shop, "actionButton");
		Weapon shotgun = GameContext.gameData.getWeapon(1);
		shop.select(0);
		assertEquals(WeaponShopPanel.ItemState.EQUIPPED, Player.field(shop, "state"));

		// One short of the cost: the button shows tile 0, and a click shows one toast but unlocks
		// and equips nothing.
		GamePrefs.setMoney(shotgun.getCost() - 1);
		shop.select(1);
		assertEquals(0, tile(action));
		shop.onActionClicked();
		player.idle(0.1);
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(GamePrefs.isWeaponUnlocked(shotgun));
		assertEquals(0, GamePrefs.getSelectingWeapon());

		// Money equal to the cost is enough. It drops to 0, the shotgun is unlocked and equipped,
		// and the button shows tile 2.
		GamePrefs.setMoney(shotgun.getCost()); // exactly enough
		shop.onActionClicked();
		assertEquals(0, GamePrefs.getMoney());
		assertTrue(GamePrefs.isWeaponUnlocked(shotgun));
		assertEquals(1, GamePrefs.getSelectingWeapon());
		assertEquals(2, tile(action));
		GamePrefs.setMoney(1000);
		shop.onActionClicked(); // equipped: nothing is bought again
		assertEquals(1000, GamePrefs.getMoney());

		shop.select(0); // free, so owned without buying
		assertEquals(WeaponShopPanel.ItemState.OWNED, Player.field(shop, "state"));
		// Owned shows tile 1. The click equips slot 0 and charges nothing.
		assertEquals(1, tile(action));
		shop.onActionClicked();
		assertEquals(0, GamePrefs.getSelectingWeapon());
		assertEquals(1000, GamePrefs.getMoney());
		// The bought shotgun is now owned rather than equipped, and slot 3 is still for sale.
		shop.select(1);
		assertEquals(WeaponShopPanel.ItemState.OWNED, Player.field(shop, "state"));
		shop.select(3);
		assertEquals(WeaponShopPanel.ItemState.SELLING, Player.field(shop, "state"));
	}
}
