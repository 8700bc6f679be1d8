/*
 * A form that edits one notice record. It has text fields for date, title and sender, a wrapping
 * text area for content, a "to everyone" checkbox and a participants table with copy and paste
 * buttons, and each one is bound to a RecordEditorViewModel value. The constructor creates the
 * save action, which is a ButtonAction around NoticeEditCallback, and a DialogCloser for the
 * owning dialog before it lays out the panel. The save and close buttons are added only when
 * editable is true, and in read-only mode the editors also refuse keyboard focus.
 * NoticeEditCallback reaches into the package-private model and dialog fields to apply changes and
 * hide the dialog. canClose always returns false.
 */
package com.misalia.app.swing.notice;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.DialogCloser;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.uimodel.display.RecordEditorViewModel;
import com.misalia.app.uimodel.views.NoticeViewFactory;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * {@link NoticeRecord} パネル。<br>
 *
 */
@SuppressWarnings("serial")
public class NoticeEditPanel extends BaseGadget {

    /**
     * The icons are loaded once per class from the class path and scaled to 16 by 16. Every panel
     * instance shares them, and editIcon is used for both clipboard buttons.
     */
    private static final Icon editIcon = new FlatSVGIcon(NoticeEditPanel.class.getClassLoader().getResource("icons/edit.svg")).derive(16,
        16);
    private static final Icon saveIcon = new FlatSVGIcon(NoticeEditPanel.class.getClassLoader().getResource("icons/save.svg")).derive(16,
        16);

    /**
     * 親フレーム。
     */
    private final JFrame owner;

    /**
     * {@link NoticeRecord} のモデル。
     */
    final RecordEditorViewModel model;

    /**
     * {@link NoticeRecord} のリソースロケータ。
     */
    private final AppContext resources;

    /**
     * {@link NoticeRecord} の表示設定。
     */
    private final PointOfView settings;

    /**
     * {@link NoticeRecord} のキャプション。
     */
    private final CaptionBundle captions;

    /**
     * 編集ダイアログ。
     */
    final JDialog dialog;

    /**
     * 編集可能:{@code true}、参照のみ:{@code false} 。
     */
    private final boolean editable;

    /**
     * 保存アクション
     */
    private final Action2 saveAction;

    /**
     * 閉じるアクション
     */
    private final Action2 closeAction;

    /**
     * 初期化。<br>
     *
     * @param   owner     親フレーム
     * @param   model     {@link NoticeEditModel}
     * @param   viewFactory {@link NoticeViewFactory}
     * @param   panelFactory {@link DialogTitle}
     * @param   resources   リソースロケータ
     * @param   settings 表示設定
     * @param   dialog {@link NoticeEditDialog}
     */
    public NoticeEditPanel(
            final JFrame owner,
            final RecordEditorViewModel model,
            final NoticeViewFactory viewFactory,
            final DialogTitle panelFactory,
            final AppContext resources,
            final PointOfView settings,
            final JDialog dialog,
            final boolean editable) {

        this.owner = owner;
        this.model = model;
        this.resources = resources;
        this.settings = settings;

        // The field captions are built with new CaptionBundle, but createButtons looks up the save
        // caption through resources.getCaptions instead.
        this.captions = new CaptionBundle(Captions.class, resources);

        this.dialog = dialog;
        // createSaveAction reads owner and resources, and NoticeEditCallback later reads dialog
        // and model. All of these are assigned above, so this line must stay after them.
        this.saveAction = createSaveAction();
        this.closeAction = new DialogCloser(dialog);
        // editable is read by createButtons and createForm, both of which run from layoutPanel. If
        // this assignment moved after layoutPanel, those methods would read the default false and
        // build a read-only form.
        this.editable = editable;

        // The layout is built last, once every field it reads has been set.
        layoutPanel();
    }

    /**
     * 画面構築。<br>
     */
    private void layoutPanel() {

        setLayout(new BorderLayout());
        add(createContent(), BorderLayout.CENTER);
        add(createButtons(), BorderLayout.SOUTH);
    }

    /**
     * コンテンツ生成。<br>
     *
     * @return  パネル
     */
    @Override
    protected JComponent createContent() {

        // The form sits at the NORTH of a BorderLayout, so it keeps its preferred height and any
        // spare height stays empty below it. The whole panel scrolls when the dialog is smaller
        // than the form.
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane(panel);
        panel.add(createForm(), BorderLayout.NORTH);
        panel.setBorder(new javax.swing.border.EmptyBorder(30, 10, 30, 10));
        add(scrollPane, java.awt.BorderLayout.CENTER);

        return scrollPane;
    }

