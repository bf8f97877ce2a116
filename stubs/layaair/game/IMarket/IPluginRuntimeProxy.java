package layaair.game.IMarket;

/**
 * Stand-in for the LayaAir engine's runtime proxy type: the host hands one to the engine, which
 * keeps it. This stand-in engine calls none of its members, so it declares none.
 */
public interface IPluginRuntimeProxy {
}
