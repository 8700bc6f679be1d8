/*
 * Writes the user's tab choice back to the model: index 0 marks acceptance as selected, and any
 * other index marks it as not selected.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
  final StatusTabbedPane tabs;
  final ContributorPanel owner;
  
  TabChangeListener(ContributorPanel owner, StatusTabbedPane tabs) {
    this.owner = owner;
    this.tabs = tabs;
  }
  
  @Override
  public void stateChanged(ChangeEvent e)
  {
    boolean acceptTab = tabs.getModel().getSelectedIndex() == 0;
    
    owner.contributorModel.setAcceptanceSelected(acceptTab);
  }
}
