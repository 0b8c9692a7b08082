/*
 * Data record for a shop weapon: name, description and cost, filled in by GameData.
 */
package com.talvovex.data;

public class Weapon {
	public enum Trajectory {
		ARC,
		STRAIGHT
	}
	
	private String name;
	private String description;
	private int cost;
	
	public Weapon() {
		
	}

	public int getCost() {
		return cost;
	}

	/**
	 * The setters are protected, so only this package and subclasses can change a weapon.
	 */
	protected void setDescription(String description) {
		this.description = description;
	}

	protected void setCost(int cost) {
		this.cost = cost;
	}

	public String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns a separate instance holding the same three fields.
	 */
	public Weapon copy() {
		Weapon weapon = new Weapon();
		weapon.description = description;
		weapon.name = name;
		weapon.cost = cost;
		return weapon;
	}
}
