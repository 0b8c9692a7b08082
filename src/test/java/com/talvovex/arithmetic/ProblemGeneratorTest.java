/*
 * Checks ProblemGenerator against the level data and its scoring rules under Robolectric. Each
 * test seeds the shared random source and starts the app, then builds generators through create,
 * whose scene subclass counts combo raises in bonuses. The first test walks every operator,
 * difficulty and level in data/level.xml, comparing the generator's settings, mummy mix and 200
 * generated problems with the XML attributes, and evaluate recomputes each expression. The other
 * two drive onCorrect and onWrong to check the combo multiplier, lives, money and the star tier.
 */
package com.talvovex.arithmetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.arithmetic.ProblemGenerator.Difficulty;
import com.talvovex.arithmetic.ProblemGenerator.Operator;
import com.talvovex.battle.BattleScene;
import com.talvovex.data.Mummy;
import com.talvovex.mathvsmummy.Player;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;

import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class ProblemGeneratorTest {
	static final String[] SIGNS = { "+", ":", "x", "-" }; // by Operator
	static final String[] NAMES = { "Easy", "Hard", "Normal" }; // by Difficulty

	/**
	 * Incremented by the scene subclass in create; JUnit makes a new test instance for each test,
	 * so it starts at zero every time.
	 */
	int bonuses;

	@Before
	public void startApp() {
		// A fixed seed keeps the generated problems and the mummy order the same from run to run.
		GameContext.random = new Random(4);
		Player.atMenu();
	}

	/**
	 * The scene handed to the generator has the same operator, difficulty and level and only
	 * overrides onComboRaised to count its calls.
	 */
	ProblemGenerator create(Operator operator, int level, Difficulty difficulty) {
		return ProblemGenerator.create(operator, level, difficulty,
				new BattleScene(operator, difficulty, level) {
					@Override
					public void onComboRaised() {
						bonuses++;
					}
				});
	}

	static int number(Element config, String name) {
		return Integer.parseInt(config.getAttribute(name));
	}

	/** The shown numbers, checked against the level's bounds; returns the value of the text. */
	static int evaluate(String sign, String text, Element config, int count) {
		String[] parts = text.split(" ");
		// Numbers and signs alternate, so count numbers give 2 * count - 1 tokens: "7 + 2 + 5" has
		// 5 tokens for count 3.
		assertEquals(2 * count - 1, parts.length);
		int value = Integer.parseInt(parts[0]), max = number(config, "MaximumNumber");
		// A subtraction's first number must be greater than count and at most MaximumNumber, so
		// with count 2 it is at least 3.
		if (sign.equals("-"))
			assertTrue(text, value > count && value <= max);
		if (sign.equals(":"))
			assertTrue(text, value >= 1 && value <= number(config, "MaximumFirstNumber"));
		for (int i = 1; i < parts.length; i += 2) {
			assertEquals(text, sign, parts[i]);
			int term = Integer.parseInt(parts[i + 1]);
			// Terms of x and : start at 1, so products are nonzero and the modulo below never
			// divides by zero; + and - allow 0, and every term stays within MaximumNumber.
			assertTrue(text, term >= (sign.equals("x") || sign.equals(":") ? 1 : 0) && term <= max);
			if (sign.equals(":"))
				assertEquals(text, 0, value % term);
			// Folds left to right without precedence, which holds because one expression uses a
			// single sign: "12 : 3 : 2" passes 12 % 3 and 4 % 2 and yields 2.
			value = sign.equals("+") ? value + term : sign.equals("-") ? value - term
					: sign.equals("x") ? value * term : value / term;
		}
		return value;
	}

	@Test
	public void everyGeneratorKeepsToItsLevelInTheLevelData() throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(GameContext.activity.getAssets().open("data/level.xml")).getDocumentElement();
		NodeList operators = root.getElementsByTagName("Operator");
		// The file must hold exactly four Operator elements, one per sign in SIGNS.
		assertEquals(4, operators.getLength());
		for (int o = 0; o < 4; o++) {
			Element operatorData = (Element) operators.item(o);
			String sign = operatorData.getAttribute("Name");
			// Maps the XML sign to an Operator by its position in SIGNS; a sign missing from SIGNS
			// gives index -1 and throws.
			Operator operator = Operator.values()[java.util.Arrays.asList(SIGNS).indexOf(sign)];
			for (Difficulty difficulty : Difficulty.values()) {
				// Reset for each difficulty, so speeds only have to rise across the ten levels of
				// one operator and difficulty.
				float speed = 0;
				for (int level = 0; level < 10; level++) {
					Element config = null;
					NodeList configs = ((Element) operatorData.getElementsByTagName("Level").item(level))
							.getElementsByTagName("Difficulty");
					// Keeps the Difficulty element whose Name matches NAMES for this difficulty;
					// with no match config stays null and the attribute reads below throw.
					for (int d = 0; d < configs.getLength(); d++)
						if (((Element) configs.item(d)).getAttribute("Name").equals(NAMES[difficulty.ordinal()]))
							config = (Element) configs.item(d);
					ProblemGenerator generator = create(operator, level, difficulty);
					String where = sign + " " + difficulty + " " + level;

					assertEquals(where, number(config, "Score"), generator.getScore());
					assertEquals(where, number(config, "NumberOfMummies"), generator.getMummyCount());
					assertEquals(where, level == 9, generator.hasBoss());
					assertEquals(where, number(config, "BossHP"), generator.getBossHp());
					assertTrue(where, generator.getMummySpeed() > speed);
					speed = generator.getMummySpeed();
					// The pair's value picks the mummy (hard levels list the toughest first): as many
					// of each as its pair counts.
					String[] pairs = config.getAttribute("MummiesList").split(" ");
					// Tallies every mummy until takeRandomMummy returns null, then subtracts each
					// pair: "3 0 2 1" expects three of id 0 and two of id 1, and any surplus or
					// shortage leaves a nonzero entry; ids must lie in 0 to 2.
					int[] counts = new int[3];
					for (Mummy mummy = generator.takeRandomMummy(); mummy != null; mummy = generator.takeRandomMummy())
						counts[mummy.getId()]++;
					for (int p = 0; p < pairs.length; p += 2)
						counts[Integer.parseInt(pairs[p + 1])] -= Integer.parseInt(pairs[p]);
					assertEquals(where, "[0, 0, 0]", java.util.Arrays.toString(counts));

					int count = number(config, "NumberOfNumbers");
					// Two hundred draws per level: each result must equal the recomputed value and
					// be at least 1, and sums and products must also stay within MaximumResult.
					for (int i = 0; i < 200; i++) {
						Problem problem = generator.generate();
						assertEquals(problem.expression, problem.result,
								evaluate(sign, problem.expression, config, count));
						assertTrue(problem.expression, problem.result >= 1);
						if (sign.equals("+") || sign.equals("x"))
							assertTrue(problem.expression, problem.result <= number(config, "MaximumResult"));
					}
				}
			}
		}
	}

	@Test
	public void rightAnswersInARowRaiseTheComboAndGiveLivesBackAndAMistakeEndsTheRun() {
		ProblemGenerator generator = create(Operator.ADDITION, 0, Difficulty.EASY); // Score 10
		// Starting at 2, the four lives won back below bring the count to 6.
		generator.setLives(2);
		int money = GamePrefs.getMoney();
		int[] gains = new int[25];
		for (int i = 0; i < 25; i++) {
			int total = generator.getTotalScore();
			boolean life = generator.onCorrect();
			gains[i] = generator.getTotalScore() - total;
			// A life comes with every fifth right answer in a row up to the twentieth, so answer
			// 25 returns false.
			assertEquals("answer " + (i + 1), (i + 1) % 5 == 0 && i < 20, life);
		}
		// Answers 1-5 pay 10, 6-10 pay 20, 11-15 pay 30 and from 16 on 40: the multiplier rises by
		// one every five answers and stops at 4, for a total of 50 + 100 + 150 + 400 = 700.
		assertEquals(10, gains[4]);
		assertEquals(20, gains[5]);
		assertEquals(30, gains[10]);
		assertEquals(40, gains[15]);
		assertEquals(40, gains[24]);
		assertEquals(4, generator.getMultiplier());
		// Three raises, to 2, 3 and 4; once the multiplier is at 4 no further raise is reported.
		assertEquals(3, bonuses);
		assertEquals(6, generator.getLives());
		// Every point scored is also added to the saved money.
		assertEquals(money + generator.getTotalScore(), GamePrefs.getMoney());

		// A mistake costs a life and drops the multiplier to 1, and the streak starts over: the
		// next life comes only on the fifth right answer after it.
		generator.onWrong();
		assertEquals(5, generator.getLives());
		assertEquals(1, generator.getMultiplier());
		for (int i = 0; i < 4; i++)
			assertFalse(generator.onCorrect());
		assertTrue(generator.onCorrect());
		assertEquals(6, generator.getLives());
		assertEquals(2, generator.getMultiplier());
	}

	@Test
	public void starsComeFromTheMistakes() {
		ProblemGenerator generator = create(Operator.DIVISION, 3, Difficulty.NORMAL);
		// No mistakes give tier 3, one to nine give 2, and the tenth drops it to 1; the loop adds
		// eight more mistakes for nine in all.
		assertEquals(3, generator.getTierForMistakes());
		generator.onWrong();
		assertEquals(2, generator.getTierForMistakes());
		for (int i = 1; i < 9; i++)
			generator.onWrong();
		assertEquals(2, generator.getTierForMistakes());
		generator.onWrong();
		assertEquals(1, generator.getTierForMistakes());
	}
}
