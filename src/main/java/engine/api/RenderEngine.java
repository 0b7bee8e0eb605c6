/*
 * Rendering contract covering creation at a size, resize, per-frame render, pause, resume and
 * dispose. It also carries touch input and offscreen-thread work. Single-pointer touches pass one
 * id and position; moves and cancels pass arrays of ids and coordinates. Offscreen work is posted
 * either as a Runnable or as a Callable run synchronously.
 */
package engine.api;

import com.renvozo.mtmvcore.application.EGLContextDelegate;
import com.renvozo.mtmvcore.backend.android.ArMaterialAdapter;

import java.util.concurrent.Callable;

public interface RenderEngine {
  void create(int width, int height);

  void resize(int width, int height);

  void render();

  void dispose();

  void pause();

  void resume();

  void touchDown(int id, float x, float y);

  void touchMove(int[] ids, float[] xs, float[] ys);

  void touchUp(int id, float x, float y);

  void touchCancel(int[] ids, float[] xs, float[] ys);

  boolean isBackgroundSaving();

  void setEGLDelegate(EGLContextDelegate delegate);

  void requestResetFboInOffscreenGlEnv(boolean resetFbo);

  void runRunnableInOffscreenThread(Runnable runnable);

  void syncRunCallableInOffscreenThread(Callable<Integer> callable);

  void setToggleRenderViewListener(ArMaterialAdapter adapter);
}
