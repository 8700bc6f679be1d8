/*
 * Shows a DataTable in a Swing panel: a scroll pane holds the main table, optionally with a
 * FormTable as row header. Above it sit title, subtitle, status and field labels and three
 * navigation buttons. Each label's text comes from a small computed source that reads the data
 * source, bound through LabelBinder with the registry. The constructor builds the layout once;
 * refreshTables re-applies column setup when the RefreshListener reports a binding change or a
 * shared width-cache reset. DocumentSynchronizer reads role, mainTable, headerTable and scrollPane
 * to pair panels.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.functional.Factory;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.BindingListener;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A widget that displays a DataTable in a Swing panel.
 */
public final class DocumentPanel extends com.misalia.app.common.mlgadgets.GadgetPanel {
  /**
   * Navigation icons, shared by all panels.
   */
  private static final ImageIcon headIcon;
  private static final ImageIcon prevIcon;
  private static final ImageIcon nextIcon;

  static {
    // Each button derives its own gray disabled copy of these in createNavButton.
    headIcon = IconLoader.load(DocumentPanel.class, "head.png", "head");
    prevIcon = IconLoader.load(DocumentPanel.class, "prev.png", "prev");
    nextIcon = IconLoader.load(DocumentPanel.class, "next.png", "next");
  }

  private final BundleLoader registry;
  private final ViewContext translator;
  private final JFrame frame;
  /**
   * Each label builder adds its computed text source here: one per title, subtitle and status
   * label built, and two per header field.
   */
  private final List<ObservableValue> textSources = new ArrayList<ObservableValue>();
  private final RefreshListener refreshListener = new RefreshListener(this);
  private final Supplier<Object> valueListener = new PageDataSupplier(this);
  private final Command settings;
  final DataTable dataSource;
  /**
   * Read by DocumentSynchronizer to pick the primary and secondary panel of a synced pair.
   */
  final TableKind role;
  DocumentTable mainTable;
  /**
   * Null unless the panel was built with split tables.
   */
  FormTable headerTable;
  JScrollPane scrollPane;
  private final boolean splitTables;
  private final boolean wideLayout;

  /**
   * Fields are assigned before initLayout because building the tables and labels reads frame, data
   * source, registry, translator and both layout flags.
   */
  DocumentPanel(JFrame frame, DataTable dataSource, TableKind role,
      boolean splitTables, Object value,
      Command settings,
      Factory<ButtonAction, Supplier> leftMost,
      Factory<ButtonAction, Supplier> left,
      Factory<ButtonAction, Supplier> right, BundleLoader registry,
      ViewContext translator, boolean wideLayout) {
    this.frame = frame;
    this.dataSource = dataSource;
    this.role = role;
    this.splitTables = splitTables;
    this.settings = settings;
    this.registry = registry;
    this.translator = translator;
    this.wideLayout = wideLayout;
    initLayout(value, leftMost, left, right);
    // The value supplier is registered with the data source after the layout is built; the same
    // instance was handed to all three navigation factories.
    dataSource.addListener(valueListener);
    // A reset of the shared width cache re-runs refreshTables.
    ColumnWidthCache.track(refreshListener);
  }

  /**
   * The form (DocumentPanelFactory): the role names the table kind, the registry is the source
   * whose changes reload the page, and the translator turns the page's values into what it shows.
   * The form's log is taken for its tables, which report nothing to it.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  DocumentPanel(JFrame frame, DataTable dataSource, TableRole role,
      boolean splitTables, Object value,
      Command settings,
      Factory<ButtonAction, Supplier> leftMost,
      Factory<ButtonAction, Supplier> left,
      Factory<ButtonAction, Supplier> right, com.misalia.basis.data.source.DataSource registry,
      com.misalia.app.common.framework.Configuration messages,
      com.misalia.basis.util.collections.Translator translator, boolean compactLayout) {
    // The table role maps to the TableKind constant of the same name, so valueOf throws
    // IllegalArgumentException if none exists. A null translator, or one already a ViewContext, is
    // passed on as is; any other is adapted through its translate method.
    this(frame, dataSource, TableKind.valueOf(role.name()), splitTables, value, settings, leftMost, left, right,
        registry, translator == null || translator instanceof ViewContext ? (ViewContext) translator : (ViewContext) translator::translate,
        compactLayout);
  }

  /** Empties the panel when it is disposed. */
  void release() {
    clearContent();
  }

  /** The page that the panel shows. */
  public DataTable getDocument() {
    return getDataSource();
  }

  /** Whether the panel closes without asking: it holds no unsaved changes. */
  public boolean isConfirmed() {
    return isSaved();
  }

  /** Whether the panel's page is read and may hold the user's edits, so that closing it asks. */
  public boolean isLocked() {
    return isReady();
  }

  /** The supplier of the position that the panel shows. */
  Supplier<Object> getValueSupplier() {
    return getValueListener();
  }