    /**
     * ボタンの列。<br>
     *
     * @return  コンポーネント
     */
    protected JComponent createButtons() {

        // The bar is always created. When editable is false, it stays empty and the panel still
        // shows it at the bottom.
        final ActionBar panel = new ActionBar(this.model, this.resources);

        // In read-only mode neither the save button nor the close button is added, so the dialog
        // is closed only through its own window controls.
        if (this.editable) {
            // 保存。
            panel.addButton(this.resources.getCaptions(Captions.class), Captions.BUTTON_SAVE_NOTICE,
                this.saveAction).setIcon(saveIcon);

            // 閉じる。
            panel.addCloseButton(this.closeAction);
        }

        return panel;
    }

    /**
     * 通知項目編集パネル。<br>
     *
     * @return  パネル
     */
    private JPanel createForm() {

        JPanel panel = new JPanel();

        // アナウンス 編集部品。
        final JTextField textfieldAnnouncement = new JTextField();

        // タイトル
        final JTextField textfieldTitle = new JTextField();

        // 送信者
        final JTextField textfieldSender = new JTextField();

        // 内容
        final JTextArea textareaContent = new JTextArea();

        // 編集可能な場合のみフォーカスを受け付ける
        textfieldAnnouncement.setFocusable( this.editable );
        // Only focusability depends on editable. setEditable is never called, so read-only mode
        // relies on the fields being unable to receive keyboard focus.
        textfieldTitle.setFocusable( this.editable );
        textfieldSender.setFocusable( this.editable );
        textareaContent.setFocusable( this.editable );

        // 編集画面領域
        textareaContent.setLineWrap(true); // 折り返し
        textareaContent.setWrapStyleWord(true); // 単語間で折り返し
        textareaContent.setRows(10);
        textareaContent.setColumns(50);

        final JScrollPane contentScrollPanel = new JScrollPane(textareaContent);
        // The minimum is taken from the text area's preferred size at this point, before binding,
        // when that size comes from the 10-row, 50-column setting.
        contentScrollPanel.setMinimumSize(new Dimension(
            (int) textareaContent.getPreferredSize().getWidth(),
            (int) textareaContent.getPreferredSize().getHeight()));

        // Fifty columns matches the content area's width, so all the editors in the right-hand
        // column start at the same preferred width.
        textfieldAnnouncement.setColumns(50);
        textfieldTitle.setColumns(50);
        textfieldSender.setColumns(50);

        // 日付
        ComponentBinder.bindTextField(
            this.model,
            textfieldAnnouncement,
            this.model.announcementDateValue());

        // 日付 ラベル。
        final JLabel labelAnnouncement = CaptionBinder.createLabel(
            textfieldAnnouncement, this.captions, Captions.TITLE_NOTICE_ANNOUNCEMENT_DATE);

        // タイトル 編集部品。
        ComponentBinder.bindTextField(
            this.model,
            textfieldTitle,
            this.model.titleValue());

        // タイトル ラベル。
        final JLabel labelTitle = CaptionBinder.createLabel(
            textfieldTitle, this.captions, Captions.TITLE_NOTICE_TITLE);

        // 内容 編集部品。
        ComponentBinder.bindTextArea(
            this.model,
            textareaContent,
            this.model.contentValue());

        // 内容 ラベル。
        final JLabel labelContent = CaptionBinder.createLabel(
            textareaContent, this.captions, Captions.TITLE_NOTICE_CONTENT);

        // 送信者 編集部品。
        ComponentBinder.bindTextField(
            this.model,
            textfieldSender,
            this.model.senderValue());

        // 送信者 ラベル。
        final JLabel labelSender = CaptionBinder.createLabel(
            textfieldSender, this.captions, Captions.TITLE_NOTICE_SENDER);

        // 全員へ送信 編集部品
        final JCheckBox checkboxToEveryone = new JCheckBox();
        // The checkbox shows its own caption text, set below, instead of having a separate label.
        // That is why it is placed above the table in panelUpper and not given a row of its own in
        // layoutRows.
        ComponentBinder.bindCheckBox(this.model,
                checkboxToEveryone,
                this.model.toEveryoneValue());

        // 全員へ送信 ラベル。
        CaptionBinder.setCheckBoxText(this.captions, checkboxToEveryone, Captions.TITLE_NOTICE_TO_EVERYONE);

        // These two buttons are handed to TableBuilder.create and appear in the table's toolbar,
        // which is placed at the right of panelUpper. Their actions come from the model, so
        // copying and pasting work on the model and not on the Swing table directly.
        List<ToolbarButton> clipboards = new ArrayList<>();
        clipboards.add(new ToolbarButton(
            this.captions,
            Captions.BUTTON_TO_CLIPBOARD,
            editIcon,
            2,
            this.model.copyToClipboardAction()));

        clipboards.add(new ToolbarButton(
            this.captions,
            Captions.BUTTON_FM_CLIPBOARD,
            editIcon,
            2,
            this.model.pasteFromClipboardAction()));

        // 参加者(業務責任単位)
        TableBuilder table = TableBuilder.create(this.owner, this.model, this.model.participants(),
            clipboards, this.resources);
        ColumnRenderer rendererTable = new ColumnRenderer(this.settings, true);
        CheckBoxCellRenderer rendererCheckBox = new CheckBoxCellRenderer(true);

        // The first argument is the column identifier, and the widths map below uses the same
        // identifiers as its keys, so the two must match character for character.
        table.addColumn(
            "Label",
            this.captions,
            Captions.TABLE_HEADER_PARTICIPANT_LABEL,
            rendererTable,
            null);
        table.addColumn(
            "Name",
            this.captions,
            Captions.TABLE_HEADER_PARTICIPANT_NAME,
            rendererTable,
            null);
        table.addColumn(
            "Selected",
            this.captions,
            Captions.TABLE_HEADER_PARTICIPANT_IS_SELECTED,
            rendererCheckBox,
            null);

        /* テーブルカラム幅を設定 */
        Map<String, Integer> widths = new HashMap<>();
        // These are width weights keyed by column identifier: 2 for Label, 2 for Name and 1 for
        // Selected.
        widths.put("Label", 2);
        widths.put("Name", 2);
        widths.put("Selected", 1);

        table.setColumnWidths(widths);

        // キャプション
        final JLabel labelParticipant = CaptionBinder.createLabel(
            table, this.captions, Captions.TITLE_NOTICE_PARTICIPANT);

        // テーブルの高さを行数から決める
        int width = (int) table.getPreferredSize().getWidth();
        // The row count is read once, while the form is built, so the preferred height set below
        // does not change if the participant list grows or shrinks later.
        int number = table.getTable().getRowCount();
        int row = 0;
        final int limit = 10;   // 最大10行
        final int bias = 2;     // 行数に加える余白(行数のみ)

        // The height in rows is the row count plus 2, capped at 10 once the count goes above 10.
        // For example, 3 participants give 5 rows, 10 participants give 12 rows, and 11 or more
        // give 10 rows.
        if (number > limit) {

            row = limit;
        } else {

            row = number + bias;
        }

        // The height is the per-row height times the chosen number of rows. For example, a row
        // height of 16 and 5 rows give a preferred height of 80 pixels, while the width stays at
        // the table's own preferred width.
        final int height = table.getTable().getRowHeight() * row;
        table.setPreferredSize(new Dimension(width, height));

        // The upper strip puts the "to everyone" checkbox on the left and the table's clipboard
        // toolbar on the right, directly above the participants table.
        JPanel panelUpper = new JPanel(new BorderLayout());
        panelUpper.add(checkboxToEveryone, BorderLayout.WEST);
        panelUpper.add(table.getToolBar(), BorderLayout.EAST);

        JPanel panelTable = new JPanel(new BorderLayout());
        panelTable.add(panelUpper, BorderLayout.NORTH);
        panelTable.add(table, BorderLayout.CENTER);

        // There are five label and editor rows, and the width is split 0.2 to the labels and 0.8
        // to the editors.
        ComponentDecorator.layoutRows(
            panel,
            new double[] { 0.2, 0.8 }, // 百分率
            new Component[][] {
                    { labelAnnouncement, textfieldAnnouncement },
                    { labelTitle, textfieldTitle },
                    { labelContent, contentScrollPanel },
                    { labelSender, textfieldSender },
                    { labelParticipant, panelTable }
                    });


        return panel;
    }

    @Override
    public boolean canClose() {

        // This panel never allows itself to be closed through canClose. Saving and closing go
        // through the save callback and the DialogCloser, which hide the dialog instead.
        return false;
    }

    @Override
    public String getTitle() {

        // The panel supplies no title of its own, because NoticeEditDialog sets the window title
        // from DIALOG_TITLE_NOTICE_REGIST.
        return null;
    }

    /**
     * 保存ボタンのアクション。<br>
     *
     * @return  アクション
     */
    private Action2 createSaveAction() {

        // The callback keeps this panel, so it reads the current model and dialog each time save
        // is triggered. The true flag is passed to ButtonAction as it stands.
        return new ButtonAction(
            this.owner,
            this.resources,
            new NoticeEditCallback(this),
            true);
    }
}
