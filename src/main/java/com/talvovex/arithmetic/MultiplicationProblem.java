/*
 * Builds multiplication exercises from getNumberCount() factors, each 1 to MaximumNumber, whose
 * product is at most MaximumResult. The product is the answer and the factors are joined by " x ".
 */
package com.talvovex.arithmetic;

import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

import org.w3c.dom.Element;

public class MultiplicationProblem extends ProblemGenerator {

	private int maximumResult;
	private int maximumNumber;
	
	public MultiplicationProblem(int level, Difficulty difficulty, BattleScene listener){
		super(level, difficulty, listener);
	}

	@Override
	public Problem generate(){
		Problem problem = new Problem();

		int product;
		int[] sequence = new int[getNumberCount()];
		do{
			sequence[0] = GameContext.random.nextInt(maximumNumber) + 1; 

			product = sequence[0];
			for (int i = 1; i < sequence.length; i++){
				sequence[i] = GameContext.random.nextInt(maximumNumber) + 1;
				product *= sequence[i];
			}
		}while(product > maximumResult);
		problem.result = product;
		
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < sequence.length; i++){
			buffer.append(sequence[i]);
			if (i < sequence.length - 1){
				buffer.append(" x ");
			}
		}
		
		problem.expression = buffer.toString();
		
		return problem;
	}

	@Override
	protected void loadConfig(Element config){
		maximumNumber	= Integer.parseInt(config.getAttribute("MaximumNumber"));		
		maximumResult 	= Integer.parseInt(config.getAttribute("MaximumResult"));
	}

	@Override
	public Operator getOperator() {
		return Operator.MULTIPLICATION;
	}
}