  protected boolean allowsResize() {
    return true;
  }

  /**
   * Builds a new BackupAction on every call from the frame, this panel, the registry and the
   * settings command.
   */
  protected ButtonAction createPresenter() {
    return new BackupAction(frame, this, registry, settings);
  }

  /**
   * Needs a built layout, since mainTable and scrollPane are used unchecked; the header model is
   * cleared only in split mode, and the scroll pane's children are removed last.
   */
  void clearContent() {
    mainTable.resetModel();
    if (headerTable != null) {
      headerTable.clearModel();
    }
    scrollPane.removeAll();
  }

  public DataTable getDataSource() {
    return dataSource;
  }

  public boolean isReady() {
    return dataSource.isLoaded();
  }

  /** Whether the panel holds no unsaved changes, so that it closes without asking. */
  public boolean isSaved() {
    return !hasChanges();
  }

  public String getTitle() {
    return dataSource.getTitle();
  }

  Supplier<Object> getValueListener() {
    return valueListener;
  }

  /**
   * Re-runs each table's configureColumn over all its columns, header table first when present.
   */
  final void refreshTables() {
    if (headerTable != null) {
      headerTable.updateColumns();
    }
    mainTable.updateColumns();
  }

  private void initLayout(Object value,
      Factory<ButtonAction, Supplier> leftMost,
      Factory<ButtonAction, Supplier> left,
      Factory<ButtonAction, Supplier> right) {
    // The main table starts hidden and is made visible here only when no initial value is given.
    mainTable = new DocumentTable(frame, dataSource, registry, translator, false);
    mainTable.setVisible(false);
    mainTable.setFocusable(true);

    // In split mode the FormTable is built from the main table and becomes the row header;
    // otherwise the main table alone fills the scroll pane.
    if (splitTables) {
      headerTable = new FormTable(mainTable, registry, translator);
      scrollPane = createScrollPane(mainTable, headerTable);
    } else {
      scrollPane = new JScrollPane(mainTable);
    }

    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
    add(wrapWithButtons(createNavigation(leftMost, left, right)), BorderLayout.NORTH);

    loadInitialValue(value);
  }

  /**
   * With no value the table is shown at once. Otherwise it stays hidden here, and locating and
   * selecting the value is queued on the event dispatch thread through SetValueRunnable.
   */
  private void loadInitialValue(Object value) {
    if (value == null) {
      mainTable.setVisible(true);
    } else {
      SwingUtilities.invokeLater(new SetValueRunnable(this, value));
    }
  }

