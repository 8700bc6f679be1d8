package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ToggleState;
import com.misalia.app.common.structure.ObjectRef;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.base.platform.util.Equality;

/**
 * Selection state of a node button, kept in step with the model's selected node.
 *
 */
class NodeSelectionState implements ToggleState {


  /**
   * Sets the {@link #node}s of the {@link #model}.
   */
  private final DocumentModel model;
  /**
   * The sole {@link ObjectRef} manipulated by this state tracker.
   *
   * @see #model
   */
  private final ObjectRef node;


  /**
   * Link the given {@code node} to the selection of the {@code model}.
   *
   * @see #node
   */
  NodeSelectionState( DocumentModel model, ObjectRef node) {
    this.model = model;
    this.node = node;
  }


  /**
   * Indicate that the linked button is always enabled.
   *
   * @return Always {@code true}.
   */
  public boolean isEnabled() { return true; }

  @Override
  public boolean isSelected() {
    // The button shows as selected exactly when the model's selected node equals this node.
    return Equality.areEqual( this.model.getSelectedNode(), this.node);
  }

  public void setSelected( boolean selected) {
    // Unchecking does nothing; the selection changes only when another node is selected.
    if( !selected) return;
    this.model.selectNode( this.node);
  }


}
