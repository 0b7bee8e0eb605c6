/*
 * Memberless class; its private constructor means it is never instantiated.
 */
package engine.stubs.delta;

public final class DeltaStub {
    private DeltaStub() {}
}
