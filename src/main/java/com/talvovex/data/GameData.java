/*
 * Loads mummy and weapon definitions from XML assets into three in-memory lists and serves them by
 * index or at random. loadMummies and loadWeapons each clear their lists and rebuild them from
 * data/mummies.xml and data/weapons.xml; until they run, every list is empty. Boss and ordinary
 * mummies go to separate lists, so randomMummy and randomBoss draw from separate pools.
 */
package com.talvovex.data;

import android.content.Context;

import com.talvovex.util.GameContext;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GameData {
	private ArrayList<Mummy> mummies = new ArrayList<Mummy>();
	private ArrayList<Mummy> bosses = new ArrayList<Mummy>();
	private ArrayList<Weapon> weapons = new ArrayList<Weapon>();
	
	public GameData() {
		
	}
	
	/**
	 * Parses the named asset through the activity's application context and returns the first
	 * element with the given tag, or null if the document has none.
	 */
	public static Element loadXmlElement(String name, String tag) {
		Document doc = null;
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			doc = dBuilder.parse(GameContext.activity.getApplicationContext().getAssets().open(name));
		} catch (Exception e) {
			
		}
		doc.getDocumentElement().normalize();
		
		return (Element)doc.getElementsByTagName(tag).item(0);
	}
	
	/**
	 * Same as the method above, but reads assets through the given Context; both loaders use this
	 * form.
	 */
	public static Element loadXmlElement(String name, String tag, Context context) {
		Document doc = null;
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			doc = dBuilder.parse(context.getAssets().open(name));
		} catch (Exception e) {
			
		}
		doc.getDocumentElement().normalize();
		
		return (Element)doc.getElementsByTagName(tag).item(0);
	}
	
	public int getMummyCount() {
		return mummies.size();
	}
	
	public Mummy getMummy(int index) {
		return mummies.get(index);
	}
	
	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in this object.
	 */
	public ArrayList<Mummy> getMummies() {
		return mummies;
	}
	
	public int getBossCount() {
		return bosses.size();
	}
	
	public Mummy getBossMummy(int index) {
		return bosses.get(index);
	}
	
	public ArrayList<Mummy> getBosses() {
		return bosses;
	}
	
	public int getWeaponCount() {
		return weapons.size();
	}
	
	public Weapon getWeapon(int index) {
		return weapons.get(index);
	}
	
	public ArrayList<Weapon> getWeapons() {
		return weapons;
	}
	
	public Mummy randomMummy() {
		return mummies.get(GameContext.random.nextInt(mummies.size()));
	}
	
	public Mummy randomBoss() {
		return bosses.get(GameContext.random.nextInt(bosses.size()));
	}
	
	/**
	 * Clearing both lists first makes a reload replace the data instead of appending to it.
	 */
	public void loadMummies(Context context) {
		bosses.clear();
		mummies.clear();
		
		Element elem = loadXmlElement("data/mummies.xml", "Mummies", context);
		
		// getElementsByTagName searches all descendants in document order, so nested Mummy
		// elements are collected too.
		NodeList nodes = elem.getElementsByTagName("Mummy");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element)nodes.item(i);
			
			Mummy mummy = new Mummy();
			mummy.setName(node.getAttribute("Name"));
			// ID and HP must be integer text; a missing attribute reads as an empty string, which
			// parseInt rejects with NumberFormatException.
			mummy.setId(Integer.parseInt(node.getAttribute("ID")));
			mummy.setHp(Integer.parseInt(node.getAttribute("HP")));
			// Only the exact text "true" marks a boss; "True", a missing attribute or anything
			// else puts the mummy in the ordinary list.
			mummy.setBoss(node.getAttribute("Boss").equals("true"));
			
			if (mummy.isBoss())
				bosses.add(mummy);
			else
				mummies.add(mummy);
		}
	}
	
	/**
	 * Clears and rebuilds the weapon list in document order, so a weapon's index matches its
	 * position in the file.
	 */
	public void loadWeapons(Context context) {
		weapons.clear();
		
		Element elem = loadXmlElement("data/weapons.xml", "Weapons", context);
		
		NodeList nodes = elem.getElementsByTagName("Weapon");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element)nodes.item(i);
			
			Weapon weapon = new Weapon();
			weapon.setName(node.getAttribute("Name"));
			weapon.setDescription(node.getAttribute("Description"));
			// Cost must be integer text, as with ID and HP above.
			weapon.setCost(Integer.parseInt(node.getAttribute("Cost")));
			
			weapons.add(weapon);
		}
	}
}
