/*
 * Host interface for the engine: logging at a chosen level, debug mode, a version number, the
 * surface, assets and the render engine. It also registers lifecycle listeners and posts
 * runnables. The four log-level constants run as ordered ints from 0 (off) to 3 (info).
 */
package engine.api;

import android.content.res.AssetManager;

/**
 * Engine host interface: log output, assets, render engine access and lifecycle registration.
 */
public interface EngineLog {
  int LEVEL_OFF = 0;
  int LEVEL_ERROR = 1;
  int LEVEL_WARN = 2;
  int LEVEL_INFO = 3;

  void setLogLevel(int level);

  int getLogLevel();

  void setDebugEnabled(boolean enabled);

  void logInfo(String tag, String message);

  void logInfo(String tag, String message, Throwable throwable);

  void logError(String tag, String message);

  void logError(String tag, String message, Throwable throwable);

  void logDebug(String tag, String message);

  void logDebug(String tag, String message, Throwable throwable);

  int getVersion();

  EngineSurface getSurface();

  AssetManager getAssets();

  RenderEngine getRenderEngine();

  void registerLifecycle(EngineLifecycle lifecycle);

  void unregisterLifecycle(EngineLifecycle lifecycle);

  void postRunnable(Runnable runnable);
}
