/*
 * Tab pane that mirrors the contributor model. On every refresh or model event it enables each tab
 * from the model and selects tab 0 or 1 according to isAcceptanceSelected.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.util.refresh.RefreshListener;
import com.misalia.framework.ui.event.ModelEvent;
import com.misalia.framework.ui.event.ModelListener;

import javax.swing.JTabbedPane;

class StatusTabbedPane extends JTabbedPane
  implements RefreshListener, ModelListener, com.misalia.basis.util.event.ChangeListener
{
  final ContributorPanel owner;
  
  public StatusTabbedPane(ContributorPanel owner, int tabPlacement)
  {
    super(tabPlacement);
    this.owner = owner;
  }
  
  @Override
  public boolean handles(Object value)
  {
    return false;
  }
  
  @Override
  public void beforeRefresh() {}
  
  @Override
  public void refresh()
  {
    setEnabledAt(0, owner.contributorModel.isAcceptanceEnabled());
    setEnabledAt(1, owner.contributorModel.isSubmissionEnabled());
    
    int i = owner.contributorModel.isAcceptanceSelected() ? 0 : 1;
    
    // The selection is left alone when it already matches. A real change fires TabChangeListener,
    // which writes the same value back to the model.
    if (getModel().getSelectedIndex() == i) {
      return;
    }
    getModel().setSelectedIndex(i);
  }
  
  @Override
  public void afterRefresh() {}
  
  @Override
  public void modelChanged(ModelEvent event)
  {
    refresh();
  }
}
