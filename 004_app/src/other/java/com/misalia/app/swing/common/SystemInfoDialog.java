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

import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.binding.ButtonAction;
import com.misalia.app.common.binding.CommandAction;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.Placement;
import com.misalia.app.common.swing.layout.ComponentSizer;
import com.misalia.app.service.impl.system.SystemInfo;
import com.misalia.app.service.impl.system.SystemSession;
import com.misalia.core.model.bundle.BundleLoader;
import com.misalia.core.model.bundle.CaptionBundle;

/**
 * システムの状況を表示するダイアログを表します。
 */
final class SystemInfoDialog extends BaseDialog<SystemInfoModel> {
    /**
     * Caption source for every label, header, footer and button text in this dialog.
     */
    private final CaptionBundle captions;

    /**
     * Package-private so RefreshAction can ask the same session to collect garbage and produce a
     * fresh SystemInfo.
     */
    final SystemSession session;

    /**
     * Snapshot read by refreshValues; RefreshAction reassigns it, which is why it is not final.
     */
    SystemInfo info;

    /**
     * Placed at the start of the button bar; it runs RefreshAction, which collects garbage and
     * then redisplays the values.
     */
    private final ButtonAction garbageCollectAction;

    /**
     * Placed on the right of the button bar; it runs ReloadAction.
     */
    private final ButtonAction refreshAction;

    /**
     * Becomes the button bar's close button, bound to this dialog.
     */
    private final ButtonAction closeAction = new ActionAdapter(this);

    /**
     * Each of these read-only fields shows one SystemInfo value; refreshValues writes them and
     * createInfoPanel pairs each one with its label.
     */
    private final JTextField productNameField = new JTextField();

    private final JTextField buildNoField = new JTextField();

    /**
     * The three memory fields show whole megabytes from formatMegabytes and are right-aligned by
     * createTrailingLabel.
     */
    private final JTextField maxMemoryField = new JTextField();

    private final JTextField totalMemoryField = new JTextField();

    private final JTextField freeMemoryField = new JTextField();

    private final JTextField runtimeNameField = new JTextField();

    private final JTextField runtimeVersionField = new JTextField();

    private final JTextField vmNameField = new JTextField();

    private final JTextField vmVersionField = new JTextField();

    private final JTextField vmVendorField = new JTextField();

    private final JTextField osNameField = new JTextField();

    private final JTextField osVersionField = new JTextField();

    /**
     * @param frame フレーム
     * @param bundleFactory バンドルローダー
     * @param session セッション
     */
    SystemInfoDialog(
            JFrame frame,
            BundleLoader bundleFactory,
            SystemSession session) {
        // The model is a new, empty SystemInfoModel, because every displayed value comes from info
        // instead.
        super(
            frame,
            true,
            new SystemInfoModel(),
            bundleFactory);
        this.session = session;
        // Must be read before initLayout, because createInfoPanel calls refreshValues, which
        // dereferences info.
        this.info = session.getSystemInfo();
        // Must also exist before initLayout, which uses it for every caption.
        this.captions = new CaptionBundle(Captions.class, bundleFactory);
        garbageCollectAction =
            new CommandAction(this, new RefreshAction(this));
        refreshAction =
            new CommandAction(this, new ReloadAction(this));
        // Runs last so that the session, info, captions and all actions above are already set.
        initLayout();
    }

    private void initLayout() {
        // The title comes from the session and is localized with the bundle loader's locale, not
        // taken from captions.
        this.setTitle(this.session.getTitle().localize(this.getBundleLoader().getLocale()));
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(createInfoPanel(), BorderLayout.CENTER);
        panel.add(createFooter(), BorderLayout.SOUTH);
        this.getContentPane().add(panel, BorderLayout.CENTER);

        // The garbage-collection button goes to Placement.START, the refresh button to the right
        // side, and closeAction becomes the close button.
        this.getButtonBar().addButton(
            captions,
            "button.collect.garbage",
            this.garbageCollectAction,
            Placement.START);
        this.getButtonBar().addRightButton(
            captions,
            "button.refresh",
            this.refreshAction);
        this.getButtonBar().setCloseButton(this.closeAction);
        // pack sizes the dialog to the grid's preferred size, which the 40-column fields set,
        // before centering, so centering uses the final size.
        this.pack();
        ComponentSizer.center(this);
    }

    private JPanel createFooter() {
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel();
        LabelBinder.bindText(captions, label, "msg.copyright");
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(label);
        return panel;
    }

