/*
 * Builds a panel listing the ParticipantEditor's participants in a sortable table with
 * Participant, User Account, In Charge and To Be Notified columns, plus copy and paste buttons in
 * its command strip. The base class gets the frame, editor, gadget factory, bundle loader, caption
 * class, panel title key and view translator. model11 and captions15 are assigned before
 * initComponents is called, since createDeleteCommand reads both; createBody returns buildTitle,
 * which wraps that table.
 */
package com.misalia.app.swing.participant;

import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.editors.ParticipantEditor;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The panel of authority definition.
 */
public class AuthorityPanel extends AbstractCommandPanel {
  
  /**
   * The map of strings and captions.
   * <p>
   */
  private final CaptionBundle captions15;

  /**
   * The editor object.
   */
  ParticipantEditor model11;

  /**
   * The constructor.
   * @param frame the owner window.
   * @param model the editor object.
   * @param gadgets the gadget factory.
   * @param factory the container of strings and captions.
   * @param tr the text converter to view.
   */
  public AuthorityPanel(final JFrame frame
      , final ParticipantEditor model
      , final FormBuilder gadgets
      , final BundleLoader factory, final ViewContext tr) {
    super(frame, model, gadgets, factory
        , Captions.class, Captions.KEY_PANEL_AUTH, tr);
    this.model11 = model;
    this.captions15 = factory.getBundle(Captions.class);
    this.initComponents();
  }
  
  protected JPanel buildTitle() {
    JPanel body = new JPanel(new BorderLayout());
    JPanel commands = this.createDeleteCommand();
    body.add(commands, BorderLayout.CENTER);
    
    return body;
  }
  
  /**
   * The table of participant authorities with its command buttons.
   * <p>
   * @return the panel of the table.
   */
  protected JPanel createDeleteCommand() {
    // Four null entries come before the clipboard buttons in the list handed to
    // createWithCommands, the same list that ParticipantsPanel builds.
    List extras = new ArrayList();
    extras.add(null);
    extras.add(null);
    extras.add(null);
    extras.add(null);
    // Each button takes its caption from a bundle key and runs the editor's copy or paste action.
    extras.add(new LocalizedButton(this.captions15, Captions.KEY_BUTTON_TO_CLIPBOARD
        , Icons.EXPORT_ICON, 2, this.model11.getCopyAction()));
    extras.add(new LocalizedButton(this.captions15, Captions.KEY_BUTTON_FROM_CLIPBOARD
        , Icons.IMPORT_ICON, 2, this.model11.getPasteAction()));
    SortableTable table = SortableTable.createWithCommands(this.getFrame(), this.model11
        , this.model11.getParticipants(), extras, getCaptions());
    // Cells go through ParticipantTranslator, which shows a participant value by its name.
    ViewContext tr = new ParticipantTranslator(this);
    RowRenderer rr = new RowRenderer(tr, Boolean.TRUE);
    
    // Two selection editors: the Participant column edits through the in-charge selection and the
    // User Account column through the notify selection.
    ParticipantColumn partyAssignor
        = new ParticipantColumn(this, this.model11.getInChargeSelection());
    ParticipantColumn userAssignor
        = new ParticipantColumn(this, this.model11.getNotifySelection());
    // A single CheckBoxEditor serves both boolean columns, passed in the renderer position with no
    // separate editor.
    CheckBoxEditor checkBoxEditor = new CheckBoxEditor(Boolean.TRUE);
    String key = Captions.KEY_HEADER_PARTICIPANT;
    // The first argument names the column and must match the width-map keys below exactly.
    table.addColumn("Participant", this.captions15, key, rr, partyAssignor);
    key = Captions.KEY_HEADER_ACCOUNT;
    table.addColumn("User Account", this.captions15, key, rr, userAssignor);
    key = Captions.KEY_HEADER_IN_CHARGE;
    table.addColumn("In Charge", this.captions15, key, checkBoxEditor, null);
    key = Captions.KEY_HEADER_NOTIFIED;
    table.addColumn("To Be Notified", this.captions15, key, checkBoxEditor, null);

    //column width
    Map<String, Integer> widthMap = new HashMap<String, Integer>();
    // Width values per column are 4, 4, 1 and 1.
    widthMap.put("Participant", 4);
    widthMap.put("User Account", 4);
    widthMap.put("In Charge", 1);
    widthMap.put("To Be Notified", 1);
    table.setColumnWidths(widthMap);

    //construct the layout
    JPanel body = new JPanel(new BorderLayout());
    // The command panel sits at the east of a strip above the table, and the whole gets a 5-pixel
    // empty border.
    body.add(table.getCommandPanel(), BorderLayout.EAST);
    JPanel top = new JPanel(new BorderLayout());
    top.add(body, BorderLayout.NORTH);
    top.add(table, BorderLayout.CENTER);
    top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    return top;
  }

  @Override
  protected JComponent createBody() {
    return this.buildTitle();
  }
}
