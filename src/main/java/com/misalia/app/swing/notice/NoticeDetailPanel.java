/*
 * Shows the selected notice of a RecordPickerViewModel as a form of title and content, with a
 * message bar below it. The constructor selects the model's first record and then lays out the
 * panel. The text components are bound to the model's title and content properties through Binder.
 * The message bar shows the MSG_CONFIRM_FROM_MENU caption. NoticeViewDialog places this panel in
 * its content pane.
 */
package com.misalia.app.swing.notice;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.view.context.ExecutionContext;
import com.misalia.app.common.widgets.Widgets;
import com.misalia.app.common.mlgadgets.BasePanel;
import com.misalia.app.common.layout.util.Layouts;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.support.LocalizedText;
import com.misalia.app.uimodel.display.RecordPickerViewModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * ダイアログ画面で表示される詳細パネルです。
 */
public class NoticeDetailPanel extends BasePanel {

    /**
     * 親フレーム
     */
    private final JFrame frame;

    /**
     * レコードのビューモデル
     */
    private final RecordPickerViewModel model;

    /**
     * 言語リソース
     */
    private final LocaleResources resources;

    /**
     * 言語リソースから読み込んだキャプション
     */
    private final CaptionBundle captions;

    public NoticeDetailPanel(
            JFrame frame,
            RecordPickerViewModel model,
            LocaleResources resources,
            ExecutionContext context) {
        this.frame = frame;
        this.model = model;
        this.resources = resources;
        // Captions are fetched here, before buildLayout, because the labels and the message bar
        // read this field.
        captions = resources.getCaptions(Captions.class);
        // A record is selected before the form is built, so the bound fields are created against a
        // model that already has a selection.
        model.selectFirstRecord();
        buildLayout();

    }

    private void buildLayout() {

        setLayout(new BorderLayout());
        add(createBody(), BorderLayout.CENTER);
        add(createMessageBar(new LocalizedText(captions, Captions.MSG_CONFIRM_FROM_MENU)),
                BorderLayout.SOUTH);

    }

    protected JComponent createBody() {

        return buildFormPanel();

    }

    private JPanel buildFormPanel() {

        final JPanel panel = new JPanel();

        final JTextField titleField = new JTextField();
        Binder.bind(model, titleField, model.getTitleProperty());
        final JLabel titleLabel = Widgets.createLabel(
                titleField,
                captions,
                Captions.TITLE_NOTICE_TITLE);
        titleField.setColumns(100);

        final JTextArea contentArea = new JTextArea();
        contentArea.setLineWrap(true);
        contentArea.setWrapStyleWord(true);
        Binder.bind(model, contentArea, model.getContentProperty());
        final JLabel contentLabel = Widgets.createLabel(
                contentArea,
                captions,
                Captions.TITLE_NOTICE_CONTENT);
        Layouts.setFixedWidth(contentLabel, contentLabel.getPreferredSize().width);
        contentArea.setRows(10);
        contentArea.setColumns(100);
        final JScrollPane contentScroll = new JScrollPane(contentArea);
        // The scroll pane's minimum size is the text area's preferred size at the 10 rows by 100
        // columns set above. This limits how far a layout that honors minimum sizes can shrink it.
        contentScroll.setMinimumSize(new Dimension((int) contentArea.getPreferredSize().getWidth(), (int) contentArea.getPreferredSize().getHeight()));

        // Two columns weighted 0.15 and 0.85. The middle row is a 4-pixel vertical gap with an
        // empty second cell between the title and content rows.
        Layouts.layoutGrid(
                panel,
                new double[]{0.15, 0.85},
                new Component[][]{
                    {titleLabel, titleField},
                    {Box.createVerticalStrut(4), null},
                    {contentLabel, contentScroll},

                });

        panel.setBorder(new EmptyBorder(30, 10, 30, 10));

        return panel;

    }

    public boolean isActive() {

        return model.isLoading();

    }

    public String getTitle() {
        // A fixed English string, not taken from the captions, so it stays the same in every
        // locale.
        return "Notice";
    }

    private JComponent createMessageBar(final ValueSource<String> message) {
        final JComponent component = Widgets.createMessagePanel(model, resources, message);
        // If the look and feel defines no "Fp.background" color, UIManager returns null and the
        // component falls back to its parent's background.
        component.setBackground(UIManager.getColor("Fp.background"));
        return component;
    }

}
