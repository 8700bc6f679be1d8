/*
 * Persists the "stay when finished" check box each time it is clicked.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StayCheckBoxListener implements ActionListener
{

   final MessageDialog dialog;

   StayCheckBoxListener(MessageDialog dialog)
   {
      this.dialog=dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // This guards against a click arriving before MessageDialog.init has assigned the check box.
      if (dialog.stayCheckBox==null) return;

      // Only the stored preference changes here; MessageDialog's in-memory staysWhenFinished field
      // is left as it is.
      dialog.persistStaysWhenFinished(dialog.stayCheckBox.isSelected());
   }
}
