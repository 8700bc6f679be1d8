/*
 * A named, described action that applies itself to a receiving component.
 */
package com.misalia.app.swing.common;

import javax.swing.JComponent;

public interface ActionItem {

  public String getName();

  public String getDescription();

  public void apply(JComponent receiverComponent, Object... args);

}
