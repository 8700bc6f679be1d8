/*
 * Forwards the parameter table's row selection to the dialog's ParameterSelectionModel once a
 * selection change has settled.
 */
package com.misalia.app.swing.common;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ParameterSelectionListener implements ListSelectionListener
{

   final ParameterTable table;
   final ReportParametersDialog dialog;

   ParameterSelectionListener(ReportParametersDialog dialog, ParameterTable table)
   {
      this.dialog = dialog;
      this.table = table;
   }

   @Override
   public void valueChanged(ListSelectionEvent e)
   {
      // Events still marked as adjusting are skipped, so only the final selection of a drag or key
      // sequence is forwarded.
      if (e.getValueIsAdjusting())
         return;
      
      // JTable returns -1 when no row is selected, and that -1 is passed to selectRow as it is.
      int selectedRowIndex=table.getSelectedRow();
      
      ReportParametersDialog.log.debug("setting selected row index:",selectedRowIndex);
      dialog.getModel().selectRow(selectedRowIndex);
 
   }

}
