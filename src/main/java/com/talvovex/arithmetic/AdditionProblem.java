/*
 * Builds addition exercises whose sum is 1 to MaximumResult and whose terms are each 0 to
 * MaximumNumber, both read in loadConfig. generate draws a sum, splits it into getNumberCount()
 * random terms, and joins them with plus signs.
 */
package com.talvovex.arithmetic;

import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

import org.w3c.dom.Element;

public class AdditionProblem extends ProblemGenerator{

	private int maximumResult;
	private int maximumNumber;
	
	private static final int MAX_ATTEMPTS = 30;
	
	protected AdditionProblem(int level, Difficulty difficulty, BattleScene listener){
		super(level,difficulty, listener);
	}
	// 0 <= d <= max
	private boolean isWithinMaximum(int d){
		return (d >= 0 && d <= maximumNumber);
	}

	@Override
	public Problem generate(){
		
		int result, remainder, attempts = 0;
		
		Problem problem = new Problem();
		int[] sequence = new int[getNumberCount()];
		
		found: while (true){
			// nextInt gives 0 to maximumResult - 1, so after the increment the sum is 1 to
			// maximumResult.
			result = GameContext.random.nextInt(maximumResult);
			result++;
			
			// split the result into random parts; pick a new result after too many failed splits
			while(true){
				attempts++;
				
				remainder = result;
				// Each term but the last is below both maximumNumber and what is left, so the
				// remainder never goes negative. The last term takes the rest and is then checked.
				// For example, sum 12 with maximumNumber 9 and two terms: a first term of 2 leaves
				// 10 and fails, while 5 leaves 7 and is kept.
				for (int i = 0; i < sequence.length - 1; i++){
					sequence[i] = GameContext.random.nextInt(Math.min(maximumNumber, remainder));
					remainder -= sequence[i];
				}
				sequence[sequence.length-1] = remainder;
	
				if (isWithinMaximum(sequence[sequence.length - 1]))
					break found;

				// After thirty failed splits of one sum, the counter resets and the outer loop
				// draws a new sum.
				if (attempts >= MAX_ATTEMPTS){
					attempts = 0;
					break;
				}
			}
		}
		
		problem.result = result;
		
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < sequence.length; i++){
			buffer.append(sequence[i]);
			if (i < sequence.length - 1){
				buffer.append(" + ");
			}
		}
		
		problem.expression = buffer.toString();
		return problem;
	}
	
	@Override
	protected void loadConfig(Element config){
		maximumNumber 	= Integer.parseInt(config.getAttribute("MaximumNumber"));
		maximumResult 	= Integer.parseInt(config.getAttribute("MaximumResult"));
	}
	
	@Override
	public Operator getOperator(){
		return Operator.ADDITION;
	}
}
