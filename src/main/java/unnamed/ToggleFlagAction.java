package unnamed;

/**
 * Flips the flag in memory only; nothing is written to the record store.
 */
final class ToggleFlagAction implements Action
{
	public final void run()
	{
		SaveData.enabled = !SaveData.enabled;
	}
}
