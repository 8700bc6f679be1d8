/*
 * Lays out the views section with a view list on the left and a settings area on the right, split
 * 30 to 70 by a RatioLayout. The right side stacks a gadget panel built from the model's view
 * settings above a row that holds a periodical checkbox and a labeled accumulation text field.
 * That side and its rows are built as CellEditApplier grids. The list, the checkbox and the text
 * field are each bound to their own model property, so all of them edit the shared
 * PeriodTableModel.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.uimodel.period.PeriodTableModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.swing.layout.RatioLayout;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * "表示方法の設定"グループを作成する。
 */
final class PeriodViewsPanel extends JPanel {

    private final PeriodTableModel model;
    private final Localizer localizer;
    private final StringResolver settings;
    private final CaptionBundle captions;

    PeriodViewsPanel(PeriodTableModel model, Localizer localizer, StringResolver settings) {
        this.model = model;
        this.localizer = localizer;
        this.settings = settings;
        this.captions = localizer.getCaptions(Captions.class);

        buildLayout();
    }

    /**
     *
     * イベントハンドラーなしのレイアウトを構築する。
     *
     */
    private void buildLayout() {
        // Constraints 30 and 70 sum to 100, the same split as in PeriodUnitsPanel.
        this.setLayout(new RatioLayout(this, 0));

        // 表示方法の設定の左の部分
        this.add(createListSection(), Integer.valueOf(30));

        // 表示方法の設定の右の部分
        this.add(createContentSection(), Integer.valueOf(70));
    }

    /**
     * "表示方法の設定"部分のリストを作成する。
     *
     * @return 表示方法の設定のリスト。
     */
    private JPanel createListSection() {
        // "表示方法の設定"部分のリストを作成する。
        JList jList = new JList();
        jList.setCellRenderer(new UnitListRenderer(settings));
        jList.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        // Same list setup as the units list: four visible rows, a light gray line border, and the
        // scroll pane filling a 1x1 grid.
        jList.setVisibleRowCount(4);
        JScrollPane scrollPane = new JScrollPane(jList);
        Binder.bind(model, jList, model.getViewList());

        JPanel listPanel = new JPanel(new GridLayout(1, 1));
        listPanel.add(scrollPane);

        return listPanel;
    }

    /**
     * 右の設定部分を作成する。
     *
     * @return 右の設定部分を貼り付けたJPanel。
     */
    private JPanel createContentSection() {
        // "表示方法の設定"の右の部分
        JPanel activeSettingsPanel = Gadgets.buildPanel(localizer, model, model.getViewSettings());

        // チェックボックスの部分
        JPanel cumulativePanel = createCheckboxSection();

        Component[][] panels = {
            // 上部中部
            {activeSettingsPanel},
            // 下部中部
            {cumulativePanel}
        };

        // One weight for the one column; the view settings panel sits above the checkbox row.
        JPanel panel = CellEditApplier.createGridPanel(new double[]{1.0}, panels);
        return panel;
    }

    /**
     * "表示方法の設定"のチェックボックス部分を作成する。
     *
     * @return 表示方法の設定のチェックボックス部分を貼り付けたJPanel。
     */
    private JPanel createCheckboxSection() {
        // 値が期間ごとかを示すチェックボックス
        JCheckBox valueIsPeriodicalCheckBox = new JCheckBox();
        LabelUtil.localizeText(this.captions, valueIsPeriodicalCheckBox, "title.value.is.periodical");

        // バインディング
        Binder.bind(model, valueIsPeriodicalCheckBox, model.getPeriodical());
        // Enabling comes after the bind call.
        valueIsPeriodicalCheckBox.setEnabled(true);

        // "累積期間"
        JPanel groupPanel = createAccumulationSection();

        Component[][] panels = {
            // 上中部
            {valueIsPeriodicalCheckBox, groupPanel},};

        // Two weights, 0.2 and 0.8, one for each component in the row: the checkbox first, then
        // the accumulation group.
        return CellEditApplier.createGridPanel(new double[]{0.2, 0.8}, panels);
    }

    /**
     * "累積期間："のテキストフィールドを含む最下部の部分を作成する。
     */
    private JPanel createAccumulationSection() {
        // テキストフィールド
        JTextField cumulatedPeriodTextField = new JTextField();
        // ラベル
        JLabel cumulativePeriodLabel = LabelUtil.createLabel(
                cumulatedPeriodTextField, this.captions, "title.accumulated.by.period.unit.label");

        // バインディング
        Binder.bind(model, cumulatedPeriodTextField, model.getAccumulation());

        Component[][] panels = {
            // 行
            {cumulativePeriodLabel, cumulatedPeriodTextField}
        };

        // The label takes weight 0.1 and the text field 0.9; the label is created with the text
        // field passed in, before the field is bound to the model's accumulation value.
        return CellEditApplier.createGridPanel(new double[]{0.1, 0.9}, panels);
    }
}
