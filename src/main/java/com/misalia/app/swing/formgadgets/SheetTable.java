/*
 * Sheet table of the import/export dialog. As a ModelView, it re-selects the row at the model's
 * current item index on each model change, keeping the table selection in step with the model.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.mlgadgets.TableUtil;
import com.misalia.app.common.ui.ModelView;
import com.misalia.app.common.model.UiModel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class SheetTable extends JTable implements ModelView {
   final ImportExportDialog dialog;

   public SheetTable(ImportExportDialog dialog, TableModel tableModel) {
      super(tableModel);
      this.dialog = dialog;
   }

   @Override
   public void modelChanged(UiModel model) {
      TableUtil.selectRow(this, this.dialog.model.getItemIndex());
   }
}
