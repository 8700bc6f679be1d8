package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.TextState;
import com.misalia.app.common.structure.IndexNode;
import com.misalia.basis.util.text.StringResolver;

/**
 * Label text of an index node: its position followed by its resolved name.
 *
 */
final  class IndexedLabel extends TextState {


  /**
   * Resolves the display string of the {@link #node}.
   *
   * @see #node
   */
  private final StringResolver formatter;


  /**
   * The sole {@link IndexNode} connected to this state tracking object.
   * 
   * @see #formatter 
   */
  private final IndexNode node;


  /**  
   * Link to the sought node. 
   * 
   * @param formatter Resolves the display string of the node.
   * @param node The node whose index label this represents.
   */
  public IndexedLabel( StringResolver formatter, IndexNode node) {
    this.formatter = formatter;
    this.node = node;
  }


  @Override
  public Object getText() {
    // Joins the one-based position and the resolved name with a space.
    return this.indexLabel() + " " + this.formatter.resolve( this.node);
  }


  /**
   * The label at the beginning of the index that distinguishes it in the list.
   * 
   * @return Label at the front of the full index label.
   * */
  private String indexLabel() {
    int ix = this.node.getPosition();
    // The position is zero-based, so position 0 is shown as "(1)".
    return "(" + (ix+1) + ")";
  }

}
