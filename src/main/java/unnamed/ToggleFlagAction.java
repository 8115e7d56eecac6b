package unnamed;

/**
 * Flips the flag in memory only; nothing is written to the record store.
 */
final class ToggleFlagAction implements Action
{
	public final void execute()
	{
		SaveData.enabled = !SaveData.enabled;
	}
}
