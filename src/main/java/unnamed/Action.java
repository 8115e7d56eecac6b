package unnamed;

/**
 * What a soft key, a menu entry or a dialog button runs.
 */
public interface Action {
	void run();
}
