/*
 * Builds the units-and-views tab by stacking a PeriodUnitsPanel above a PeriodViewsPanel. Each
 * section is framed by a localized titled border inside a 5-pixel empty margin. Both sections get
 * the same model, localizer and settings, so they edit one shared PeriodTableModel.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.period.PeriodTableModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 期間"単位と表示方法"タブに表示されるパネル
 */
final class PeriodSettingsPanel extends JPanel {

    private PeriodTableModel model;
    /**
     * ローカライザ
     */
    private Localizer localizer;
    /**
     * 翻訳済みのテキストを保持するプロパティ
     */
    private CaptionBundle captions;
    private StringResolver settings;

    /**
     * コンストラクタ
     *
     * @param model 期間テーブルのモデル
     * @param localizer ローカライザ
     */
    PeriodSettingsPanel(PeriodTableModel model, Localizer localizer, StringResolver settings) {
        this.model = model;
        this.settings = settings;
        this.localizer = localizer;
        this.captions = localizer.getCaptions(Captions.class);

        buildLayout();
    }

    /**
     * パネルのレイアウトを構築する
     */
    private void buildLayout() {
        this.setLayout(new BorderLayout());

        // アクティブな領域をNORTHに固定する
        Component[][] panels = {
            // 上部中央部
            {createUnitsSection()},
            // 下部中央部
            {createViewsSection()}
        };
        // The single weight matches the single column in each row of panels.
        JPanel panel = CellEditApplier.createGridPanel(new double[]{1.0}, panels);
        // NORTH gives the grid only its preferred height, so extra vertical space in the tab stays
        // empty below the sections instead of stretching them.
        add(panel, BorderLayout.NORTH);
    }

    /**
     * "単位の設定"部分を作成する。
     */
    private PeriodUnitsPanel createUnitsSection() {
        PeriodUnitsPanel unitsPanel = new PeriodUnitsPanel(model, localizer, settings);

        // Group
        TitledBorder titledBorder = new TitledBorder("");
        LabelUtil.localizeBorder(captions, titledBorder, "commonmenu.period.units");
        // In the compound border the empty margin is the outer border and the titled border the
        // inner one, so the 5-pixel gap lies outside the title line.
        unitsPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5), titledBorder));
        return unitsPanel;
    }

    /**
     * "表示方法の設定"部分を作成する。
     */
    private PeriodViewsPanel createViewsSection() {
        PeriodViewsPanel viewsPanel = new PeriodViewsPanel(model, localizer, settings);

        // Group
        TitledBorder compoundBorder = new TitledBorder("");
        LabelUtil.localizeBorder(captions, compoundBorder, "commonmenu.period.views");
        // Same framing as the units section, using the views caption key.
        viewsPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5), compoundBorder));
        return viewsPanel;
    }
}
