/*
 * Builds the notice editing form: date, title, content and sender fields plus a participant table
 * with a "To Everyone" checkbox, each bound to a RecordEditorViewModel through Binder. When
 * editable is true, a footer offers Save and Close. Save is a ConfirmAction whose
 * NoticeRegistCallback applies the model's change and hides the parent dialog; Close is a
 * CloseAction on the same dialog. When editable is false, the footer gets no buttons and the text
 * components cannot take keyboard focus. The model and dialog fields are package-private because
 * NoticeRegistCallback reads them.
 */
package com.misalia.app.swing.notice;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.view.context.ExecutionContext;
import com.misalia.core.view.renderer.BooleanRenderer;
import com.misalia.core.view.renderer.TextRenderer;
import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.widgets.Widgets;
import com.misalia.app.common.mlgadgets.BasePanel;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.ConfirmAction;
import com.misalia.app.common.mlgadgets.Confirmer;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.layout.util.Layouts;
import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.support.CloseAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.display.RecordEditorViewModel;
import com.misalia.app.uimodel.editors.AccessEditor;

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
import javax.swing.border.EmptyBorder;

/**
 * お知らせの内容と宛先を編集するパネルです。
 *
 */
public class NoticeRegistPanel extends BasePanel {

    private final static Icon saveIcon = Icons.SAVE_ICON;

    /**
     * 親フレーム
     */
    private final JFrame frame;

    /**
     * レコードエディタのビューモデル
     */
    final RecordEditorViewModel model;

    /**
     * 設定エディタ
     */
    private final AccessEditor settings;

    /**
     * 言語リソース
     */
    private final LocaleResources resources;

    /**
     * 実行コンテキスト
     */
    private final ExecutionContext context;

    /**
     * 言語リソースから読み込んだキャプション
     */
    private final CaptionBundle captions;

    /**
     * 親ダイアログ
     */
    final JDialog dialog;

    /**
     * 編集許可フラグ
     */
    private final boolean editable;

    /**
     * Save/Closeアクション
     */
    private final UiAction saveAction;
    /**
     * Closes the parent dialog. It is built on every instance but attached to the footer only when
     * editable is true.
     */
    private final UiAction closeAction;

    public NoticeRegistPanel(
            final JFrame frame,
            final RecordEditorViewModel model,
            final AccessEditor settings,
            final Confirmer gate,
            final LocaleResources resources,
            final ExecutionContext context,
            final JDialog dialog,
            boolean editable) {
        this.frame = frame;
        this.model = model;
        this.settings = settings;
        this.resources = resources;
        this.context = context;
        // Captions are built here as a new CaptionBundle, while createFooter fetches its Save
        // caption through resources.getCaptions; both use Captions.class.
        captions = new CaptionBundle(Captions.class, resources);
        this.dialog = dialog;
        // Order matters here. createSaveAction reads frame and resources, and its callback later
        // reads model and dialog, all assigned above. editable must be set before layoutPanel,
        // which reads it.
        this.saveAction = createSaveAction();
        this.closeAction = new CloseAction(dialog);
        this.editable = editable;

        layoutPanel();

    }

    private void layoutPanel() {

        setLayout(new BorderLayout());

        add(createBody(), BorderLayout.CENTER);

        add(createFooter(), BorderLayout.SOUTH);

    }

    protected JComponent createBody() {

        final JPanel registPanel = new JPanel(new BorderLayout());

        final JScrollPane scroll = new JScrollPane(registPanel);

        // Placing the form at NORTH gives it its preferred height, so spare space lies below the
        // form instead of stretching its fields.
        registPanel.add(buildRegistForm(), BorderLayout.NORTH);

        registPanel.setBorder(new EmptyBorder(30, 10, 30, 10));

        // The scroll pane is added here and again by layoutPanel at the same position. A second
        // add on the same parent moves the component rather than duplicating it.
        add(scroll, BorderLayout.CENTER);

        return scroll;

    }

    protected JComponent createFooter() {

        final ButtonBar footer = new ButtonBar(model, resources);

        // With editable false, neither Save nor Close is added, so the footer has no button to
        // close the dialog.
        if(this.editable) {
            footer.addButton(resources.getCaptions(Captions.class),
                    Captions.BUTTON_SAVE_NOTICE,
                    saveAction).setIcon(saveIcon);
            footer.addCloseButton(closeAction);
        }

        return footer;

    }

