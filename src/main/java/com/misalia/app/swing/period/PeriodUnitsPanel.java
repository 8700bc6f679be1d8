/*
 * Lays out the units section as a list of units on the left and a gadget panel on the right, split
 * 30 to 70 by a RatioLayout. The list is bound to the model's unit list and drawn by a
 * UnitListRenderer built from settings. The right side is generated from the model's unit
 * settings.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.uimodel.period.PeriodTableModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.app.swing.layout.RatioLayout;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * "単位の設定"部分のリストと設定部分を構成するパネル。
 */
final class PeriodUnitsPanel extends JPanel {

    private final PeriodTableModel model;
    private final Localizer localizer;
    private final StringResolver settings;

    PeriodUnitsPanel(PeriodTableModel model, Localizer localizer, StringResolver settings) {
        this.model = model;
        this.localizer = localizer;
        this.settings = settings;

        buildLayout();
    }

    /**
     * イベントハンドラーを除くレイアウトを構築する。
     */
    private void buildLayout() {
        // The Integer constraints passed to add below, 30 and 70, sum to 100.
        this.setLayout(new RatioLayout(this, 0));

        // リスト
        this.add(createListSection(), Integer.valueOf(30));
        // 選択部分
        this.add(createSelectorPanel(), Integer.valueOf(70));
    }

    /**
     * "単位の設定"部分のリストを作成する。
     *
     * @return 単位の設定のリストを貼り付けたJPanel。
     */
    private JPanel createListSection() {
        // "単位の設定"部分のリストを生成する。
        JList jList = new JList();
        jList.setCellRenderer(new UnitListRenderer(settings));
        jList.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        // Four visible rows set the list's preferred viewport height inside the scroll pane.
        jList.setVisibleRowCount(4);
        JScrollPane scrollPane = new JScrollPane(jList);

        Binder.bind(model, jList, model.getUnitList());

        // A 1x1 GridLayout makes the scroll pane fill the whole list panel.
        JPanel listPanel = new JPanel(new GridLayout(1, 1));
        listPanel.add(scrollPane);

        return listPanel;
    }

    /**
     * "単位の設定"部分のリスト右側の設定部分を作成する。
     *
     * @return "単位の設定"部分のリスト右側の設定部分を貼り付けたJPanel。
     */
    private JPanel createSelectorPanel() {
        return Gadgets.buildPanel(localizer, model, model.getUnitSettings());
    }
}
