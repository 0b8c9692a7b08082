/*
 * Shows a weapon shop: one slot button per weapon, the name and description of the chosen one, the
 * player's money and its price, and an action button. select reads GamePrefs to classify the
 * chosen weapon as equipped, owned or for sale. onActionClicked acts on that state, spending
 * money, unlocking the weapon and recording the choice through GamePrefs. show grows the panel
 * from scale 0 and enables its touch areas; hide disables them and shrinks it, then
 * HideAnimationListener hides it and posts onClose.
 */
package com.talvovex.i.actions;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.Toast;

import com.talvovex.battle.BattleScene;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;
import com.talvovex.data.Weapon;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.entity.TiledButtonSprite;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackOut;

public class WeaponShopPanel extends Entity {

	/**
	 * EQUIPPED is the weapon GamePrefs records as selected, OWNED is unlocked but not selected,
	 * and SELLING is locked; the action button shows tile 2, 1 or 0 for them.
	 */
	public enum ItemState {
		EQUIPPED, OWNED, SELLING
	}
	
	/*
	 * Constants
	 */
	private static final float ANIM_DURATION = 0.75F;
	
	/**
	 * Slot i sits at x = 17 + 140 * i, so slot 2 is at x 297.
	 */
	private static final float SLOT_SPACING = 140;
	
	/*
	 * Positions
	 */
	private static final RectF DESCRIPTION_BOUNDS = new RectF(284, 126, 684, 240);
	/**
	 * Texts are scaled to fit these heights; e.g. NAME_BOUNDS is 29 tall and MONEY_BOUNDS is 28.
	 */
	private static final RectF NAME_BOUNDS = new RectF(269, 90, 701, 119);
	private static final PointF SLOT_ORIGIN = new PointF(17, 332);
	private static final RectF MONEY_BOUNDS = new RectF(75, 265, 214, 293);
	private static final RectF PRICE_BOUNDS = new RectF(301, 265, 391, 293);
		
	/*
	 * Fields
	 */
	private BattleScene listener;
	
	/**
	 * Set through setCallback or hide; HideAnimationListener posts it after the shrink, then sets
	 * it to null.
	 */
	Runnable onClose = null;
	private DitheredSprite panelSprite;
	private DitheredSprite overlaySprite;
	
	private Text nameText;
	private Text descriptionText;
	private TiledButtonSprite actionButton;
	/**
	 * -1 until the first select. It also indexes slotButtons, so it must stay below the weapon
	 * count.
	 */
	private int selectedIndex = -1;
	private TiledButtonSprite closeButton;
	/**
	 * Null until the first select; onActionClicked does nothing while it is null.
	 */
	private ItemState state = null;
	private TiledButtonSprite[] slotButtons;
	private Text moneyText;
	private Text priceText;
	
	/**
	 * Saves the selection in GamePrefs, then tells the battle scene if one was given; MenuScene
	 * passes null, so from the menu only the preference changes.
	 */
	private void notifySelected(int selected) {
		GamePrefs.setSelectingWeapon(selectedIndex);
		
		if (listener != null)
			listener.selectWeapon(selected);
	}
	
	private void createButtons() {
		actionButton = SpriteFactory.createTiledButtonSprite(435, 274, GameContext.resourceManager.buttons[0].deepCopy());
		actionButton.setListener(new ActionButtonListener(this));
		this.attachChild(actionButton);
		
		closeButton = SpriteFactory.createTiledButtonSprite(0, 0, GameContext.resourceManager.buttons[1].deepCopy());
		closeButton.setCurrentTileIndex(2);
		closeButton.setListener(new CloseButtonListener(this));
		this.attachChild(closeButton);
	}
	
	private void createSlots() {
		// One slot per weapon, and slot i shows weapon i of the game data.
		slotButtons = new TiledButtonSprite[GameContext.gameData.getWeaponCount()];
		for (int i = 0; i < slotButtons.length; i++) {
			slotButtons[i] = SpriteFactory.createTiledButtonSprite(0, 0, GameContext.resourceManager.tramGun);
			slotButtons[i].setPosition(SLOT_ORIGIN.x + SLOT_SPACING * i, SLOT_ORIGIN.y);
			slotButtons[i].index = i;
			// Tile i is the slot's normal image and tile weaponCount + i its highlighted one;
			// select switches between them.
			slotButtons[i].setCurrentTileIndex(i);
			slotButtons[i].setListener(new SlotButtonListener(this));
			this.attachChild(slotButtons[i]);
		}
	}
	
