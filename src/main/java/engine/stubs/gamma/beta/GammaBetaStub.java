/*
 * No members; the private constructor keeps this class from being instantiated.
 */
package engine.stubs.gamma.beta;

public final class GammaBetaStub {
    private GammaBetaStub() {}
}
