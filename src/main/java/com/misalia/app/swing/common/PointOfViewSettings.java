package com.misalia.app.swing.common;

/**
 * Holds the point of view that a screen or task last used (a selection, a set of styles or
 * settings), so that the next load starts from it. Empty, it gives null.
 */
public final class PointOfViewSettings {

  private volatile Object pointOfView;

  /** The point of view last set, as the type the caller reads it as. */
  @SuppressWarnings("unchecked")
  public <T> T getPointOfView() {
    return (T) pointOfView;
  }

  public void setPointOfView(Object pointOfView) {
    this.pointOfView = pointOfView;
  }

  /** The selection of the point of view. */
  public <T> T getSelection() {
    return getPointOfView();
  }
}
