/*
 * Modal-style settings dialog with two tabs: a locale table and a pair of filter checkboxes for
 * the application list. Both tabs are built from one SystemSettingsModel, which reload fills. The
 * Close button and the window's close box share one SettingsTabDialog, so both ways out run the
 * same logic.
 */
package com.misalia.app.swing.system;

import com.misalia.base.locale.caption.CaptionBundle;
import com.misalia.base.locale.caption.Localizer;
import com.misalia.base.locale.format.LocaleNameResolver;
import com.misalia.base.util.logging.ClassLogger;
import com.misalia.base.util.swing.CellEditApplier;
import com.misalia.base.util.swing.ColumnRenderer;
import com.misalia.base.util.text.StringResolver;
import com.misalia.app.common.core.Bindings;
import com.misalia.app.common.core.BooleanProperty;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.account.AdminSettingsModel;
import com.misalia.app.uimodel.account.LocaleModel;
import com.misalia.app.uimodel.account.SystemSettingsModel;
import com.misalia.app.uimodel.picker.AppModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

@SuppressWarnings("all")
public final class SystemSettingsDialog extends com.misalia.app.common.mlgadgets.ModelDialog {
  private static final Class ownClass = SystemSettingsDialog.class;
  private static final ClassLogger logger = new ClassLogger(ownClass);

  private final JFrame frame;
  private final StringResolver formatter;
  private final CaptionBundle captions;

  /**
   * This is the same object getModel returns, cast once so the settings-specific accessors can be
   * used. The tabs and checkbox bindings are built from it.
   */
  final SystemSettingsModel controller;

  SystemSettingsDialog(JFrame jFrame, AppModel model, Localizer localizer, StringResolver stringFormatter) {
    super(jFrame, true, new SystemSettingsModel(model, localizer), localizer);
    frame = jFrame;
    formatter = stringFormatter;
    captions = localizer.getCaptions(Captions.class);

    // This must be assigned before initLayout, because the tab builders read controller. Swapping
    // the two lines would make buildTabbedPane fail with a NullPointerException.
    controller = (SystemSettingsModel) getModel();
    initLayout();
  }

  public void reload() {
    // Filled on demand rather than in the constructor; SystemSettingsAction calls reload before
    // showing the dialog.
    controller.load();
  }

  private void initLayout() {
    LabelUtil.setTitle(captions, this, "dialog.title.system.settings");

    getContentPane().add(buildTabbedPane(), "Center");
    // One SettingsTabDialog instance serves both the Close button and the window listener below,
    // so both ways of closing behave the same.
    SettingsTabDialog settingsTabDialog = new SettingsTabDialog(this, frame, this, captions, "dialog.title.system.settings", controller);
    getButtonBar().addCloseButton(settingsTabDialog);

    // With DO_NOTHING_ON_CLOSE, Swing does not hide the window when its close box is pressed.
    // Closing is left to the listener added next.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new SettingsWindowListener(this, settingsTabDialog));

    CellEditApplier.fitToScreenWithMargins(this, 0.2, 0.25);
  }

  private JPanel buildTabbedPane() {
    JPanel panel = new JPanel(new BorderLayout());

    JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
    panel.add(tabbedPane, BorderLayout.CENTER);

    // Tabs start with raw caption keys as their titles. setTabTitles then replaces them by
    // position, so labelKeys must follow the addTab order: index 0 is language, index 1 is
    // filters.
    tabbedPane.addTab("panel.title.language", buildLocalePanel(controller.getLocaleView()));
    tabbedPane.addTab("panel.title.app.list.filters", buildFilterPanel(controller.getSeverityModel()));

    String[] labelKeys = {"panel.title.language", "panel.title.app.list.filters"};
    LabelUtil.setTabTitles(captions, tabbedPane, labelKeys);

    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    return panel;
  }

  private JPanel buildLocalePanel(LocaleModel localeModel) {
    // The locale model supplies the rows, and its locale options act as the table's selection.
    // LocaleTable.updateIndex writes to those same options.
    TablePanel table = TablePanel.create(getOwnerFrame(), localeModel, localeModel.getLocaleOptions(), getDisplayLocale());

    // The name column shows each locale through LocaleNameResolver in the dialog's display locale.
    // The second column uses the injected formatter instead.
    ColumnRenderer nameFormatter = new ColumnRenderer((StringResolver) new LocaleNameResolver(getDisplayLocale()), true);
    ColumnRenderer localeFormatter = new ColumnRenderer(formatter, true);

    LocaleTable localeTable = new LocaleTable(this, localeModel.getLocaleChoice(), localeModel);
    // The name column gets a choice editor with a click count of 2.
    localeTable.setClickCount(2);

    table.addColumn("Locale Name", captions, "table.header.locale.name", nameFormatter, localeTable);
    // A null editor leaves the Locale column without an editor.
    table.addColumn("Locale", captions, "table.header.locale", localeFormatter, null);

    // Keys must match the column identifiers given to addColumn exactly. Here "Locale Name" gets 4
    // and "Locale" gets 1.
    Map<String, Integer> columnWidths = new HashMap<String, Integer>();
    columnWidths.put("Locale Name", 4);
    columnWidths.put("Locale", 1);
    table.setColumnWeights(columnWidths);

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    panel.add(table, BorderLayout.CENTER);
    return panel;
  }

  private JPanel buildFilterPanel(AdminSettingsModel settingsModel) {
    JPanel subPanel = new JPanel();

    Component[] filterViews = {buildAppFilterBox(settingsModel), buildParticipantFilterBox(settingsModel)};
    CellEditApplier.layoutVertically(subPanel, filterViews, null);

    JPanel panel = new JPanel(new BorderLayout());
    // In BorderLayout's NORTH slot, the checkbox stack keeps its preferred height at the top
    // instead of stretching to fill the tab.
    panel.add(subPanel, BorderLayout.NORTH);

    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    return panel;
  }

  private JCheckBox buildAppFilterBox(AdminSettingsModel model) {
    return createFilterCheckBox(model.getLeftPanel(), "title.filter.apps.list.by.application.authority");
  }

  private JCheckBox buildParticipantFilterBox(AdminSettingsModel model) {
    return createFilterCheckBox(model.getRightPanel(), "title.filter.apps.list.by.participant.authority");
  }

  /**
   * The checkbox is bound to the given BooleanProperty through controller, so toggling it changes
   * the model setting. Its label comes from the caption key.
   */
  private JCheckBox createFilterCheckBox(BooleanProperty permission, String str) {
    JCheckBox checkBox = new JCheckBox();
    Bindings.bind(controller, checkBox, permission);
    LabelUtil.setText(captions, checkBox, str);
    return checkBox;
  }
}
