/*
 * Callbacks for an engine's pause, resume and dispose events, with no arguments.
 */
package engine.api;

public interface EngineLifecycle {
  void pause();

  void resume();

  void dispose();
}
