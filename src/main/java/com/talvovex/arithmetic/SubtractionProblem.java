/*
 * Builds subtraction exercises whose answer stays at least 1. It draws a starting number, takes
 * each following random term away from what is left, and joins the terms with " - ".
 */
package com.talvovex.arithmetic;

import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

import org.w3c.dom.Element;

public class SubtractionProblem extends ProblemGenerator{

	private int maximumNumber;
	
	protected SubtractionProblem(int level, Difficulty difficulty, BattleScene listener){
		super(level, difficulty, listener);
	}

	@Override
	public Problem generate() {
		Problem problem = new Problem();

		int result;
		int[] sequence = new int[getNumberCount()];
		
		// Starts between getNumberCount() + 1 and maximumNumber; for example, maximumNumber 20
		// with three numbers gives 4 to 20.
		sequence[0] = (GameContext.random.nextInt(maximumNumber - getNumberCount())) + 1 + getNumberCount();
		
		result = sequence[0];
		for (int i = 1; i < sequence.length; i++){
			if (result == 0){
				result++;
				sequence[0]++;
			}
			// Each term is below the running result, so the result drops by at most result - 1 and
			// stays positive. For example, from 9 a term is 0 to 8.
			sequence[i] = GameContext.random.nextInt(Math.min(maximumNumber+1, result));
			result -= sequence[i];
		}

		problem.result = result;

		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < sequence.length; i++){
			buffer.append(sequence[i]);
			if (i < sequence.length - 1){
				buffer.append(" - ");
			}
		}

		problem.expression = buffer.toString();
		return problem;
	}
	
	@Override
	protected void loadConfig(Element config) {
		maximumNumber 	= Integer.parseInt(config.getAttribute("MaximumNumber"));
	}

	@Override
	public Operator getOperator() {
		return Operator.SUBTRACTION;
	}
}
