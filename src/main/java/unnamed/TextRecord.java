package unnamed;

/**
 * A row of three texts.
 */
public final class TextRecord {
	/**
	 * All three start null.
	 */
	public String first;
	public String second;
	public String third;
}
