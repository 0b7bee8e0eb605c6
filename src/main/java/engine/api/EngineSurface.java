/*
 * Size, activity and visibility queries and a prepare call for a surface.
 */
package engine.api;

public interface EngineSurface {
  int getWidth();

  int getHeight();

  boolean isActive();

  void prepare();

  void setVisible(boolean visible);
}
