package unnamed;

/**
 * Stand-in for the ad SDK's load state, which is not rebuilt here.
 */
final class AdStateHolder
{
	boolean finished;
}
