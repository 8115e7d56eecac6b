/*
 * Flips the shared AimGuide.enabled flag, which switches the aiming guide.
 */
package unnamed;

final class ToggleAimGuideAction implements Action
{
	public final void run()
	{
		AimGuide.enabled = !AimGuide.enabled;
	}
}
