/*
 * Edits participant authorities as a table with participant and user-account columns and two
 * check-box flags, under clipboard copy and paste buttons. BaseEditorPanel receives the frame,
 * editor model, title settings, context, caption class and title key. This class supplies the
 * content through createContent, which wraps the table panel built by createDeleteAction. The
 * column editors call back into this panel for its frame, context and model.
 */
package com.misalia.app.swing.participant;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.uimodel.editors.ParticipantEditor;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *
 * 業務責任単位別実行権限指定パネルを表すクラス
 *
 */
public class ParticipantAuthPanel extends BaseEditorPanel {
    /** エクスポート用アイコン */
    private static final Icon EXPORT_ICON;
    /** インポート用アイコン */
    private static final Icon IMPORT_ICON;

    static {
        // Both icons are loaded once per class from classpath resources and scaled to 16 by 16
        // pixels.
        EXPORT_ICON = new FlatSVGIcon(ParticipantAuthPanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
        IMPORT_ICON = new FlatSVGIcon(ParticipantAuthPanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
    }

    /** 表示文字列 */
    private final CaptionBundle captions;
    /** モデル */
    ParticipantEditor model;

    /**
     * 業務責任単位別実行権限パネル<br>
     *
     * @param frame 親フレーム
     * @param model 業務責任単位別実行権限パネルモデル
     * @param settings タイトル構成設定
     * @param bundleFactory 表示文字列ファクトリ
     * @param translator 視点
     */
    public ParticipantAuthPanel(JFrame frame, ParticipantEditor model, DialogTitle settings, AppContext bundleFactory, PointOfView translator) {
        super(frame, model, settings, bundleFactory, Captions.class, Captions.PANEL_TITLE_PARTICIPANT_AUTH, translator);
        this.model = model;
        this.captions = bundleFactory.getCaptions(Captions.class);
        // initLayout is called only after model and captions are assigned, because the table
        // builder reads both and the super call runs before these assignments.
        this.initLayout();
    }

    protected JPanel createTitleComponent() {

        JPanel panel = new JPanel(new BorderLayout());

        panel.add(createDeleteAction(), BorderLayout.CENTER);

        return panel;
    }

    /**
     * 一覧テーブルとクリップボード操作ボタンを含むパネルを作成する。
     *
     * @return 一覧テーブルを含むパネル
     */
    protected JPanel createDeleteAction() {
        // The list is raw. Four null entries come first, then the two clipboard buttons take
        // positions 4 and 5, each bound to the model's copy or paste action.
        List buttons = new ArrayList<>();
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(new ToolbarButton(captions, Captions.BUTTON_TO_CLIPBOARD, EXPORT_ICON, 2, model.getCopyAction()));
        buttons.add(new ToolbarButton(captions, Captions.BUTTON_FM_CLIPBOARD, IMPORT_ICON, 2, model.getPasteAction()));

        TableBuilder table = TableBuilder.createWithActions(getFrame(), model, model.getTableModel(), buttons, getContext());

        // The renderer takes the panel's current view from getState when the table is built.
        PointOfView translator = getState();
        ColumnRenderer renderer = new ColumnRenderer(translator, true);
        // Both lookup columns use the same editor class with different sources, participants and
        // user accounts. Each editor forwards value changes to model.updateRow.
        ParticipantColumnEditor editor1 = new ParticipantColumnEditor(this, model.getParticipantSource());
        ParticipantColumnEditor editor2 = new ParticipantColumnEditor(this, model.getUserAccountSource());
        // One check-box renderer serves both flag columns, which get no editor here.
        CheckBoxCellRenderer check = new CheckBoxCellRenderer(true);

        table.addColumn("Participant", captions, Captions.TABLE_HEADER_PARTICIPANT, renderer, editor1);
        table.addColumn("User Account", captions, Captions.TABLE_HEADER_USER_ACCOUNT, renderer, editor2);
        table.addColumn("In Charge", captions, Captions.TABLE_HEADER_IN_CHARGE, check, null);
        table.addColumn("To Be Notified", captions, Captions.TABLE_HEADER_TO_BE_NOTIFIED, check, null);

        // The keys match the addColumn identifiers: weight 4 for each lookup column and 1 for each
        // flag.
        Map<String, Integer> weights = new HashMap<>();
        weights.put("Participant", 4);
        weights.put("User Account", 4);
        weights.put("In Charge", 1);
        weights.put("To Be Notified", 1);
        table.setColumnWeights(weights);

        JPanel panel = new JPanel(new BorderLayout());
        // Placing the button strip at EAST of a NORTH row right-aligns the buttons above the
        // table. The 5-pixel empty border surrounds both.
        panel.add(table.getButtonPanel(), BorderLayout.EAST);

        JPanel joined = new JPanel(new BorderLayout());
        joined.add(panel, BorderLayout.NORTH);
        joined.add(table, BorderLayout.CENTER);
        joined.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return joined;
    }

    @Override
    protected JComponent createContent() {
        return createTitleComponent();
    }

}
