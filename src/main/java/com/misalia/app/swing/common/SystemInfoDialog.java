/*
 * Modal dialog that shows product, memory and Java runtime details from a SystemEnvironment
 * snapshot. The constructor takes the snapshot from the info source, and fillFields copies it into
 * read-only text fields. The garbage-collect and reload actions replace the info field with a new
 * snapshot and call fillFields again. The constructor sets the source, snapshot, caption bundle
 * and both actions before initLayout runs. This order is needed because the layout labels fields
 * through captions, wires those actions to buttons and fills the fields from info.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.ledger.model.SystemEnvironment;
import com.misalia.app.domain.model.system.SystemInfoSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.ui.DialogCloser;
import com.misalia.framework.ui.action.Action2;

final class SystemInfoDialog extends BaseDialog<SystemInfoModel> {

    final SystemInfoSource infoSource;
    /** The same source, which the refresh action reads. */
    final SystemInfoSource session;
    /**
     * Package-visible so the two actions can replace it. fillFields reads whatever snapshot it
     * holds at the time of the call.
     */
    SystemEnvironment info;
    private final CaptionBundle captions;

    /**
     * Initialized before the constructor body runs, so it is ready when initLayout adds the close
     * button.
     */
    private final Action2 closeAction = new DialogCloser(this);

    private final Action2 gcAction;
    private final Action2 reloadAction;

    private final JTextField productName = new JTextField();
    private final JTextField buildNo = new JTextField();
    private final JTextField maxMemory = new JTextField();
    private final JTextField totalMemory = new JTextField();
    private final JTextField freeMemory = new JTextField();
    private final JTextField javaRuntimeName = new JTextField();
    private final JTextField javaRuntimeVersion = new JTextField();
    private final JTextField javaVmName = new JTextField();
    private final JTextField javaVmVersion = new JTextField();
    private final JTextField javaVmVendor = new JTextField();
    private final JTextField osName = new JTextField();
    private final JTextField osVersion = new JTextField();

    SystemInfoDialog(JFrame frame,
                     AppContext captions,
                     SystemInfoSource infoSource) {

        super(frame, true, new SystemInfoModel(), captions);
        this.infoSource = infoSource;
        this.session = infoSource;
        this.info = this.infoSource.getInfo();
        this.captions = new CaptionBundle(Captions.class, captions);
        this.gcAction = new ActionBinding(this,
                new GarbageCollectAction(this));
        this.reloadAction = new ActionBinding(this,
                new ReloadInfoAction(this));
        initLayout();
    }

    private void initLayout() {

        // The title is the product title text for the locale of the dialog's context.
        setTitle(infoSource.getProductTitle().getText(getContext().getLocale()));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createInfoPanel(), BorderLayout.CENTER);
        panel.add(createFooter(), BorderLayout.SOUTH);

        getContentPane().add(panel, BorderLayout.CENTER);
        // wire up buttons
        getActionBar().addButtonAt(captions, "button.collect.garbage",
                gcAction, ActionBar.LEADING);
        getActionBar().addSecondaryButton(captions, "button.reload", reloadAction);
        getActionBar().addCloseButton(closeAction);

        // pack sizes the dialog to its contents first, so the centering below uses the final size.
        pack();

        ComponentDecorator.center(this);
    }

    private JPanel createFooter() {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel label1 = new JLabel();
        CaptionBinder.bindText(captions, label1, "msg.copyright");
        label1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        p.add(label1);
        return p;
    }

    /** Shows the current snapshot. */
    final void refreshValues() {
        // Does not take a new snapshot, so the values shown are those already held in info.
        fillFields();
    }

    final void fillFields() {

        productName.setText(info.productName);
        buildNo.setText(info.version);
        maxMemory.setText(formatMegabytes(info.maxMemory));
        totalMemory.setText(formatMegabytes(info.totalMemory));
        freeMemory.setText(formatMegabytes(info.freeMemory));

        javaRuntimeName.setText(info.javaRuntimeName);
        javaRuntimeVersion.setText(info.javaRuntimeVersion);

        javaVmName.setText(info.javaVmName);
        javaVmVersion.setText(info.javaVmVersion);
        javaVmVendor.setText(info.javaVmVendor);

        osName.setText(info.osName);
        osVersion.setText(info.osVersion);
    }

    private JLabel createTrailingLabel(JTextField field, String key) {

        // Same as createLeadingLabel except for alignment: fields are 40 columns wide, read-only
        // and borderless so they read as plain text. Only the three memory rows use trailing
        // alignment, which lines their numbers up at one edge.
        field.setColumns(40);
        field.setEditable(false);
        field.setHorizontalAlignment(SwingConstants.TRAILING);
        field.setBorder(BorderFactory.createEmptyBorder());

        return CaptionBinder.createLabel(field, captions, key);
    }

    private JLabel createLeadingLabel(JTextField field, String key) {

        field.setColumns(40);
        field.setEditable(false);
        field.setHorizontalAlignment(SwingConstants.LEADING);
        field.setBorder(BorderFactory.createEmptyBorder());

        return CaptionBinder.createLabel(field, captions, key);
    }

    private JPanel createInfoPanel() {
        
        JLabel productNameLabel = createLeadingLabel(productName, "title.product.name");
        JLabel buildNoLabel = createLeadingLabel(buildNo, "title.build.no");
        JLabel maxMemoryLabel = createTrailingLabel(maxMemory, "title.max.memory");
        JLabel totalMemoryLabel = createTrailingLabel(totalMemory, "title.total.memory");
        JLabel freeMemoryLabel = createTrailingLabel(freeMemory, "title.free.memory");
        JLabel javaRuntimeNameLabel = createLeadingLabel(javaRuntimeName, "title.java.runtime.name");
        JLabel javaRuntimeVersionLabel = createLeadingLabel(javaRuntimeVersion, "title.java.runtime.version");
        JLabel javaVmNameLabel = createLeadingLabel(javaVmName, "title.java.vm.name");
        JLabel javaVmVersionLabel = createLeadingLabel(javaVmVersion, "title.java.vm.version");
        JLabel javaVmVendorLabel = createLeadingLabel(javaVmVendor, "title.java.vm.vendor");
        JLabel osNameLabel = createLeadingLabel(osName, "title.os.name");
        JLabel osVersionLabel = createLeadingLabel(osVersion, "title.os.version");

        JLabel productVersionLabel = new JLabel();
        CaptionBinder.bindText(captions, productVersionLabel, "title.product.version");
        JLabel memoryUsagesLabel = new JLabel();
        CaptionBinder.bindText(captions, memoryUsagesLabel, "title.memory.usages");
        JLabel systemEnvLabel = new JLabel();
        CaptionBinder.bindText(captions, systemEnvLabel, "title.system.env");

        // The grid has two columns weighted 0.1 and 0.9. Rows with null in the second cell are the
        // section headings for version, memory and environment.
        JPanel p1 = ComponentDecorator.createGrid(new double[] {0.1, 0.9},
                new Component[][] {
                        { productVersionLabel, null },
                        { productNameLabel, productName },
                        { buildNoLabel, buildNo },
                        { memoryUsagesLabel, null },
                        { maxMemoryLabel, maxMemory },
                        { totalMemoryLabel, totalMemory },
                        { freeMemoryLabel, freeMemory },
                        { systemEnvLabel, null },
                        { javaRuntimeNameLabel, javaRuntimeName },
                        { javaRuntimeVersionLabel, javaRuntimeVersion },
                        { javaVmNameLabel, javaVmName },
                        { javaVmVersionLabel, javaVmVersion },
                        { javaVmVendorLabel, javaVmVendor },
                        { osNameLabel, osName },
                        { osVersionLabel, osVersion }
                });
        p1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Fills the fields here so the first display shows the snapshot taken in the constructor.
        fillFields();

        return p1;
    }

    private static String formatMegabytes(long bytes) {
        // Integer division by 1,048,576 truncates. For example, 536,870,912 bytes shows as 512 MB,
        // and anything under one megabyte shows as 0 MB.
        return bytes / (1024 * 1024) + " MB";
    }

}
