package unnamed;

/**
 * Where a score stands: its stage, the points the stage needs, and the percent of them reached.
 */
public final class LevelInfo {
	public int stage;
	public int threshold;
	/**
	 * 150 points toward a threshold of 300 would make this 50.
	 */
	public int percent;
}
