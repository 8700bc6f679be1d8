package com.misalia.app.swing.common;

import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.action.DialogLifecycleListener;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPlacement;
import com.misalia.app.common.ui.layout.FormLayouts;
import com.misalia.app.domain.model.system.SystemInfo;
import com.misalia.app.domain.model.system.SystemInfoSource;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

final class SystemInfoDialog extends BaseDialog<SystemInfoModel> {

  private final CaptionBundle captions;
  private final Command reloadCommand;
  /**
   * Built during field initialisation with this dialog, so it exists before buildUi installs it as
   * the close command.
   */
  private final Command lifecycleListener = new DialogLifecycleListener(this);

  /**
   * Package-visible; it supplies the dialog title and the first snapshot.
   */
  final SystemInfoSource source;
  private final Command gcCommand;

  private final JTextField productNameField = new JTextField();
  private final JTextField productVersionField = new JTextField();
  private final JTextField productCommitField = new JTextField();
  private final JTextField productBuildDateField = new JTextField();

  private final JTextField maxMemoryField = new JTextField();
  private final JTextField totalMemoryField = new JTextField();
  private final JTextField freeMemoryField = new JTextField();

  private final JTextField javaRuntimeNameField = new JTextField();
  private final JTextField javaRuntimeVersionField = new JTextField();
  private final JTextField javaVmNameField = new JTextField();
  private final JTextField javaVmVersionField = new JTextField();
  private final JTextField javaVmVendorField = new JTextField();

  private final JTextField osNameField = new JTextField();
  private final JTextField osVersionField = new JTextField();

  /**
   * The snapshot shown in the fields. Code that replaces it must call refreshValues afterwards, or
   * the fields keep the old values.
   */
  SystemInfo info;

  SystemInfoDialog(final JFrame frame, final LocaleContext locale, final SystemInfoSource source) {
    super(frame, true, new SystemInfoModel(), locale);

    this.source = source;
    // The first snapshot is fetched before buildUi, because buildContent calls refreshValues,
    // which reads this field.
    this.info = this.source.getSystemInfo();
    this.captions = CaptionBundles.forClass(Captions.class);

    // Both wrapped actions receive this dialog. The garbage-collection one uses that to swap info
    // and redraw the fields.
    this.gcCommand = new ActionButtonAdapter(this, new RefreshSystemInfoAction(this));
    this.reloadCommand = new ActionButtonAdapter(this, new ReloadSystemInfoAction(this));
    this.buildUi();
  }

  private void buildUi() {
    // The title is the source's localised title text in the dialog's current locale.
    this.setTitle(this.source.getTitle().getText(this.getLocaleContext().getLocale()));

    final JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(this.buildContent(), BorderLayout.CENTER);
    mainPanel.add(this.buildButtons(), BorderLayout.SOUTH);

    this.getContentPane().add(mainPanel, BorderLayout.CENTER);

    // The garbage-collection command is placed with LEADING placement, while reload is added as
    // the default button.
    this.getButtonPanel().addButton(this.captions, "button.collect.garbage", this.gcCommand,
        ButtonPlacement.LEADING);

    this.getButtonPanel().addDefaultButton(this.captions, "button.reload", this.reloadCommand);

    this.getButtonPanel().setCloseCommand(this.lifecycleListener);

    // pack must follow all additions so the size fits the full form, and centring then uses that
    // packed size.
    this.pack();
    FormLayouts.center(this);
  }

  private JPanel buildButtons() {
    final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    final JLabel copyright = new JLabel();
    CaptionBinder.applyCaption(this.captions, copyright, "msg.copyright");
    copyright.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    panel.add(copyright);

    return panel;
  }

  /**
   * Copies each string of the current snapshot into its field and formats the three memory figures
   * in megabytes. It runs once during construction and again whenever info is replaced.
   */
  final void refreshValues() {
    this.productNameField.setText(this.info.productName);
    this.productVersionField.setText(this.info.productVersion);
    this.productCommitField.setText(this.info.productCommit);
    this.productBuildDateField.setText(this.info.buildDate);

    // For example, a maxMemory of 4294967296 bytes is shown as "4096 MB".
    this.maxMemoryField.setText(formatMegabytes(this.info.maxMemory));
    this.totalMemoryField.setText(formatMegabytes(this.info.totalMemory));
    this.freeMemoryField.setText(formatMegabytes(this.info.freeMemory));

    this.javaRuntimeNameField.setText(this.info.javaRuntimeName);
    this.javaRuntimeVersionField.setText(this.info.javaRuntimeVersion);
    this.javaVmNameField.setText(this.info.javaVmName);
    this.javaVmVersionField.setText(this.info.javaVmVersion);
    this.javaVmVendorField.setText(this.info.javaVmVendor);

    this.osNameField.setText(this.info.osName);
    this.osVersionField.setText(this.info.osVersion);
  }

