/*
 * Builds division exercises that divide evenly. It multiplies getNumberCount() random factors into
 * a dividend no larger than MaximumFirstNumber, shows the dividend divided by every factor but the
 * last, and expects that last factor as the answer.
 */
package com.talvovex.arithmetic;

import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

import org.w3c.dom.Element;

public class DivisionProblem extends ProblemGenerator {

	private int maximumNumber;
	private int maximumFirstNumber;

	public DivisionProblem(int level, Difficulty difficulty, BattleScene listener){
		super(level, difficulty, listener);
	}
	
	@Override
	public Problem generate() {
		Problem problem = new Problem();

		int dividend;
		int[] sequence = new int[getNumberCount()];
		// the dividend is the product of all factors; the last factor is the answer
		do{
			sequence[0] = GameContext.random.nextInt(maximumNumber) + 1; 

			dividend = sequence[0];
			for (int i = 1; i < sequence.length; i++){
				sequence[i] = GameContext.random.nextInt(maximumNumber) + 1;
				dividend *= sequence[i];
			}
		}while(dividend > maximumFirstNumber);
		
		problem.result = sequence[sequence.length-1];
		
		StringBuilder buffer = new StringBuilder();
		buffer.append(dividend);
		buffer.append(" : ");
		
		// Only factors 0 to n-2 are printed. For example, factors 3, 4 and 5 give dividend 60 and
		// the text "60 : 3 : 4", whose answer is 5.
		for (int i = 1; i < sequence.length; i++){
			buffer.append(sequence[i - 1]);
			if (i < sequence.length - 1){
				buffer.append(" : ");
			}
		}
		
		problem.expression = buffer.toString();
		return problem;
	}

	@Override
	protected void loadConfig(Element config) {
		maximumNumber 		= Integer.parseInt(config.getAttribute("MaximumNumber"));
		maximumFirstNumber 	= Integer.parseInt(config.getAttribute("MaximumFirstNumber"));
	}

	@Override
	public Operator getOperator() {
		return Operator.DIVISION;
	}
}
