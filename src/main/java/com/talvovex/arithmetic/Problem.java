/*
 * Holds one generated exercise: its display text and expected answer.
 */
package com.talvovex.arithmetic;

public class Problem {
	
	public String expression;
	public int result;
}
