package com.misalia.app.swing.common;

/**
 * Rückruf, der eine Aktualisierung auslöst.
 */
public interface Refreshable {

  /** Führt die Aktualisierung aus */
  public void execute();

}
