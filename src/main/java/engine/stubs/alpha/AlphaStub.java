/*
 * Empty class; the private constructor stops anyone creating an instance.
 */
package engine.stubs.alpha;

public final class AlphaStub {
    private AlphaStub() {}
}
