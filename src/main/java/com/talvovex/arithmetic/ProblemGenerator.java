/*
 * Holds the shared state of one arithmetic battle and the factory that sets it up. create picks
 * the subclass for an operator, loads data/level.xml and narrows to the matching Operator, Level
 * and Difficulty element. configure then reads the common attributes and builds a shuffled mummy
 * list, and only after that does the subclass's loadConfig read its own limits. During play,
 * generate supplies exercises, onCorrect and onWrong keep score, multiplier, lives and mistakes,
 * and the take methods hand out mummies.
 */
package com.talvovex.arithmetic;

import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;
import com.talvovex.data.GameData;
import com.talvovex.data.Mummy;
import com.talvovex.battle.BattleScene;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class ProblemGenerator{
	
	/**
	 * Mummies not yet handed out, in the random order configure built; the take methods remove
	 * from it.
	 */
	private ArrayList<Mummy> mummies = new ArrayList<Mummy>();
	/**
	 * Points per correct answer before the multiplier, read from the Score attribute.
	 */
	private int score;
	protected int level;
	protected Difficulty difficulty;
	protected Operator operator;
	
	private int totalScore = 0;
	/**
	 * Combo multiplier: starts at 1, rises in onCorrect and returns to 1 in onWrong.
	 */
	private int multiplier = 1;
	
	private int mistakes = 0;
	
	private int lives;
	
	private int numberCount;
	private int totalMummies;
	private float mummySpeed;
	
	private int mummyCount;
	
	private BattleScene listener;
	
	private int bonus = 0;
	private int streak = 0;
	
	private int answeredCount = 0;
	
	private int bossHp;
	
	public int getBossHp(){
		return bossHp;
	}
	
	public int getStreak(){
		return streak;
	}
	
	public Difficulty getDifficulty(){
		return difficulty;
	}
	
	public int getLevel(){
		return level;
	}
	
	protected ProblemGenerator(int level, Difficulty difficulty, BattleScene listener){
		this.listener = listener;
		this.level = level;
		this.difficulty = difficulty;
		
		// Every battle starts with six lives, the same cap onCorrect uses when restoring one.
		lives = 6;
	}
	
	public int getLives(){
		return lives;
	}
	
	public void setLives(int lives){
		this.lives = lives;
	}

	public abstract Operator getOperator();
	public abstract Problem generate();
	
	public int getMummyCount(){
		return mummyCount;
	}
	
	public int getBonus(){
		return bonus;
	}
	
	public float getMummySpeed(){
		return mummySpeed;
	}
	
	public int getTotalMummies() {
		return totalMummies;
	}
	
	public int getNumberCount(){
		return numberCount;
	}

	protected abstract void loadConfig(Element config);

	public static ProblemGenerator create(Operator operator, int level, Difficulty difficulty, BattleScene listener){
		
		String sign = "";
		ProblemGenerator result = null;
		
		// The sign must equal the Name attribute of an Operator element in the level file.
		switch (operator){
		case ADDITION:
			result 	= new AdditionProblem(level, difficulty, listener);
			sign 	= "+";
			break;
		case DIVISION:
			result 	= new DivisionProblem(level, difficulty, listener);
			sign 	= ":";
			break;
		case MULTIPLICATION:
			result 	= new MultiplicationProblem(level, difficulty, listener);
			sign 	= "x";
			break;
		case SUBTRACTION:
			result 	= new SubtractionProblem(level, difficulty, listener);
			sign 	= "-";
			break;
		}

		String difficultyS = difficulty.toString();
		
		// Each of the three values is mapped to the Name used in the file, with GODLIKE looked up
		// as "Hard".
		switch (difficulty){
		case EASY: 		difficultyS = "Easy"; 		break;
		case GODLIKE: 	difficultyS = "Hard"; 		break;
		case NORMAL:	difficultyS = "Normal"; 	break;
		}
		
		Element doc, config;
		
		doc = GameData.loadXmlElement("data/level.xml", "Levels", GameContext.activity.getApplicationContext());
		// when a node is not found, the search continues from the previous element
		config = doc;
		
		// getElementsByTagName searches all descendants, so the first match at any depth is taken.
		NodeList operators = doc.getElementsByTagName("Operator");
		for (int i = 0; i < operators.getLength(); i++){
			if (((Element)operators.item(i)).getAttribute("Name").equals(sign)){
				config = (Element)operators.item(i);
				break;
			}
		}
		doc = config;
		
		NodeList levels = doc.getElementsByTagName("Level");
		for (int i = 0; i < levels.getLength(); i++){
			// Level names are parsed as integers, so a non-numeric Name throws
			// NumberFormatException.
			if (Integer.parseInt(((Element)levels.item(i)).getAttribute("Name")) == level){
				config = (Element)levels.item(i);
				break;
			}
		}
		doc = config;
		
		NodeList difficulties = doc.getElementsByTagName("Difficulty");
		for (int i = 0; i < difficulties.getLength(); i++){
			if (((Element)difficulties.item(i)).getAttribute("Name").equals(difficultyS)){
				config = (Element)difficulties.item(i);
				break;
			}
		}
		// configure runs first so that numberCount and the mummy list are set before the subclass
		// reads its own attributes.
		configure(config, result);
		result.loadConfig(config);
		return result;
	}
	
	private static void configure(Element config, ProblemGenerator generator) {

		generator.score = Integer.parseInt(config.getAttribute("Score"));
		
		// The speed is parsed as an integer and then stored as a float, so a value such as 1.5
		// throws NumberFormatException.
		generator.mummySpeed = Integer.parseInt(config.getAttribute("MummySpeed"));		
		generator.mummyCount = Integer.parseInt(config.getAttribute("NumberOfMummies"));		
		generator.numberCount = Integer.parseInt(config.getAttribute("NumberOfNumbers"));
		generator.bossHp = Integer.parseInt(config.getAttribute("BossHP"));
		
		ArrayList<MummyGroup> groups = new ArrayList<MummyGroup>();
		groups.clear();
		// pairs of "count value"
		String[] nums = config.getAttribute("MummiesList").split(" ");
		
		generator.totalMummies = 0;
		// Tokens must be separated by single spaces and come in pairs. For example, "3 1 2 0"
		// gives groups of 3 and 2, so totalMummies is 5.
		for (int i = 0; i < nums.length; i+=2){
			MummyGroup group = generator.new MummyGroup();
			// An odd number of tokens makes nums[i+1] throw ArrayIndexOutOfBoundsException, and an
			// empty attribute fails in parseInt.
			group.count = Integer.parseInt(nums[i]);
			group.value = Integer.parseInt(nums[i+1]);
			
			generator.totalMummies += group.count;
			groups.add(group);
		}

		generator.mummies.clear();
		for (int i = 0; i < generator.totalMummies; i++){
			int index = 0;
			// Only groups with count left are drawn, and totalMummies equals the sum of counts, so
			// this ends. The group's value is the index of its mummy.
			do{
				index = GameContext.random.nextInt(groups.size());
			}while(groups.get(index).count <= 0);
			
			generator.mummies.add(GameContext.gameData.getMummy(groups.get(index).value));
			
			// Groups are picked with equal chance while they have count left, not in proportion to
			// their counts. Decrementing here retires a group once it is used up.
			groups.get(index).count--;
		}
	}
	
	/**
	 * One entry of MummiesList: how many mummies to add, and the value passed to getMummy.
	 */
	public class MummyGroup{
		public int count;
		public int value;
	}
	
	/**
	 * Returns null when index is at or past the end; otherwise it removes and returns that mummy,
	 * so later indices shift down by one.
	 */
	public Mummy takeMummy(int index){
	    Mummy mummy;
	    if (mummies.size() <= index){
	        mummy = null;
	    }else{
	        mummy = mummies.get(index);
	        mummies.remove(mummy);
	    }
	    return mummy;
	}
	
	/**
	 * Returns null once every mummy has been taken.
	 */
	public Mummy takeRandomMummy(){
		if (mummies.size() == 0){
			return null;
		}else{
			return takeMummy(GameContext.random.nextInt(mummies.size()));
		}
	}
	
	public int getTotalScore(){
		return totalScore;
	}
	
	public int getScore(){
		return score;
	}

	public int getMultiplier(){
		return multiplier;
	}
	
	public int getTierForMistakes(){
		// Returns i + 1 for the highest index i >= 1 whose limit is at least mistakes. Index 0 is
		// never checked, so the result is 1 to MISTAKE_LIMITS.length.
		for (int i = GameContext.MISTAKE_LIMITS.length - 1; i > 0; i--){
			if (mistakes <= GameContext.MISTAKE_LIMITS[i]){
				return i + 1;
			}
		}
		return 1;
	}
	
	public int getMistakes(){
		return mistakes;
	}
	
	public boolean hasBoss(){
		// A level has a boss only when its BossHP attribute is positive.
		return bossHp > 0;
	}
	
	public void gainLife(){
		this.lives++;
	}

	public boolean onCorrect() {
		
		// For example, score 10 with multiplier 2 adds 20 to both the total and the saved money.
		int points = getScore() * getMultiplier();
		
		totalScore += points;
		GamePrefs.setMoney(GamePrefs.getMoney() + points);
		
		answeredCount++;
		
		// answeredCount counts correct answers since the last mistake. The multiplier rises once
		// per threshold reached, calling onComboRaised each time, so COMBO_THRESHOLDS needs an entry
		// at multiplier + 1.
		while (answeredCount >= GameContext.COMBO_THRESHOLDS[multiplier + 1]){
			multiplier ++;
			listener.onComboRaised();
		}

		boolean lifeCollected = false;
		
		// every fifth correct answer in a row restores a life
		if (answeredCount % 5 == 0){
			// A life is restored only below six, so at full lives lifeCollected stays false.
			if (this.lives < 6){
				gainLife();
				lifeCollected = true;
			}
		}
		
		return lifeCollected;
	}

	public void onWrong() {
		// A wrong answer costs a life and counts a mistake, and it restarts both the combo counter
		// and the multiplier.
		lives--;
		mistakes++;
		
		answeredCount = 0;
		multiplier = 1;
	}

	public enum Operator{
		ADDITION, DIVISION, MULTIPLICATION, SUBTRACTION
	}
	
	public enum Difficulty{
		EASY, GODLIKE, NORMAL
	}
}
