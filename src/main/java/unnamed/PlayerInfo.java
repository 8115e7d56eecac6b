/*
 * Holds one player's account data and works out the stage, the progress percentage and the rank
 * level from a total score.
 */
package unnamed;

public final class PlayerInfo
{
	public String name;
	public boolean active;
	public int highScore, money;
	public int percent;
	public byte level;
	public boolean ready;
	public int playerId = -1;
    public byte kind;
    public short flags;
    public LevelInfo levelInfo = new LevelInfo();

    public static String[] levelNames = LocaleText.levelNameList();

	/**
	 * Stage n costs n*100 points. For example, score 350 clears stage 1 (100) and stage 2 (200),
	 * which leaves 50 of stage 3's 300. That gives stage 3, threshold 300 and 16 percent.
	 */
	public final void setScore(int score)
	{
		int remainingScore = score;
		levelInfo.stage = 1;
		while (true)
		{
			int stageScore = levelInfo.stage*100;
			if (remainingScore-stageScore < 0)
				break;

			levelInfo.stage++;
			remainingScore -= stageScore;
		}
		levelInfo.threshold = levelInfo.stage*100;
		levelInfo.percent = remainingScore*100/levelInfo.threshold;

		// Stages 3 to 44 map to levels 0 to 13 in steps of three, 45 and above gives 14, and 60
		// and above gives 15. Below stage 3 the level keeps its earlier value.
		if(levelInfo.stage >= 60)
			this.level = 15;
		else if(levelInfo.stage >= 45)
			this.level = 14;
		else if(levelInfo.stage >= 42)
			this.level = 13;
		else if(levelInfo.stage >= 39)
			this.level = 12;
		else if(levelInfo.stage >= 36)
			this.level = 11;
		else if(levelInfo.stage >= 33)
			this.level = 10;
		else if(levelInfo.stage >= 30)
			this.level = 9;
		else if(levelInfo.stage >= 27)
			this.level = 8;
		else if(levelInfo.stage >= 24)
			this.level = 7;
		else if(levelInfo.stage >= 21)
			this.level = 6;
		else if(levelInfo.stage >= 18)
			this.level = 5;
		else if(levelInfo.stage >= 15)
			this.level = 4;
		else if(levelInfo.stage >= 12)
			this.level = 3;
		else if(levelInfo.stage >= 9)
			this.level = 2;
		else if(levelInfo.stage >= 6)
			this.level = 1;
		else if(levelInfo.stage >= 3)
			this.level = 0;
	}
}