    private JPanel buildRegistForm() {

        final JPanel registPanel = new JPanel();
        final JTextField dateField = new JTextField();
        final JTextField titleField = new JTextField();
        final JTextField senderField = new JTextField();
        final JTextArea contentArea = new JTextArea();
        // A component without keyboard focus cannot be typed into. Within this form, these four
        // calls are the only use of editable; the checkbox and the table are left as they are.
        dateField.setFocusable(this.editable);
        titleField.setFocusable(this.editable);
        senderField.setFocusable(this.editable);
        contentArea.setFocusable(this.editable);
        contentArea.setLineWrap(true);
        contentArea.setWrapStyleWord(true);
        contentArea.setRows(10);
        contentArea.setColumns(50);
        final JScrollPane contentScroll = new JScrollPane(contentArea);
        // The minimum size equals the text area's preferred size at 10 rows by 50 columns. This
        // limits how far a layout that honors minimum sizes can shrink it.
        contentScroll.setMinimumSize(new Dimension((int) contentArea.getPreferredSize().getWidth(), (int) contentArea.getPreferredSize().getHeight()));
        dateField.setColumns(50);
        titleField.setColumns(50);
        senderField.setColumns(50);

        Binder.bind(model, dateField, model.getDateProperty());
        final JLabel dateLabel = Widgets.createLabel(
                dateField,
                captions,
                Captions.TITLE_NOTICE_ANNOUNCEMENT_DATE);

        Binder.bind(model, titleField, model.getTitleProperty());
        final JLabel titleLabel = Widgets.createLabel(
                titleField,
                captions,
                Captions.TITLE_NOTICE_TITLE);

        Binder.bind(model, contentArea, model.getContentProperty());
        final JLabel contentLabel = Widgets.createLabel(
                contentArea,
                captions,
                Captions.TITLE_NOTICE_CONTENT);

        Binder.bind(model, senderField, model.getSenderProperty());
        final JLabel senderLabel = Widgets.createLabel(
                senderField,
                captions,
                Captions.TITLE_NOTICE_SENDER);

        final JCheckBox allParticipantCheckBox = new JCheckBox();
        // The checkbox is bound to the model's selected property; this class does not link it to
        // the table's per-row Selected column.
        Binder.bind(model, allParticipantCheckBox, model.getSelectedProperty());
        Widgets.setText(captions, allParticipantCheckBox, Captions.TITLE_NOTICE_TO_EVERYONE);

        List buttons = new ArrayList<>();
        buttons.add(new ButtonSpec(
                captions,
                Captions.BUTTON_TO_CLIPBOARD,
                Icons.DIFF_ICON,
                2,
                model.getCopier()));
        buttons.add(new ButtonSpec(
                captions,
                Captions.BUTTON_FROM_CLIPBOARD,
                Icons.DIFF_ICON,
                2,
                model.getExporter()));

        final SortableTable participantTable = SortableTable.create(
                frame,
                model,
                model.getLabelSource(),
                buttons,
                resources);

        TextRenderer renderer = new TextRenderer(context, true);
        BooleanRenderer booleanEditor = new BooleanRenderer(true);
        // The first argument of each addColumn call is the name that the weight map below uses as
        // its key.
        participantTable.addColumn("Label", captions, Captions.TABLE_HEADER_PARTICIPANT_LABEL, renderer, null);
        participantTable.addColumn("Name", captions, Captions.TABLE_HEADER_PARTICIPANT_NAME, renderer, null);
        participantTable.addColumn("Selected", captions, Captions.TABLE_HEADER_PARTICIPANT_SELECTED, booleanEditor, null);

        Map hints = new HashMap<>();
        hints.put("Label", 2);
        hints.put("Name", 2);
        hints.put("Selected", 1);
        participantTable.setColumnWeights(hints);

        final JLabel participantLabel = Widgets.createLabel(
                participantTable,
                captions,
                Captions.TITLE_NOTICE_PARTICIPANT);

        final int width = (int) participantTable.getPreferredSize().getWidth();
        // The preferred height shows a limited number of rows: more than 10 rows give 10,
        // otherwise the row count plus 2. For example, 3 rows give 5, 10 rows give 12 and 11 rows
        // give 10; with a row height of 16 pixels, 3 rows give 80 pixels. The row count is read
        // once here, so later changes to the participant list do not change this size.
        final int rows = participantTable.getTable().getRowCount();
        final int showRows = rows > 10 ? 10 : rows + 2;
        final int height = participantTable.getTable().getRowHeight() * showRows;
        participantTable.setPreferredSize(new Dimension(width, height));

        final JPanel allParticipantPanel = new JPanel(new BorderLayout());
        allParticipantPanel.add(allParticipantCheckBox, BorderLayout.WEST);
        allParticipantPanel.add(participantTable.getButtonPanel(), BorderLayout.EAST);

        final JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(allParticipantPanel, BorderLayout.NORTH);
        tablePanel.add(participantTable, BorderLayout.CENTER);

        // Two columns weighted 0.2 and 0.8, with one row per label and component.
        Layouts.layoutGrid(
                registPanel,
                new double[]{0.2, 0.8},
                new Component[][]{
                    {dateLabel, dateField},
                    {titleLabel, titleField},
                    {contentLabel, contentScroll},
                    {senderLabel, senderField},
                    {participantLabel, tablePanel},

                });
        return registPanel;
    }

    public boolean isActive() {
        return false;
    }

    public String getTitle() {
        return null;
    }

    /**
     * Passes this panel to the callback while the constructor is still running. The callback reads
     * model and dialog only when the action is applied, and both are set by then.
     */
    private UiAction createSaveAction() {
        return new ConfirmAction(frame, resources, new NoticeRegistCallback(this), true);
    }
}
