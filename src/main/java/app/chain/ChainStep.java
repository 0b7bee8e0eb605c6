/*
 * Abstract step holding a parent link; subclasses implement run.
 */
package app.chain;

public abstract class ChainStep {
    protected ChainStep parent;

    public void setParent(ChainStep chainStep) {
        parent = chainStep;
    }
    public abstract void run();
}