    /**
     * リフレッシュした情報を表示します。
     */
    final void refreshValues() {
        // The three memory values are byte counts turned into megabytes; every other value is
        // shown as the string SystemInfo holds.
        productNameField.setText(info.productName);
        buildNoField.setText(info.buildNumber);
        maxMemoryField.setText(formatMegabytes(info.maxMemory));
        totalMemoryField.setText(formatMegabytes(info.totalMemory));
        freeMemoryField.setText(formatMegabytes(info.freeMemory));
        runtimeNameField.setText(info.runtimeName);
        runtimeVersionField.setText(info.runtimeVersion);
        vmNameField.setText(info.vmName);
        vmVersionField.setText(info.vmVersion);
        vmVendorField.setText(info.vmVendor);
        osNameField.setText(info.osName);
        osVersionField.setText(info.osVersion);
    }

    /**
     * Right-aligns the value so the three memory figures line up on their last digit; otherwise it
     * is identical to createLeadingLabel.
     */
    private JLabel createTrailingLabel(JTextField textfield, String captionKey) {
        // Forty columns set the preferred width, and the field is made read-only and borderless so
        // it reads like text; the returned JLabel is created for this field by LabelBinder.
        textfield.setColumns(40);
        textfield.setEditable(false);
        textfield.setHorizontalAlignment(SwingConstants.TRAILING);
        textfield.setBorder(BorderFactory.createEmptyBorder());
        return LabelBinder.createLabel(textfield, captions, captionKey);
    }

    /**
     * Left-aligned variant, used for every field that is not a memory value.
     */
    private JLabel createLeadingLabel(JTextField textfield, String captionKey) {
        textfield.setColumns(40);
        textfield.setEditable(false);
        textfield.setHorizontalAlignment(SwingConstants.LEADING);
        textfield.setBorder(BorderFactory.createEmptyBorder());
        return LabelBinder.createLabel(textfield, captions, captionKey);
    }

    private JPanel createInfoPanel() {
        // Creates every label first, then lays them out in a two-column grid weighted 0.1 and 0.9,
        // so the field column takes most extra width. The rows form a product section, a memory
        // section and a system environment section, each opened by a header label whose second
        // cell is null.
        JLabel productNameLabel =
            createLeadingLabel(productNameField, "title.product.name");
        JLabel buildNoLabel =
            createLeadingLabel(buildNoField, "title.build.no");
        JLabel maxMemoryLabel =
            createTrailingLabel(maxMemoryField, "title.max.memory");
        JLabel totalMemoryLabel =
            createTrailingLabel(totalMemoryField, "title.total.memory");
        JLabel freeMemoryLabel =
            createTrailingLabel(freeMemoryField, "title.free.memory");
        JLabel runtimeNameLabel =
            createLeadingLabel(
                runtimeNameField,
                "title.java.runtime.name");
        JLabel runtimeVersionLabel =
            createLeadingLabel(
                runtimeVersionField,
                "title.java.runtime.version");
        JLabel vmNameLabel =
            createLeadingLabel(vmNameField, "title.java.vm.name");
        JLabel vmVersionLabel =
            createLeadingLabel(vmVersionField, "title.java.vm.version");
        JLabel vmVendorLabel =
            createLeadingLabel(vmVendorField, "title.java.vm.vendor");
        JLabel osNameLabel =
            createLeadingLabel(osNameField, "title.os.name");
        JLabel osVersionLabel =
            createLeadingLabel(osVersionField, "title.os.version");
        // ヘッダー
        JLabel vs = new JLabel();
        // Each header label's text is bound from captions and the label occupies a row alone.
        LabelBinder.bindText(captions, vs, "title.product.version");
        JLabel ms = new JLabel();
        LabelBinder.bindText(captions, ms, "title.memory.usages");
        JLabel sp = new JLabel();
        LabelBinder.bindText(captions, sp, "title.system.env");
        // パネルを構成
        JPanel panel =
            ComponentSizer.createGridPanel(
                new double[]{0.1, 0.9},
                new Component[][]{
                        {vs, null},
                        {productNameLabel, productNameField},
                        {buildNoLabel, buildNoField},
                        {ms, null},
                        {maxMemoryLabel, maxMemoryField},
                        {totalMemoryLabel, totalMemoryField},
                        {freeMemoryLabel, freeMemoryField},
                        {sp, null},
                        {runtimeNameLabel, runtimeNameField},
                        {runtimeVersionLabel, runtimeVersionField},
                        {vmNameLabel, vmNameField},
                        {vmVersionLabel, vmVersionField},
                        {vmVendorLabel, vmVendorField},
                        {osNameLabel, osNameField},
                        {osVersionLabel, osVersionField},});
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Fills the fields once while the dialog is being built; later updates come from
        // RefreshAction.
        refreshValues();
        return panel;
    }

    private static String formatMegabytes(long byteSize) {
        // Integer division by 1048576 (2^20) truncates: 268435456 bytes gives "256 MB" and 1048575
        // bytes gives "0 MB".
        long megabyte = (byteSize / 1048576L);
        return megabyte + " MB";
    }
}
