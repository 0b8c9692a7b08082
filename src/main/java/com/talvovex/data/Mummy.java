/*
 * Data record for one mummy type: id, hit points, name and boss flag, filled in by GameData from
 * XML.
 */
package com.talvovex.data;

public class Mummy {
	/**
	 * Stays -1 until setId runs; hp likewise defaults to 1.
	 */
	private int id = -1;
	private int hp = 1;
	private String name;
	private boolean boss = false;
	
	public Mummy() {
		
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public boolean isBoss() {
		return boss;
	}

	public void setBoss(boolean boss) {
		this.boss = boss;
	}
	
	/**
	 * Builds a new instance with the same four field values; the name String is shared, since
	 * strings are immutable.
	 */
	public Mummy copy() {
		Mummy mummy = new Mummy();
		mummy.id = id;
		mummy.hp = hp;
		mummy.name = name;
		mummy.boss = boss;
		return mummy;
	}
	
	@Override
	public String toString() {
		return name;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getHp() {
		return hp;
	}
}
