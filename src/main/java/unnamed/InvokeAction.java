/*
 * Wraps another Action and runs it whenever this one runs.
 */
package unnamed;

final class InvokeAction implements Action
{
	private Action target;

	InvokeAction(Action target)
	{
		this.target = target;
	}

	public final void run()
	{
		target.run();
	}
}
