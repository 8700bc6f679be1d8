/*
 * Password input field with 20 columns, input methods turned off and the look and feel's reveal
 * button enabled.
 */
package com.misalia.app.swing.common;

import javax.swing.JPasswordField;

public class PasswordField extends JPasswordField
{

   public PasswordField()
   {
      setColumns(20);
      // With input methods disabled, keystrokes reach the field directly instead of going through
      // an input method composition.
      enableInputMethods(false);

      /*-**
      ** "Reveal" password button of FlatLaf
      **/

      putClientProperty("FlatLaf.style","showRevealButton: true");
   }
}
