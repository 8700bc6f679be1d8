/*
 * A list screen of notices backed by a RecordsViewModel. The table's toolbar has a New button, a
 * Delete button and four null entries. New runs a NoticeEditAction with isNew true,
 * double-clicking a row runs one with isNew false to edit the selected notice, and both open the
 * dialog in editable mode. Delete is a ButtonAction around NoticeListCallback, which deletes the
 * selected record and reloads the list through the package-private model field. The table has
 * Date, Title, Content and Sender columns with weighted widths, and isActive always returns false.
 */
package com.misalia.app.swing.notice;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.swing.common.FormFieldPanel;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.views.NoticeViewFactory;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * {@link NoticeCollection} リスト 画面。<br>
 *
 */
@SuppressWarnings("serial")
public class NoticeListPanel extends FormFieldPanel {

    /**
     * The edit and trash icons are loaded once per class from the class path at 16 by 16 and
     * shared by every list panel.
     */
    private static final Icon editIcon = new FlatSVGIcon(NoticeListPanel.class.getClassLoader().getResource("icons/edit.svg")).derive(16,
        16); //$NON-NLS-1$
    private static final Icon deleteIcon = new FlatSVGIcon(NoticeListPanel.class.getClassLoader().getResource("icons/trash.svg")) //$NON-NLS-1$
            .derive(16, 16);

    /** 新規登録。 */
    private final Action2 newAction;

    /** ダブルクリック時に実行。 */
    private final Action2 addAction;

    /** 削除。 */
    private final Action2 deleteAction;

    /**
     * 親フレーム。
     */
    private final JFrame owner;

    /**
     * 通知一覧のモデル。
     */
    final RecordsViewModel model;

    /**
     * キャプション。
     */
    private final CaptionBundle captions;

    /**
     * リソースロケータ。
     */
    private final AppContext resources;

    /**
     * 表示設定。
     */
    private final PointOfView settings;


    /**
     * 初期化。<br>
     *
     * @param   owner     親フレーム
     * @param   model     {@link NoticeCollection}
     * @param   viewFactory {@link NoticeViewFactory}
     * @param   panelFactory {@link DialogTitle}
     * @param   resources   リソースロケータ
     * @param   settings 表示設定
     */
    public NoticeListPanel(
            final JFrame owner,
            final RecordsViewModel model,
            final NoticeViewFactory viewFactory,
            final DialogTitle panelFactory,
            final AppContext resources,
            final PointOfView settings
            ) {

        // FormFieldPanel receives the Captions class and the PANEL_TITLE_NOTICE_SETTING key, so
        // the panel title comes from the same bundle as the buttons and headers.
        super(
            model,
            resources,
            Captions.class,
            Captions.PANEL_TITLE_NOTICE_SETTING);

        this.owner = owner;
        this.captions = resources.getCaptions(Captions.class);
        this.model = model;
        this.resources = resources;
        this.settings = settings;
        // createSelectionAction reads owner and resources, which are assigned just above. Moving
        // this line earlier would hand nulls to ButtonAction.
        this.deleteAction = createSelectionAction();

        // 新規登録
        this.newAction =
            new NoticeEditAction(owner, model, viewFactory, panelFactory, resources, settings, true, true);

        // 選択中の通知を編集
        this.addAction =
            new NoticeEditAction(owner, model, viewFactory, panelFactory, resources, settings, false, true);

        // This is called only after every field is assigned, because createContent and
        // createTitleComponent read owner, model, captions, settings and all three actions.
        layoutComponents();
    }

    @Override
    protected JComponent createContent() {

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createTitleComponent(), BorderLayout.CENTER);

        return panel;
    }

    /**
     * 一覧。<br>
     *
     * @return  パネル
     */
    private JPanel createTitleComponent() {

        // 新規登録、削除ボタン。
        List<ToolbarButton> list = new ArrayList<>();
        list.add(new ToolbarButton(
            this.captions,
            Captions.BUTTON_NEW_NOTICE,
            editIcon,
            2,
            this.newAction));
        list.add(new ToolbarButton(
            this.captions,
            Captions.BUTTON_DELETE_NOTICE,
            deleteIcon,
            2,
            this.deleteAction));
        // The toolbar list given to TableBuilder ends up with six entries: the two buttons
        // followed by these four nulls.
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);

        // 一覧。
        TableBuilder table = TableBuilder.create(
            this.owner, this.model, this.model.getList(),
            list, this.resources);

        // 選択リスト行選択デフォルト
        table.getTable().setRowSelectionAllowed(true);

        // ダブルクリック。
        table.setDoubleClickAction(addAction);

        // Unlike the participants table in NoticeEditPanel, this renderer is created with the
        // settings only, without the extra true flag.
        ColumnRenderer rendererTable = new ColumnRenderer(this.settings);

        // ヘッダ。
        table.addColumn(
            "Date",
            this.captions,
            Captions.TABLE_HEADER_ANNOUNCEMENT_DATE,
            rendererTable,
            null);
        // Each identifier passed here, including the upper-case "CONTENT" and "SENDER", must match
        // its key in the widths map exactly.
        table.addColumn(
            "Title",
            this.captions,
            Captions.TABLE_HEADER_TITLE,
            rendererTable,
            null);
        table.addColumn(
            "CONTENT",
            this.captions,
            Captions.TABLE_HEADER_CONTENT,
            rendererTable,
            null);
        table.addColumn(
            "SENDER",
            this.captions,
            Captions.TABLE_HEADER_SENDER,
            rendererTable,
            null);

        /* テーブルカラム幅を設定 */
        Map<String, Integer> widths = new HashMap<>();
        // These are width weights keyed by column identifier: 1 for Date, 4 each for Title and
        // Content, and 3 for Sender.
        widths.put("Date", 1);
        widths.put("Title", 4);
        widths.put("CONTENT", 4);
        widths.put("SENDER", 3);

        table.setColumnWidths(widths);

        // The TableBuilder is returned as the JPanel itself, so the toolbar and table together
        // form the whole content of the list.
        return table;
    }

    /**
     * 通知削除ボタン。<br>
     *
     * @return  アクション
     */
    private Action2 createSelectionAction() {

        // The callback keeps this panel, so it checks the current selection and load state each
        // time it is asked.
        return new ButtonAction(
                this.owner,
                this.resources,
                new NoticeListCallback(this),
                true);
    }

    @Override
    public boolean isActive() {

        // The panel always reports itself as inactive.
        return false;
    }
}
