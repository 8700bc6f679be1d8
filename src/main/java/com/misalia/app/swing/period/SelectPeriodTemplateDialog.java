/*
 * Shows a dialog with a combo box of period templates, bound to the model's template list, and an
 * apply button. The apply button runs ApplyPeriodTemplateAction wrapped in a DialogCommand, which
 * reads this dialog's package-visible model field when it executes. The dialog is sized with pack
 * once all components and the button bar are in place.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.binding.Binder;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.binding.DialogCommand;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.uimodel.period.PeriodTableModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.logging.Log;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 期間テンプレートリスト選択ダイアログ
 */
public final class SelectPeriodTemplateDialog extends BaseDialog {

    private static final Log logger = new Log(SelectPeriodTemplateDialog.class);
    private final CaptionBundle captions;
    private final StringResolver settings;

    /**
     * Assigned from the base dialog's getModel after the super call; the apply command in the
     * field initializer is created before this assignment, so it must read model only at execute
     * time.
     */
    final PeriodTableModel model;

    /**
     * 適用ボタンのアクション
     */
    private final Command actions = new DialogCommand(this, new ApplyPeriodTemplateAction(this));

    public SelectPeriodTemplateDialog(JFrame owner, Localizer localizer, StringResolver settings, PeriodTableModel model) {

        super(owner, true, model, localizer);
        this.captions = localizer.getCaptions(Captions.class);
        this.settings = settings;
        this.model = (PeriodTableModel) super.getModel();

        buildContent();
    }

    /**
     * コンテントの構築を行う。
     */
    private void buildContent() {
        LabelUtil.localizeTitle(this.captions, this, "button.select.template.period.table");

        // 期間テンプレートリストを構築する。
        JComboBox jComboBox = new JComboBox();
        // Each template entry is drawn by a UnitListRenderer built from settings.
        jComboBox.setRenderer(new UnitListRenderer(settings));

        JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.add(jComboBox, BorderLayout.CENTER);
        listPanel.setBorder(BorderFactory.createEmptyBorder(Gadgets.VERTICAL_GAP, Gadgets.HORIZONTAL_GAP, Gadgets.VERTICAL_GAP, Gadgets.HORIZONTAL_GAP));

        // バインディング処理
        Binder.bind(model, jComboBox, model.getTemplateList());

        listPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.getContentPane().add(listPanel, BorderLayout.NORTH);

        // ボタンパネルに適用ボタンを追加する。
        this.getButtonBar().addButton(this.captions, "button.apply", this.actions);

        // The apply button is added before install, and pack follows both, so the computed size
        // includes the button bar.
        this.getButtonBar().install(this);

        pack();

        // Runs after pack, on the finished dialog.
        CellEditApplier.applyTo(this);
    }
}
