/*
 * Builds a horizontal paging bar over a NavigationModel that is created from either a settings
 * model or a property owner plus a row selection. Four buttons are bound to the model's first,
 * previous, next and last actions. Three text fields are bound to its start, end and total values.
 * Only the start field feeds edits back on its own, committing through NavigationButtonListener on
 * Enter and NavigationFocusListener on focus loss. Both listeners reach the model through the
 * package-private model field.
 */
package com.misalia.app.swing.common;

import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.uimodel.common.NavigationModel;
import com.misalia.app.uimodel.editor.RowSelection;

public final class NavigationToolBar extends JPanel
{
   /**
    * Created once per toolbar in the constructor; the two listener classes read it directly.
    */
   final NavigationModel model;

   public NavigationToolBar(SettingsModel context,RowSelection rowSelection)
   {
      model=new NavigationModel(context,rowSelection);

      // Each constructor must create the model before buildControls, because every binding reads
      // it.
      buildControls();
   }

   /** Over a model that is no settings model (the ledger history's). */
   public NavigationToolBar(PropertyOwner context,RowSelection rowSelection)
   {
      model=new NavigationModel(context,rowSelection);

      buildControls();
   }

   private void buildControls()
   {
      JButton firstButton=new JButton("|<");

      styleButton(firstButton);
      ActionBinder.bind(model,firstButton,model.getFirstAction());

      JButton previousButton=new JButton("<");

      styleButton(previousButton);
      ActionBinder.bind(model,previousButton,model.getPreviousAction());

      JButton nextButton=new JButton(">");

      styleButton(nextButton);
      ActionBinder.bind(model,nextButton,model.getNextAction());

      JButton lastButton=new JButton(">|");

      styleButton(lastButton);
      ActionBinder.bind(model,lastButton,model.getLastAction());

      JTextField num1=new JTextField(8);
      num1.setHorizontalAlignment(JTextField.RIGHT);
      // Only this field gets the Enter and focus-loss listeners, so typed start values are
      // committed through commitStart.
      ActionBinder.bind(model,num1,model.getStartValue());
      num1.addActionListener(new NavigationButtonListener(this));
      num1.addFocusListener(new NavigationFocusListener(this));

      JTextField num2=new JTextField(8);
      num2.setHorizontalAlignment(JTextField.RIGHT);
      // This field and the total field below are bound to the model but have no commit listeners
      // here.
      ActionBinder.bind(model,num2,model.getEndValue());

      JTextField num3=new JTextField(8);
      num3.setHorizontalAlignment(JTextField.RIGHT);
      ActionBinder.bind(model,num3,model.getTotalValue());

      // With X_AXIS the controls appear left to right in the order they are added: |<, <, start, "
      // - ", end, " / ", total, >, >|.
      setLayout(new BoxLayout(this,BoxLayout.X_AXIS));

      add(firstButton);
      add(previousButton);
      add(num1);
      add(new JLabel(" - "));
      add(num2);
      add(new JLabel(" / "));
      add(num3);
      add(nextButton);
      add(lastButton);
   }

   private void styleButton(JButton btn)
   {
      // A Y alignment of 0.5 centres each button vertically in the horizontal BoxLayout.
      btn.setAlignmentY(.5f);

      // The insets are 2 pixels top and bottom and 6 pixels left and right.
      btn.setMargin(new Insets(2,6,2,6));
   }

}
