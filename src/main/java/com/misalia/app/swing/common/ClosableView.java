/*
 * Contract for a view that can be asked to close itself.
 */
package com.misalia.app.swing.common;

public interface ClosableView {

  void close();

}