	private void createCostTexts() {
		moneyText = SpriteFactory.createText(MONEY_BOUNDS.left, MONEY_BOUNDS.top, GameContext.bitmapFont, "0", 10);
		setNumberText(MONEY_BOUNDS, moneyText, GamePrefs.getMoney());
		attachChild(moneyText);
		
		priceText = SpriteFactory.createText(PRICE_BOUNDS.left, PRICE_BOUNDS.top, GameContext.bitmapFont, "0", 10);
		setNumberText(PRICE_BOUNDS, priceText, 0);
		attachChild(priceText);
	}
	
	private void createNameTexts() {
		nameText = SpriteFactory.createText(NAME_BOUNDS.left, NAME_BOUNDS.top, GameContext.bitmapFont, "Gun Name", 99);
		attachChild(nameText);
		
		descriptionText = SpriteFactory.createText(DESCRIPTION_BOUNDS.left, DESCRIPTION_BOUNDS.top, GameContext.bitmapFont, "Description", 256);
		attachChild(descriptionText);
	}
	
	public WeaponShopPanel(BattleScene listener) {
		this.listener = listener;
		
		// Children draw in attach order: panel art, then overlay, then texts, slots, buttons and
		// name texts on top.
		panelSprite = SpriteFactory.createDitheredSprite(17, 76, GameContext.resourceManager.tramBackground);
		attachChild(panelSprite);
		
		overlaySprite = SpriteFactory.createDitheredSprite(0, 0, GameContext.resourceManager.tramSubBackground);
		attachChild(overlaySprite);
		
		// The show and hide scale animations grow and shrink around (360, 240).
		this.setScaleCenter(360, 240);
		
		createCostTexts();
		createSlots();
		createButtons();
		createNameTexts();
	}
	
	final void onActionClicked() {
		// Nothing happens when the state is EQUIPPED or still null.
		if (state == ItemState.EQUIPPED) {
			return;
		} else if (state == ItemState.OWNED) {
			state = ItemState.EQUIPPED;
			notifySelected(selectedIndex);
			AudioManager.playSound(AudioManager.shopEquipSound);
			actionButton.setCurrentTileIndex(2);
		} else if (state == ItemState.SELLING) {
			Weapon weapon = GameContext.gameData.getWeapon(selectedIndex);
			// Buying needs money at least equal to the cost; e.g. 500 against a cost of 300 leaves
			// 200, and exactly 300 leaves 0. Too little money only shows a toast and keeps
			// SELLING.
			if (GamePrefs.getMoney() < weapon.getCost()) {
				GameContext.showToast("You don't have enough money " +
						"to buy this weapon.", Toast.LENGTH_SHORT);
				return;
			} else {
				// Money is deducted and the weapon unlocked before the display updates and the
				// weapon is equipped.
				GamePrefs.setMoney(GamePrefs.getMoney() - weapon.getCost());
				GamePrefs.unlockWeapon(weapon);
				setNumberText(MONEY_BOUNDS, moneyText, GamePrefs.getMoney());
				AudioManager.playSound(AudioManager.shopBuySound);
				state = ItemState.EQUIPPED;
				notifySelected(selectedIndex);
				actionButton.setCurrentTileIndex(2);
				return;
			}
		}
	}
	
	public void close() {
		hide(onClose);
	}

	/**
	 * Scales the text so its height matches the rectangle's; e.g. text 14 high in the 28-high
	 * MONEY_BOUNDS gets scale 2.
	 */
	public void setNumberText(RectF rectangle, Text text, int number) {
		text.setText(String.valueOf(number));
		text.setScale(rectangle.height() / text.getHeight());
	}

	public void hide(final Runnable onClose) {
		// disableTouch runs before the animation, so no button responds while the panel shrinks
		// over 0.75 s.
		this.onClose = onClose;
		this.disableTouch();
		this.registerEntityModifier(new ScaleModifier(ANIM_DURATION, 1, 0, new HideAnimationListener(this)));
	}
	
