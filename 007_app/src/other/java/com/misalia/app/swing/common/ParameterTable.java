/*
 * Keeps the parameter table's visible selection in line with the dialog model. When notified of a
 * model change, it reselects the model's selected row.
 */
package com.misalia.app.swing.common;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.misalia.app.common.mlgadgets.TableRows;
import com.misalia.framework.core.models.ModelListener;
import com.misalia.framework.core.models.ObservableModel;

class ParameterTable extends JTable implements ModelListener
{

   final ReportParametersDialog dialog;

   ParameterTable(ReportParametersDialog dialog, TableModel tableModel)
   {
      super(tableModel);
      this.dialog = dialog;
   }

   @Override
   public void modelChanged(ObservableModel changeEvent)
   {
      // This is the model-to-table direction; ParameterSelectionListener carries changes from the
      // table to the model.
      TableRows.select(this, dialog.getModel().getSelectedRow());
   }
}
