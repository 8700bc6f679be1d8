/*
 * Cell editor that takes its frame, binding and captions from AuthorityPanel together with a
 * chosen selection source; selecting a row forwards the index to the panel's ParticipantEditor.
 */
package com.misalia.app.swing.participant;

import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.mlgadgets.BaseCellEditor;

class ParticipantColumn extends BaseCellEditor {
  
  final AuthorityPanel owner;
  

  ParticipantColumn(final AuthorityPanel owner
      , final SelectionSource src) {
    super(owner.getFrame(), owner.model11, src, owner.getCaptions());
    this.owner = owner;
  }

  public void selectRow(final int row) {
    this.owner.model11.selectRow(row);
  }
}