	public void setInfo(String name, String description) {
		this.nameText.setText(name);
		// Scale center (0, 0) keeps the text's top-left corner at the bounds' corner while
		// scaling.
		this.nameText.setScaleCenter(0, 0);
		this.nameText.setScale(NAME_BOUNDS.height() / nameText.getHeight());
		
		this.descriptionText.setText(description);
		this.descriptionText.setScaleCenter(0, 0);
		// Fits both width 400 and height 114 but never scales above 1; e.g. text 800x60 gives
		// min(0.5, 1.9, 1) = 0.5.
		float scale = DESCRIPTION_BOUNDS.width() / descriptionText.getWidth(); 
		float heightScale = DESCRIPTION_BOUNDS.height() / descriptionText.getHeight();
		scale = Math.min(scale, heightScale);
		scale = Math.min(1.0f, scale);
		this.descriptionText.setScale(scale);
	}
	
	public void select(int index) {
		// Restores the old slot's normal tile; skipped on the first select, when nothing is
		// selected.
		if (selectedIndex > -1) 
			slotButtons[selectedIndex].setCurrentTileIndex(selectedIndex);
		
		this.selectedIndex = index;
		
		// E.g. with 4 weapons, selecting slot 1 shows tile 5.
		slotButtons[selectedIndex].setCurrentTileIndex(GameContext.gameData.getWeaponCount() + selectedIndex);
		
		// The equipped check comes before the unlocked check, so the recorded weapon counts as
		// EQUIPPED whether or not it is unlocked.
		if (GamePrefs.getSelectingWeapon() == index) {
			state = ItemState.EQUIPPED;
		} else if (GamePrefs.isWeaponUnlocked(GameContext.gameData.getWeapon(index))) {
			state = ItemState.OWNED;
		} else {
			state = ItemState.SELLING;
		}
		
		if (state == ItemState.SELLING) {
			actionButton.setCurrentTileIndex(0);
		} else if (state == ItemState.OWNED) {
			actionButton.setCurrentTileIndex(1);
		} else if (state == ItemState.EQUIPPED) {
			actionButton.setCurrentTileIndex(2);
		}
		
		Weapon weapon = GameContext.gameData.getWeapon(index);
		setNumberText(PRICE_BOUNDS, priceText, weapon.getCost());
		setInfo(weapon.getName(), weapon.getDescription());
		
		// Plays on every select, including the one show makes.
		AudioManager.playSound(AudioManager.clickSound);
	}
	
	public void enableTouch() {
		for (int i = 0; i < slotButtons.length; i++)
			GameContext.currentScene.registerTouchArea(slotButtons[i]);
		GameContext.currentScene.registerTouchArea(actionButton);
		GameContext.currentScene.registerTouchArea(closeButton);
	}
	
	public void disableTouch() {
		for (int i = 0; i < slotButtons.length; i++)
			GameContext.currentScene.unregisterTouchArea(slotButtons[i]);
		GameContext.currentScene.unregisterTouchArea(actionButton);
		GameContext.currentScene.unregisterTouchArea(closeButton);
	}
	
	public void setCallback(Runnable onClose) {
		this.onClose = onClose;
	}
	
	/**
	 * Check if there is any item that is affordable and not bought.
	 */
	public boolean hasAffordableItem() {
		// Returns true at the first locked weapon costing no more than the current money; with no
		// weapons, or none affordable, it returns false.
		int money = GamePrefs.getMoney();
		for (Weapon weapon : GameContext.gameData.getWeapons()) {
			if (!GamePrefs.isWeaponUnlocked(weapon) && weapon.getCost() <= money)
				return true;
		}
		return false;
	}
	
	public void show() {
		// Money is re-read from GamePrefs on every show.
		refreshMoney();
		// Starts at scale 0 and grows to 1 over 0.75 s with EaseBackOut.
		this.setScale(0);
		this.setVisible(true);
		this.enableTouch();
		// Preselects the weapon GamePrefs records, which must be a valid slot index, so every show
		// opens in the EQUIPPED state with a click sound.
		select(GamePrefs.getSelectingWeapon());
		this.registerEntityModifier(new ScaleModifier(ANIM_DURATION, 0, 1, EaseBackOut.getInstance()));
	}
	
	public void refreshMoney() {
		setNumberText(MONEY_BOUNDS, moneyText, GamePrefs.getMoney());
	}
}
