/*
 * Empty holder class, made uninstantiable by its private constructor.
 */
package engine.stubs.gamma.alpha;

public final class GammaAlphaStub {
    private GammaAlphaStub() {}
}
