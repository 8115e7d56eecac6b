package unnamed;

/**
 * Calls target.run() directly when executed; target must be non-null.
 */
final class InvokeAction implements Action
{
	private Task target;

	InvokeAction(Task target)
	{
		this.target = target;
	}

	public final void execute()
	{
		target.run();
	}
}
