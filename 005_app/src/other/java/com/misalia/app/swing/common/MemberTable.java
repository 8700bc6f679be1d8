/*
 * A single-selection member table that, whenever its observed model notifies it, copies the owning
 * panel's current model selection back onto its rows through TableSelectionSync.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.TableSelectionSync;
import com.misalia.app.common.mvc.ModelListener;
import com.misalia.app.common.mvc.ObservableModel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class MemberTable extends JTable implements ModelListener {

   public MemberTable(MemberTablePanel panel, TableModel model) {

      super(model);

      this.panel = panel;

   }

   final MemberTablePanel panel;

   public void refresh(ObservableModel notifier) {

      TableSelectionSync.apply(this, this.panel.model.getSelection());

   }

}
