/*
 * Builds a panel of participants in a sortable table with Label, Name and Access Permission Type
 * columns and clipboard buttons, and under it a captioned section holding the responsibility-key
 * member table. The base class gets the frame, editor, gadget factory, bundle loader, caption
 * class, panel title key and view translator. model12 and captions16 are assigned before
 * initComponents, since the building methods read both; createBody returns buildTitle, which
 * places the participants table in the center and the responsibility section to the south.
 */
package com.misalia.app.swing.participant;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.MemberTablePanel;
import com.misalia.app.uimodel.editors.AccessEditor;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.model.field.InputType;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel of participants and their Responsibility Keys.
 */
public class ParticipantsPanel extends AbstractCommandPanel {
  
  /**
   * The map of strings and captions.
   * <p>
   */
  private final CaptionBundle captions16;

  /**
   * The editor object.
   */
  AccessEditor model12;

  /**
   * The constructor.
   * @param frame the owner window.
   * @param model the editor object.
   * @param gadgets the gadget factory.
   * @param factory the container of strings and captions.
   * @param tr the text converter to view.
   */
  public ParticipantsPanel(final JFrame frame
      , final AccessEditor model
      , final FormBuilder gadgets
      , final BundleLoader factory, final ViewContext tr) {
    super(frame, model, gadgets, factory, Captions.class
        , Captions.KEY_PANEL_PARTICIPANTS, tr);
    this.model12 = model;
    this.captions16 = factory.getBundle(Captions.class);
    this.initComponents();
  }
  
  protected JPanel buildTitle() {
    JPanel body = new JPanel(new BorderLayout());
    JPanel commands = this.createDeleteCommand();
    body.add(commands, BorderLayout.CENTER);
    commands = this.createReacquireCommand();
    body.add(commands, BorderLayout.SOUTH);
    return body;
  }
  
  /**
   * The table of participants with its command buttons.
   * <p>
   * @return the panel of the table.
   */
  private JPanel createDeleteCommand() {
    // Four null entries precede the clipboard buttons, the same list that AuthorityPanel builds.
    List extras = new ArrayList();
    extras.add(null);
    extras.add(null);
    extras.add(null);
    extras.add(null);
    extras.add(new LocalizedButton(this.captions16, Captions.KEY_BUTTON_TO_CLIPBOARD
        , Icons.EXPORT_ICON, 2, this.model12.getCopyAction()));
    extras.add(new LocalizedButton(this.captions16, Captions.KEY_BUTTON_FROM_CLIPBOARD
        , Icons.IMPORT_ICON, 2, this.model12.getPasteAction()));
    SortableTable table = SortableTable.createWithCommands(this.getFrame(), this.model12
        , this.model12.getAccessTable(), extras, getCaptions());
    // Cells render through the panel's preferences translator rather than through a dedicated one.
    RowRenderer rr = new RowRenderer(this.getPreferences(), Boolean.TRUE);
    // The label and name columns get their own editors; the permission column edits through
    // AccessPermissionCell, which moves the AccessEditor's selection to the edited row.
    LabelCellEditor labelEditor = new LabelCellEditor();
    // Edits to the name column are checked against InputType.NAME.
    NameCellEditor nameEditor = new NameCellEditor(this.getFrame(), InputType.NAME, getCaptions());
    //Access Permission Type
    AccessPermissionCell permissionAssignor
        = new AccessPermissionCell(this, this.getFrame(), this.model12
        , this.model12.getSelectionSource(), getCaptions());
    String key = Captions.KEY_HEADER_LABEL;
    // Column identifiers must match the width-map keys below exactly.
    table.addColumn("Label", this.captions16, key, rr, labelEditor);
    key = Captions.KEY_HEADER_NAME;
    table.addColumn("Name", this.captions16, key, rr, nameEditor);
    key = Captions.KEY_HEADER_ACCESS;
    table.addColumn("Access Permission Type", this.captions16
        , key, rr, permissionAssignor);

    //column width
    Map<String, Integer> widthMap = new HashMap<String, Integer>();
    // Width values per column are label 1, name 4 and access permission type 2.
    widthMap.put("Label", 1);
    widthMap.put("Name", 4);
    widthMap.put("Access Permission Type", 2);
    table.setColumnWidths(widthMap);

    //construct the layout
    JPanel body = new JPanel(new BorderLayout());
    // The command panel sits to the east of a strip above the table, with a 5-pixel empty border
    // around the whole.
    body.add(table.getCommandPanel(), BorderLayout.EAST);
    JPanel top = new JPanel(new BorderLayout());
    top.add(body, BorderLayout.NORTH);
    top.add(table, BorderLayout.CENTER);
    top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    return top;
  }

  private JPanel createReacquireCommand() {
    // Wraps the responsibility section in a left-aligned flow panel with a 5-pixel border, so it
    // keeps its preferred width instead of stretching.
    JPanel body = new JPanel(new FlowLayout(FlowLayout.LEFT));
    body.add(this.closeWindow());
    body.setBorder(BorderFactory.createEmptyBorder(5, 5
        , 5, 5));
    return body;
  }
  
  private JPanel closeWindow() {
    JPanel top = new JPanel(new BorderLayout());
    
    JLabel title = new JLabel();
    // The label text comes from the responsibility caption key and is placed above the member
    // table.
    LabelBinder.applyCaption(this.captions16, title, Captions.KEY_RESPONSIBILITY);
    
    top.add(title, BorderLayout.NORTH);
    JPanel table = this.createResponsibilityTable();
    top.add(table, BorderLayout.CENTER);
    
    return top;
  }
  
  private JPanel createResponsibilityTable() {
    // The member table is built over the editor's selection model, with the panel's captions and
    // preferences translator.
    return new MemberTablePanel(this.getFrame()
        , this.model12.getSelectionModel(), getCaptions(), getPreferences());
  }

  /**
   * Builds the body of the panel.
   */
  @Override
  protected JComponent createBody() {
    return this.buildTitle();
  }
}