  /**
   * Makes the field read-only, borderless and 40 columns wide so it reads like text. Trailing
   * alignment is used only for the memory figures.
   */
  private JLabel createRightLabel(final JTextField textField, final String key) {
    textField.setColumns(40);
    textField.setEditable(false);
    textField.setHorizontalAlignment(SwingConstants.TRAILING);
    textField.setBorder(BorderFactory.createEmptyBorder());

    // The returned label is created for this field with the caption for the given key.
    return CaptionBinder.createLabel(textField, this.captions, key);

  }

  /**
   * Same field set-up as createRightLabel but leading-aligned, used for every product, Java and OS
   * value.
   */
  private JLabel createLeftLabel(final JTextField textField, final String key) {
    textField.setColumns(40);
    textField.setEditable(false);
    textField.setHorizontalAlignment(SwingConstants.LEADING);
    textField.setBorder(BorderFactory.createEmptyBorder());

    return CaptionBinder.createLabel(textField, this.captions, key);
  }

  /**
   * Builds each field's label first, then lays out rows of label and value. The three section
   * headings have a null value cell.
   */
  private JPanel buildContent() {
    final JLabel productNameLabel = this.createLeftLabel(this.productNameField, "title.product.name");
    final JLabel productVersionLabel = this.createLeftLabel(this.productVersionField, "title.product.version");
    final JLabel productCommitLabel = this.createLeftLabel(this.productCommitField, "title.product.commit");
    final JLabel productBuildDateLabel = this.createLeftLabel(this.productBuildDateField, "title.product.build_date");

    final JLabel maxMemoryLabel = this.createRightLabel(this.maxMemoryField, "title.max.memory");
    final JLabel totalMemoryLabel = this.createRightLabel(this.totalMemoryField, "title.total.memory");
    final JLabel freeMemoryLabel = this.createRightLabel(this.freeMemoryField, "title.free.memory");

    final JLabel javaRuntimeNameLabel = this.createLeftLabel(this.javaRuntimeNameField, "title.java.runtime.name");
    final JLabel javaRuntimeVersionLabel = this.createLeftLabel(this.javaRuntimeVersionField, "title.java.runtime.version");
    final JLabel javaVmNameLabel = this.createLeftLabel(this.javaVmNameField, "title.java.vm.name");
    final JLabel javaVmVersionLabel = this.createLeftLabel(this.javaVmVersionField, "title.java.vm.version");
    final JLabel javaVmVendorLabel = this.createLeftLabel(this.javaVmVendorField, "title.java.vm.vendor");

    final JLabel osNameLabel = this.createLeftLabel(this.osNameField, "title.os.name");
    final JLabel osVersionLabel = this.createLeftLabel(this.osVersionField, "title.os.version");

    final JLabel productLabel = new JLabel();
    CaptionBinder.applyCaption(this.captions, productLabel, "title.product.info");

    final JLabel memoryLabel = new JLabel();
    CaptionBinder.applyCaption(this.captions, memoryLabel, "title.memory.usages");

    final JLabel envLabel = new JLabel();
    CaptionBinder.applyCaption(this.captions, envLabel, "title.system.env");

    // The weights array has one entry for each of the two cells in every row.
    final JPanel panel = FormLayouts.createForm(
        new double[]{0.1, 0.9}, new Component[][]{
            {productLabel, null},
            {productNameLabel, this.productNameField},
            {productVersionLabel, this.productVersionField},
            {productCommitLabel, this.productCommitField},
            {productBuildDateLabel, this.productBuildDateField},
            {memoryLabel, null},
            {maxMemoryLabel, this.maxMemoryField},
            {totalMemoryLabel, this.totalMemoryField},
            {freeMemoryLabel, this.freeMemoryField},
            {envLabel, null},
            {javaRuntimeNameLabel, this.javaRuntimeNameField},
            {javaRuntimeVersionLabel, this.javaRuntimeVersionField},
            {javaVmNameLabel, this.javaVmNameField},
            {javaVmVersionLabel, this.javaVmVersionField},
            {javaVmVendorLabel, this.javaVmVendorField},
            {osNameLabel, this.osNameField},
            {osVersionLabel, this.osVersionField},
        });

    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // Fills the fields while the form is built, so the dialog shows values before it is first
    // displayed.
    this.refreshValues();

    return panel;
  }

  /**
   * Integer division by 1048576 truncates toward zero: 1610612736 bytes gives "1536 MB", and
   * 1048575 bytes gives "0 MB".
   */
  private static String formatMegabytes(final long size) {
    return (size / (1024L * 1024L)) + " MB";
  }
}