  private static JScrollPane createScrollPane(DocumentTable mainTable,
      FormTable rowHeaderTable) {
    JScrollPane scrollPane = new JScrollPane(mainTable);
    // A header table with no columns gets no row header viewport, but its table header still fills
    // the upper-left corner.
    if (rowHeaderTable.getColumnCount() > 0) {
      JViewport viewport = new JViewport();
      viewport.setView(rowHeaderTable);
      // Resize the row header viewport whenever the header table is resized.
      rowHeaderTable.addComponentListener(new ViewportResizeListener(viewport,
          rowHeaderTable));
      scrollPane.setRowHeader(viewport);
    }
    scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowHeaderTable
        .getTableHeader());
    return scrollPane;
  }

  /**
   * Lays out the navigation buttons together with the title, field and
   * status labels above the table.
   *
   * @param buttons the panel holding the navigation buttons
   */
  private JPanel wrapWithButtons(JPanel buttons) {
    JPanel withButtons = new JPanel(new BorderLayout());

    // Wide layout: title on the left and, on the right, the buttons above the status label;
    // subtitle and field labels are not built.
    if (wideLayout) {
      JPanel inner = new JPanel(new BorderLayout());
      JPanel innerButtons = new JPanel(new BorderLayout());
      innerButtons.add(buttons, BorderLayout.EAST);
      JPanel innerTitle = new JPanel(new BorderLayout());
      innerTitle.add(createStatusLabel(), BorderLayout.EAST);
      inner.add(innerButtons, BorderLayout.NORTH);
      inner.add(innerTitle, BorderLayout.SOUTH);
      withButtons.add(inner, BorderLayout.EAST);
      withButtons.add(createTitleLabel(), BorderLayout.WEST);

      // Two pixels above and below and four at the sides; the narrow layout keeps only the side
      // margins.
      withButtons.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
      inner.setOpaque(false);
      innerButtons.setOpaque(false);
      innerTitle.setOpaque(false);
    } else {
      // Narrow layout: a top row with title and buttons, and below it the field grid on the left
      // with subtitle above status on the right.
      JPanel top = new JPanel(new BorderLayout());
      top.add(createTitleLabel(), BorderLayout.WEST);
      top.add(buttons, BorderLayout.EAST);
      JPanel middle = new JPanel(new BorderLayout());
      JPanel inner = new JPanel(new BorderLayout());
      middle.add(createFieldLabels(), BorderLayout.WEST);
      middle.add(inner, BorderLayout.EAST);
      inner.add(createSubtitleLabel(), BorderLayout.NORTH);
      inner.add(createStatusLabel(), BorderLayout.SOUTH);

      withButtons.add(top, BorderLayout.NORTH);
      withButtons.add(middle, BorderLayout.SOUTH);

      withButtons.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
      inner.setOpaque(false);
      top.setOpaque(false);
      middle.setOpaque(false);
    }

    return withButtons;
  }

  /**
   * The text comes from a HeaderSource over the data source title; the binder made from data
   * source, label and source is registered with the registry.
   */
  private JLabel createTitleLabel() {
    JLabel label = new JLabel();
    ComputedStringProperty<String> source = new HeaderSource(this);
    textSources.add(source);
    LabelBinder.register(registry, ComponentBinder.create(dataSource, label, source));
    // If the look and feel defines no such key, getFont returns null and the label inherits its
    // container's font.
    Font titleFont = UIManager.getFont("Fp.ObjectTitle.font");
    label.setFont(titleFont);

    return label;
  }

  private JComponent createSubtitleLabel() {
    JLabel label = new JLabel();
    ComputedStringProperty<String> source = new FooterSource(this);
    textSources.add(source);
    LabelBinder.register(registry, ComponentBinder.create(dataSource, label, source));

    JPanel panel = new JPanel(new BorderLayout());
    // Placed east in its own transparent panel so the text sits at the right edge.
    panel.add(label, BorderLayout.EAST);

    panel.setOpaque(false);
    return panel;
  }

  /**
   * All three factories receive the same value supplier; the buttons are added in the order head,
   * previous, next.
   */
  private JPanel createNavigation(Factory<ButtonAction, Supplier> leftMost,
      Factory<ButtonAction, Supplier> left,
      Factory<ButtonAction, Supplier> right) {
    JPanel panel = new JPanel(new ColumnLayout(2));

    ButtonAction leftMostItem = leftMost.create(valueListener);
    ButtonAction leftItem = left.create(valueListener);
    ButtonAction rightItem = right.create(valueListener);

    JComponent leftMostLabel = createNavButton(leftMostItem, headIcon);
    JComponent leftLabel = createNavButton(leftItem, prevIcon);
    JComponent rightLabel = createNavButton(rightItem, nextIcon);

    panel.add(leftMostLabel);
    panel.add(leftLabel);
    panel.add(rightLabel);

    panel.setOpaque(false);
    return panel;
  }

  /**
   * The label asks the action's availability whenever its icon is read, and the mouse listener
   * runs the action on click only while it is available.
   */
  private JComponent createNavButton(ButtonAction item, ImageIcon enabledIcon) {
    Icon disabledIcon = toDisabledIcon(enabledIcon);
    Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    JLabel label = new EnabledIconLabel(this, item, enabledIcon, disabledIcon);

    label.addMouseListener(new NavigationMouseListener(this, item, label, handCursor));

    label.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
    label.setOpaque(false);
    return label;
  }

  private Icon toDisabledIcon(ImageIcon enabledIcon) {
    Image grayImage = GrayFilter.createDisabledImage(enabledIcon.getImage());
    return new ImageIcon(grayImage);
  }

  /**
   * One row per data source field with three labels: field name, a fixed separator and value. For
   * example, two fields give a 2 by 3 grid and add four text sources.
   */
  private JPanel createFieldLabels() {
    JLabel[][] grid = new JLabel[dataSource.getFieldCount()][3];
    for (int row = 0; row < grid.length; row++) {
      final int rowIndex = row;
      ComputedStringProperty<String> leftTextSource = new RowTextSource(this, rowIndex);
      ComputedStringProperty<String> middleTextSource = new ColumnTextSource(this, rowIndex);
      textSources.add(leftTextSource);
      textSources.add(middleTextSource);

      grid[row][0] = new JLabel(); // labels the field
      LabelBinder.register(registry, ComponentBinder.create(dataSource, grid[row][0],
          leftTextSource));

      grid[row][1] = new JLabel(); // " : " separator
      grid[row][1].setText(" : ");
      grid[row][2] = new JLabel();
      LabelBinder.register(registry, ComponentBinder.create(dataSource, grid[row][2],
          middleTextSource));
    }

    double[] columnWeights = { 1, 0, 1 };
    JPanel panel = ComponentSizer.createPanel(columnWeights, grid);
    panel.setOpaque(false);
    return panel;
  }

  /**
   * Text comes from a StatusTextSource over the data source status, bound like the other labels.
   */
  private JLabel createStatusLabel() {
    JLabel label = new JLabel();
    ComputedStringProperty<String> source = new StatusTextSource(this);
    textSources.add(source);
    LabelBinder.register(registry, ComponentBinder.create(dataSource, label, source));
    return label;
  }
}
