package unnamed;

/**
 * Stand-in for the ad SDK's host object, which is not rebuilt here; the ad runnables only take
 * it as an argument.
 */
final class AdHost
{
}
