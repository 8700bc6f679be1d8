/*
 * Lays out a notice viewer with a sortable table of the model's records on top and, below it, a
 * form whose title, content, date and sender fields are each bound to one model property. The
 * constructor stores its arguments and only then builds the layout, so every field that
 * createTable and createForm read is already set. The content is a vertical box, and the form's
 * height is pinned so spare height is left to the table. Table cells are shown through the given
 * translator.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BasePanel;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The notice panel.
 */
public class NoticePanel extends BasePanel {
  
  private final JFrame frame;
  
  private final RecordPickerViewModel model;
  
  private final CaptionBundle captions;
  
  private final FormBuilder gadgets;
  
  private final BundleLoader factory;
  
  private final ViewContext translator;
  
  /**
   * The constructor.
   * <p>
   * @param frame the parent frame
   * @param model the model.
   * @param gadgets the factory of GUI components.
   * @param factory the factory of strings.
   * @param tr the translator.
   */
  public NoticePanel(final JFrame frame, final RecordPickerViewModel model
      , final FormBuilder gadgets, final BundleLoader factory, final ViewContext tr) {
    super();
    this.frame = frame;
    // Loading the bundle needs a non-null factory, and the captions must be ready before
    // buildLayout because every header and label below looks up its text here.
    this.captions = factory.getBundle(Captions.class);
    this.model = model;
    this.gadgets = gadgets;
    this.factory = factory;
    this.translator = tr;
    // Runs last, since it reads every field assigned above.
    this.buildLayout();
  }

  /**
   * The panel as the notice dialog builds it, with the dialog's title settings in place of the
   * gadget factory, which the panel does not use.
   */
  public NoticePanel(final JFrame frame, final RecordPickerViewModel model
      , final com.misalia.app.common.mlgadgets.DialogTitle title, final BundleLoader factory, final ViewContext tr) {
    // The title is used as the gadget factory only when it is also a FormBuilder; any other value,
    // null included, becomes a null factory.
    this(frame, model, title instanceof FormBuilder ? (FormBuilder) title : null, factory, tr);
  }

  private void buildLayout() {
    this.setLayout(new BorderLayout());
    this.add(this.createContentPanel(), BorderLayout.CENTER);
  }
  
  /**
   * Stacks the table above the form along the Y axis, in that order; because it is protected, a
   * subclass may replace the whole content.
   */
  protected JComponent createContentPanel() {
    JPanel top = new JPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
    
    JPanel table = this.createTable();
    top.add(table);
    
    JPanel form = this.createForm();
    top.add(form);
    
    return top;
  }

  private JPanel createTable() {
    SortableTable table = SortableTable.create(this.frame
        , this.model, this.model.getRecordSource(), this.factory);
    JTable t = table.getTable();
    t.setRowSelectionAllowed(true);
    // Every column renders its cells through this panel's translator.
    RowRenderer rr = new RowRenderer(this.translator, null);
    // These identifiers name the columns for addColumn and also key the width map below, so both
    // uses must stay in step; the shown header text comes from each caption key.
    String[] hd = {"Date", "Title", "CONTENT", "SENDER"};
    String key = "table.header.announcement_date";
    table.addColumn(hd[0], this.captions, key, rr, null);
    key = "table.header.title";
    table.addColumn(hd[1], this.captions, key, rr, null);
    key = "table.header.content";
    table.addColumn(hd[2], this.captions, key, rr, null);
    key = "table.header.sender";
    table.addColumn(hd[3], this.captions, key, rr, null);
    
    //column width
    Map<String, Integer> widthMap = new HashMap<String, Integer>();
    // Width values per column identifier are date 1, title 4, content 4 and sender 3.
    widthMap.put(hd[0], 1);
    widthMap.put(hd[1], 4);
    widthMap.put(hd[2], 4);
    widthMap.put(hd[3], 3);
    table.setColumnWidths(widthMap);
    
    //show five rows
    int width = (int) table.getPreferredSize().getWidth();
    // The viewport asks for five rows of height at the table's preferred width; with a row height
    // of 16 that is 80 pixels.
    int rowHeight = t.getRowHeight();
    Dimension minimum = new Dimension(width, rowHeight * 5);
    t.setPreferredScrollableViewportSize(minimum);
    
    table.setBorder(BorderFactory.createEmptyBorder());
    
    return table;
  }
  
  private JPanel createForm() {
    JPanel form = new JPanel();
    //title
    JTextField title = new JTextField();
    // The title field shows the model's title property through the binder, and the other three
    // fields below follow the same pattern.
    ComponentBinder.bind(this.model, title
        , this.model.getTitleProperty());
    JLabel titleLabel = LabelBinder.createLabel(title, this.captions, "title.notice.title");
    title.setColumns(80);
    //content
    JTextArea content = new JTextArea();
    content.setLineWrap(true);
    content.setWrapStyleWord(true);
    ComponentBinder.bind(this.model, content
        , this.model.getContentProperty());
    JLabel contentLabel = LabelBinder.createLabel(content, this.captions, "title.notice.content");
    // Ten rows by 80 columns fixes the area's preferred size, which the scroll pane then takes as
    // its minimum so the layout cannot squeeze the content view below it.
    content.setRows(10);
    content.setColumns(80);
    JScrollPane scrollPane = new JScrollPane(content);
    
    int minWidth = (int) content.getPreferredSize().getWidth();
    int minHeight = (int) content.getPreferredSize().getHeight();
    scrollPane.setMinimumSize(new Dimension(minWidth, minHeight));
    //announcement date
    JTextField date = new JTextField();
    ComponentBinder.bind(this.model, date
        , this.model.getDateProperty());
    JLabel dateLabel = LabelBinder.createLabel(date, this.captions, "title.notice.announcement_date");
    date.setColumns(80);
    //sender
    JTextField sender = new JTextField();
    ComponentBinder.bind(this.model, sender
        , this.model.getSenderProperty());
    JLabel senderLabel = LabelBinder.createLabel(sender, this.captions, "title.notice.sender");
    sender.setColumns(80);
    
    // The label column gets 0.15 and the field column 0.85 in layoutRows; each strut row adds a
    // 4-pixel gap and leaves its field cell null.
    double[] prop = {0.15, 0.85};
    Component[][] components = {
        {titleLabel, title},
        {Box.createVerticalStrut(4), null},
        {contentLabel, scrollPane},
        {Box.createVerticalStrut(4), null},
        {dateLabel, date},
        {Box.createVerticalStrut(4), null},
        {senderLabel, sender},
    };
    
    ComponentSizer.layoutRows(form, prop, components);
    
    form.setBorder(new EmptyBorder(30, 10, 30, 10));
    // Capping the maximum height at the preferred height keeps the Y-axis BoxLayout from
    // stretching the form, so extra height goes to the table while the maximum width is kept.
    int width = (int) form.getMaximumSize().getWidth();
    int height = (int) form.getPreferredSize().getHeight();
    form.setMaximumSize(new Dimension(width, height));
    
    return form;
  }
  
  /**
   * Reports that this panel does not expand.
   */
  public boolean isExpandable() {
    return false;
  }
  
  /**
   * No help text is offered.
   */
  public String getHelpText() {
    return null;
  }
}
