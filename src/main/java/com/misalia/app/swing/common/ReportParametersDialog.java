/*
 * Lets the user pick report parameters and, when the model asks for it, a participant. A
 * two-column table over the model's table model shows the parameters, and column 1 is edited with
 * MemberSelectorEditor. Selection flows both ways: ParameterSelectionListener sends table
 * selection to the model, and ParameterTable.modelChanged reselects the model's row. The button
 * bar carries DialogCloseAction, which is enabled while the model can accept. When that action
 * runs, it hides the dialog and makes isOpen false. The static logger is shared with
 * ParameterSelectionListener.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.app.common.mlgadgets.ValueCellRenderer;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.uimodel.common.ParameterSelectionModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.logging.Logger;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

final class ReportParametersDialog extends BaseDialog<ParameterSelectionModel>
{
   private static final Class ownerClass=ReportParametersDialog.class;
   /**
    * Package-private so ParameterSelectionListener can log through the dialog's logger.
    */
   static final Logger log=new Logger(ownerClass);
   
   private final CaptionBundle captions;
   private final Translator translator;

   /**
    * The field initializer runs before the constructor body; DialogCloseAction only stores the
    * reference, so the not-yet-built dialog is not used here.
    */
   private final DialogCloseAction selectionState=new DialogCloseAction(this);

   ReportParametersDialog(JFrame outerFrame,ParameterSelectionModel selectionModel,LocaleContext settings,Translator translator)
   {
      super(outerFrame,true,selectionModel,settings);
      captions=CaptionBundles.forClass(Captions.class);
      this.translator=translator;

      // buildLayout needs captions and translator, so it must run after both are assigned.
      buildLayout();
   }

   private void buildLayout()
   {
      // showsParticipant chooses the title key here and, below, decides whether the participant
      // panel is added at SOUTH.
      if (getModel().showsParticipant())
         CaptionBinder.bind(captions,this,"dialog.title.select.report.paramaters.and.participant");
      else
         CaptionBinder.bind(captions,this,"dialog.title.select.report.paramaters");

      JPanel pnl=new JPanel(new BorderLayout());

      pnl.add(buildParameterTable(),java.awt.BorderLayout.CENTER);

      if (getModel().showsParticipant())
         pnl.add(buildParticipantPanel(),java.awt.BorderLayout.SOUTH);

      getContentPane().add(pnl,java.awt.BorderLayout.CENTER);

      // The close action is added before install(this), so it is part of the bar when the bar is
      // installed.
      getButtonBar().addAction(selectionState);
      getButtonBar().install(this);
      // pack sizes the dialog to its contents before FormLayouts.adjust works on the packed
      // dialog.
      pack();

      FormLayouts.adjust(this);
   }

   private JPanel buildParameterTable()
   {
      JPanel pnl=new JPanel(new BorderLayout());

      ParameterTable parameterTable=new ParameterTable(this,getModel().getTableModel());

      TableColumnModel columnModel=parameterTable.getColumnModel();
      // Columns 0 and 1 are used directly here, so the model's table model must have at least two
      // columns.
      CaptionBinder.bind(captions,columnModel.getColumn(0),"table.header.parameter");
      CaptionBinder.bind(captions,columnModel.getColumn(1),"table.header.param.value");

      // The minimum widths are 100 and 200 pixels and the preferred widths 150 and 250, 400 pixels
      // together.
      columnModel.getColumn(0).setMinWidth(100);
      columnModel.getColumn(1).setMinWidth(200);

      columnModel.getColumn(0).setPreferredWidth(150);
      columnModel.getColumn(1).setPreferredWidth(250);

      /*-**
      ** Fix column and row selection
      **/
      parameterTable.setColumnSelectionAllowed(false);
      parameterTable.setRowSelectionAllowed(false);
      parameterTable.setShowHorizontalLines(true);
      // Single selection means getSelectedRow reports at most one row for
      // ParameterSelectionListener to forward.
      parameterTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      /*-**
      ** Add row selection listener
      **/

      ListSelectionModel listSelectionModel=parameterTable.getSelectionModel();
      listSelectionModel.addListSelectionListener(new ParameterSelectionListener(this,parameterTable));

      /*-**
      ** Table has been built: register it with the model
      **/

      getModel().attachTable(parameterTable);

      // The editor takes its locale context from the captions bundle, not from the settings passed
      // to the constructor.
      MlCellEditor memberSelectorEditor=new MemberSelectorEditor(this,getOwnerFrame(),getModel(),getModel().getRowSource(),captions.getLocaleContext(),captions,"dialog.title.select.member");

      memberSelectorEditor.setRenderer(new LocaleComboRenderer(translator));
      // A click count of 1 starts editing on a single click instead of the default double click.
      memberSelectorEditor.setClickCountToStart(1);

      // Only column 1 gets this editor; column 0 gets only a renderer.
      columnModel.getColumn(1).setCellEditor(memberSelectorEditor);

      columnModel.getColumn(0).setCellRenderer(new com.misalia.app.common.ui.swing.TranslatingRenderer(translator,true));
      columnModel.getColumn(1).setCellRenderer(new ValueCellRenderer(translator));

      FormLayouts.adjust(parameterTable);

      // With AUTO_RESIZE_SUBSEQUENT_COLUMNS, widening one column takes the space from the columns
      // to its right.
      parameterTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
      // The viewport asks for the table's full preferred size, so pack makes the scroll pane large
      // enough to show the whole table at first.
      parameterTable.setPreferredScrollableViewportSize(parameterTable.getPreferredSize());

      JScrollPane scrollPane=new JScrollPane(parameterTable);

      pnl.add(scrollPane,java.awt.BorderLayout.CENTER);

      return pnl;
   }

   private JPanel buildParticipantPanel()
   {
      JComboBox participantBox=new JComboBox();

      participantBox.setRenderer(new LocaleComboRenderer(translator));

      // The combo box's items and selection come from the model's participant value binding.
      ActionBinder.bind(getModel(),participantBox,getModel().getParticipantValue());
      JLabel participantLabel=CaptionBinder.createLabel(participantBox,captions,"title.participant");

      JPanel pnl=new JPanel(new BorderLayout());

      pnl.add(participantLabel,java.awt.BorderLayout.WEST);
      pnl.add(participantBox,java.awt.BorderLayout.CENTER);

      // The empty border adds 10 pixels above and below and 5 pixels left and right.
      pnl.setBorder(BorderFactory.createEmptyBorder(10,5,10,5));

      return pnl;
   }

   boolean isOpen()
   {
      // In the shown code only DialogCloseAction.perform sets closed, so closing the dialog any
      // other way leaves this true.
      return (!selectionState.closed);
   }
}
