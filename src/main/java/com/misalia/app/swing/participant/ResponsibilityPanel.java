/*
 * Edits participants as a three-column table of label, name and access permission type, with
 * clipboard copy and paste buttons. Below the table sits a left-aligned list of responsibility
 * keys. BaseEditorPanel receives the frame, access editor, title settings, context, caption class
 * and participants title key. createContent returns createTitleComponent, which puts the table
 * panel in the center and the key panel to the south. The editor model is shared with the column
 * editors and the key list.
 */
package com.misalia.app.swing.participant;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.model.field.InputType;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.MemberTablePanel;
import com.misalia.app.uimodel.editors.AccessEditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 業務責任単位指定パネルを構成するクラス
 *
 */
public class ResponsibilityPanel extends BaseEditorPanel {
    /** エクスポート用アイコン */
    private static final Icon EXPORT_ICON;
    /** インポート用アイコン */
    private static final Icon IMPORT_ICON;

    static {
        // Both icons are loaded once per class from classpath resources and scaled to 16 by 16
        // pixels.
        EXPORT_ICON = new FlatSVGIcon(ResponsibilityPanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
        IMPORT_ICON = new FlatSVGIcon(ResponsibilityPanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
    }

    /** 表示文字列 */
    private final CaptionBundle captions;
    /** モデル */
    AccessEditor model;

    /**
     * 業務責任単位指定パネル<br>
     *
     * @param frame 親フレーム
     * @param model 業務責任単位指定パネルモデル
     * @param settings タイトル構成設定
     * @param bundleFactory 表示文字列ファクトリ
     * @param translator 視点
     */
    public ResponsibilityPanel(JFrame frame, AccessEditor model, DialogTitle settings, AppContext bundleFactory, PointOfView translator) {
        super(frame, model, settings, bundleFactory, Captions.class, Captions.PANEL_TITLE_PARTICIPANTS, translator);
        this.model = model;
        this.captions = bundleFactory.getCaptions(Captions.class);
        // The layout is built only after model and captions are set, since the table, its editors
        // and the key list read both.
        this.initLayout();
    }

    protected JPanel createTitleComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createDeleteAction(), BorderLayout.CENTER);
        // The table panel takes the center and so receives spare space, while the key panel keeps
        // its preferred height at the bottom.
        panel.add(createReloadAction(), BorderLayout.SOUTH);
        return panel;
    }

    /**
     * 一覧テーブルとクリップボード操作ボタンを含むパネルを作成する。
     *
     * @return 一覧テーブルを含むパネル
     */
    private JPanel createDeleteAction() {
        // The list is raw. Four null entries come first, then the copy and paste buttons take
        // positions 4 and 5, bound to the model's copy and paste actions.
        List buttons = new ArrayList<>();
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(new ToolbarButton(captions, Captions.BUTTON_TO_CLIPBOARD, EXPORT_ICON, 2, model.getCopyAction()));
        buttons.add(new ToolbarButton(captions, Captions.BUTTON_FM_CLIPBOARD, IMPORT_ICON, 2, model.getPasteAction()));

        //テーブルビルダの組み立て
        TableBuilder table = TableBuilder.createWithActions(getFrame(), model, model.getTableModel(), buttons, getContext());
        // One renderer serves all three columns, using the panel's current view with the same true
        // flag as ParticipantAuthPanel.
        ColumnRenderer renderer = new ColumnRenderer(getState(), true);
        LabelCellEditor editor1 = new LabelCellEditor();
        // Name cells use NameCellEditor with InputType.NAME. The permission type column uses
        // ResponsibilityColumnEditor, which gets the model as its menu host plus the permission
        // type source, and reports value changes to model.updateRow.
        NameCellEditor editor2 = new NameCellEditor(getFrame(), InputType.NAME, getContext());
        ResponsibilityColumnEditor editor3 = new ResponsibilityColumnEditor(this, getFrame(), model, model.getPermissionTypeSource(), getContext());

        table.addColumn("Label", captions, Captions.TABLE_HEADER_LABEL, renderer, editor1);
        table.addColumn("Name", captions, Captions.TABLE_HEADER_NAME, renderer, editor2);
        table.addColumn("Access Permission Type", captions, Captions.TABLE_HEADER_ACCESS_PERMISSION_TYPE, renderer, editor3);


        // The keys match the addColumn identifiers: Name gets 4, Access Permission Type 2 and
        // Label 1.
        Map<String, Integer> weights = new HashMap<>();
        weights.put("Label", 1);
        weights.put("Name", 4);
        weights.put("Access Permission Type", 2);
        table.setColumnWeights(weights);

        JPanel panel = new JPanel(new BorderLayout());
        // Placing the button strip at EAST of the NORTH row right-aligns it above the table.
        panel.add(table.getButtonPanel(), BorderLayout.EAST);

        JPanel joined = new JPanel(new BorderLayout());
        joined.add(panel, BorderLayout.NORTH);
        joined.add(table, BorderLayout.CENTER);
        joined.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return joined;
    }

    /**
     * 責任範囲指定キーの欄を含むパネルを返す。
     *
     * @return パネル
     */
    private JPanel createReloadAction() {
        // A left-aligned FlowLayout keeps the key panel at its preferred width rather than
        // stretching it across the panel.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(requestClose());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    /**
     * 責任範囲指定キーの見出しと一覧から成るパネルを返す。
     *
     * @return パネル
     */
    private JPanel requestClose() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel header = new JLabel();
        // The header text comes from the title.responsibility.key caption through CaptionBinder.
        CaptionBinder.bindText(captions, header, Captions.TITLE_RESPONSIBILITY_KEY);
        panel.add(header, BorderLayout.NORTH);
        panel.add(createResponsibilityTable(), BorderLayout.CENTER);
        return panel;
    }

    /**
     * 責任範囲指定キーの一覧を返す。
     *
     * @return 責任範囲指定キー一覧のパネル
     */
    private JPanel createResponsibilityTable() {
        // The key list receives the model's responsibility keys together with the panel's frame,
        // context and current view.
        return new MemberTablePanel(getFrame(), model.getResponsibilityKeys(), getContext(), getState());
    }

    @Override
    protected JComponent createContent() {
        return createTitleComponent();
    }
}
