/*
 * Placeholder with no members; the private constructor forbids creating instances.
 */
package engine.stubs.beta;

public final class BetaStub {
    private BetaStub() {}
}
