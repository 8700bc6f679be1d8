/*
 * Builds the relative-period tab from a scrollable tree on the left and a gadget panel on the
 * right, placed side by side in a horizontal split pane. The tree is bound to the model's
 * relative-period tree, and the right panel is built from the model's relative-period settings.
 * The tree binding is a RelativePeriodTreeBinding that reads this panel's model field, so the tree
 * selection and the model's selected relative period stay linked.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.gui.LabelUtil;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.uimodel.period.PeriodTableModel;
import com.misalia.core.localization.caption.CaptionBundle;
import com.misalia.core.localization.caption.Localizer;
import com.misalia.core.platform.swing.TreeItemRenderer;
import com.misalia.core.platform.text.StringResolver;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

/**
 * "相対期間"タブに表示される、相対期間の設定パネルを構築する。
 */
final class RelativePeriodPanel extends JPanel {

    final PeriodTableModel model;
    private final Localizer localizer;
    private final StringResolver settings;
    private final CaptionBundle captions;
    /**
     * Built in the field initializer, before the constructor assigns model; this order works only
     * because the binding reads owner.model when its methods are called, not when it is
     * constructed.
     */
    private final RelativePeriodTreeBinding treeAdapter = new RelativePeriodTreeBinding(this);

    RelativePeriodPanel(PeriodTableModel model, Localizer localizer, StringResolver settings) {
        this.model = model;
        this.settings = settings;
        this.localizer = localizer;
        this.captions = localizer.getCaptions(Captions.class);

        buildLayout();
    }

    /**
     * イベントハンドラーなしのレイアウトを構築する。
     */
    private void buildLayout() {

        // 左パネルをツリー構造的に構築する。
        // JScrollPane(JTree)
        JTree jTree = new JTree();
        // The tree is bound before the renderer and border are set, and the renderer built from
        // settings draws each tree node.
        Binder.bind(model, jTree, treeAdapter);

        // アイテムレンダラを設定する
        TreeItemRenderer renderer = new TreeItemRenderer(settings);
        jTree.setCellRenderer(renderer);
        jTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        JScrollPane jScrollPane = new JScrollPane(jTree);
        TitledBorder compoundBorder = new TitledBorder("");
        LabelUtil.localizeBorder(captions, compoundBorder, "commonmenu.relatve.period.tree");
        jScrollPane.setBorder(compoundBorder);

        // 右パネル
        JPanel optionsPanel = createOptionsPanel();

        // The divider is placed at one fifth of the screen width, not of the window: on a
        // 1920-pixel-wide screen it lands at 384 pixels whatever the frame's size.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jScrollPane, optionsPanel);

        // 画面幅の5分の1をディバイダの位置とする
        splitPane.setDividerLocation((int) (getScreenWidth() / 5));
        splitPane.setBorder(BorderFactory.createEmptyBorder());

        // 全体に設定する。
        this.setLayout(new BorderLayout());
        this.add(splitPane, BorderLayout.CENTER);
    }

    /**
     * スクリーンの幅を返す
     *
     * @return スクリーンの幅
     */
    private double getScreenWidth() {

        // Uses the default toolkit's screen size; in a headless environment getScreenSize throws
        // HeadlessException.
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        return dimension.getWidth();
    }

    /**
     * 相対期間のオプションを含むパネルを構築する。
     *
     * @return 相対期間のオプションを設定するパネルのJPanel。
     */
    private JPanel createOptionsPanel() {

        // The option controls are generated from the model's relative-period settings, so they
        // edit the same model the tree is bound to.
        JPanel panel = Gadgets.buildPanel(localizer, model, model.getRelativePeriodSettings());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return panel;
    }
}
