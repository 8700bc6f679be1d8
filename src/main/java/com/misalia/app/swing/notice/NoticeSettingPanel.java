/*
 * Main notice administration panel: a sortable table of the notices in a RecordsViewModel, with
 * New and Delete buttons. New and the row action both open the editor through NoticeRegistAction
 * with editing allowed, New for a new notice and the row action for the selected one. Delete is a
 * ConfirmAction whose NoticeSettingCallback removes the selected notice. The constructor creates
 * these actions before calling initialize, and buildTitle wires them into the table.
 */
package com.misalia.app.swing.notice;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.view.context.ExecutionContext;
import com.misalia.core.view.renderer.TextRenderer;
import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.mlgadgets.ConfirmAction;
import com.misalia.app.common.mlgadgets.Confirmer;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.ObjectPanel;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.editors.AccessEditor;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * お知らせ配信設定のメインとなるパネルです。ここでお知らせの配信、削除などを行います。
 *
 */
public class NoticeSettingPanel extends ObjectPanel {

    /**
     * 親フレーム
     */
    private final JFrame frame;

    /**
     * レコードのビューモデル
     */
    final RecordsViewModel notices;

    /**
     * 設定エディタ
     */
    private final AccessEditor settings;

    /**
     * 言語リソースから読み込んだキャプション
     */
    private final CaptionBundle captions14;

    /**
     * 確認ハンドラ
     */
    private final Confirmer confirmer;

    /**
     * 言語リソース
     */
    private final LocaleResources resources2;

    /**
     * 実行コンテキスト
     */
    private final ExecutionContext context;

    /**
     * 行選択・新規・削除のアクションです。
     */
    private final UiAction rowSelectAction;
    private final UiAction newAction;
    private final UiAction deleteAction;

    public NoticeSettingPanel(
            JFrame frame,
            RecordsViewModel notices,
            AccessEditor settings,
            Confirmer confirmer,
            LocaleResources resources,
            ExecutionContext context) {

        // The LocaleResources argument is cast to BundleLoader for the superclass, so a resources
        // object that is not a BundleLoader fails here with ClassCastException.
        super(notices, (com.misalia.basis.resource.bundle.BundleLoader) resources, Captions.class, Captions.PANEL_TITLE_NOTICE_SETTING);
        this.frame = frame;
        this.captions14 = resources.getCaptions(Captions.class);
        this.notices = notices;
        this.settings = settings;
        this.confirmer = confirmer;
        this.resources2 = resources;
        this.context = context;
        // All three actions are created before initialize, because buildTitle reads them. The
        // delete callback reads the notices field, which is already set above.
        this.deleteAction = createSelectionAction();
        this.newAction = new NoticeRegistAction(frame, notices, settings, confirmer, resources, context, true, true);
        this.rowSelectAction = new NoticeRegistAction(frame, notices, settings, confirmer, resources, context, false, true);

        initialize();

    }

    /**
     * 配信する更新対象のお知らせをテーブル上で選択して更新・削除する画面本体部分です。
     *
     * @return パネルコンポーネント
     */
    @Override
    protected JComponent createBody() {

        final JPanel bodyPanel = new JPanel(new BorderLayout());
        bodyPanel.add(buildTitle(), BorderLayout.CENTER);

        return bodyPanel;

    }

    /**
     * 新規・削除ボタン付きのお知らせ一覧テーブルを作成します。
     *
     * @return パネル項目
     */
    private JPanel buildTitle() {

        List buttons = new ArrayList<>();
        buttons.add(new ButtonSpec(
                captions14,
                Captions.BUTTON_NEW_NOTICE,
                Icons.DIFF_ICON,
                2,
                newAction));
        buttons.add(new ButtonSpec(
                captions14,
                Captions.BUTTON_DELETE_NOTICE,
                Icons.DIFF_ICON,
                2,
                deleteAction));
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);

        final SortableTable table = SortableTable.create(frame, notices, notices.getRecordSource(), buttons, resources2);
        table.getTable().setRowSelectionAllowed(true);
        // The row action is rowSelectAction, the NoticeRegistAction with createNew false, so it
        // opens the editor on the table's selected record.
        table.setRowAction(rowSelectAction);
        TextRenderer renderer = new TextRenderer(context);
        // Header keys are given as literal strings equal to the Captions TABLE_HEADER values; for
        // example, "table.header.announcement_date" shows "Date" in English and "日付" in Japanese.
        // The first argument of each call is the name used as a key in the weight map below.
        table.addColumn("Date", captions14, "table.header.announcement_date", renderer, null);
        table.addColumn("Title", captions14, "table.header.title", renderer, null);
        table.addColumn("CONTENT", captions14, "table.header.content", renderer, null);
        table.addColumn("SENDER", captions14, "table.header.sender", renderer, null);

        Map hints = new HashMap<>();
        // Weights 1:4:4:3 for Date, Title, CONTENT and SENDER, twelve parts in all.
        hints.put("Date", 1);
        hints.put("Title", 4);
        hints.put("CONTENT", 4);
        hints.put("SENDER", 3);
        table.setColumnWeights(hints);

        return table;
    }

    private UiAction createSelectionAction() {
        return new ConfirmAction(frame, resources2, new NoticeSettingCallback(this), true);
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
