/*
 * Shows the title and content of a NoticeModel in bound text components, with a captioned message
 * label placed below them. The constructor calls loadLatest on the model before buildUi, so the
 * model has loaded its latest notice before any component is bound to it. buildUi puts the form
 * from createContent and createFormPanel in the center and the label from createButton at the
 * bottom. canClose leaves the close decision to the model's isReady. The captions come from the
 * Captions bundle through the AppContext.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.controls.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.CaptionedString;
import com.misalia.app.common.ui.ComponentBinder;
import com.misalia.app.uimodel.notice.NoticeModel;
import com.misalia.base.locale.resources.AppContext;
import com.misalia.base.locale.resources.CaptionBundle;
import com.misalia.base.presentation.settings.PointOfView;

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

/**
 * 通知登録・編集パネル。<br>
 *
 */
@SuppressWarnings("serial")
public class NoticeDetailPanel extends BaseGadget {

    /**
     * 親フレーム。
     */
    private final JFrame owner;

    /** パネルモデル。 */
    private final NoticeModel model;

    /**
     * リソースロケータ。
     */
    private final AppContext resources;

    /**
     * キャプション。
     */
    private final CaptionBundle captions;

    /**
     * インスタンス化。<br>
     *
     * @param owner    親フレーム
     * @param model 通知登録・編集
     * @param resources リソースロケータ
     */
    public NoticeDetailPanel(
            JFrame owner,
            NoticeModel model,
            AppContext resources,
            PointOfView settings) {

        this.owner = owner;
        this.model = model;
        this.resources = resources;

        // The captions must be set before buildUi, because the labels and the bottom message all
        // read their text from this bundle.
        this.captions = this.resources.getCaptions(Captions.class);

        // 最新の通知を取得
        this.model.loadLatest();

        // This runs last because buildUi and its helpers read captions and model, which are
        // assigned above.
        this.buildUi();
    }

    /**
     * 画面構築。<br>
     */
    private void buildUi() {

        setLayout(new BorderLayout());
        add(createContent(), BorderLayout.CENTER);
        // The bottom component is a message label showing MSG_YOU_CAN_CONFIRM_FROM_MENU, not a
        // button, despite the helper's name.
        add(createButton(new CaptionedString(this.captions,
                Captions.MSG_YOU_CAN_CONFIRM_FROM_MENU)), BorderLayout.SOUTH);
    }

    @Override
    protected JComponent createContent() {

        JPanel panel = createFormPanel();

        return panel;
    }

    /**
     * コンテンツパネル生成。<br>
     *
     */
    private JPanel createFormPanel() {

        JPanel panel = new JPanel();

        // タイトル 編集部品。
        JTextField editTitle = new JTextField();
        ComponentBinder.bindTextField(
                this.model,
                editTitle,
                this.model.titleProperty());

        // タイトル ラベル。
        JLabel labelTitle = CaptionBinder.createLabel(
                editTitle, this.captions, Captions.TITLE_NOTICE_TITLE);

        // One hundred columns gives the title field the same preferred width as the 100-column
        // content area, so the two editors line up.
        editTitle.setColumns(100);

        // 内容 編集部品。
        JTextArea editContent = new JTextArea();
        editContent.setLineWrap(true);          // 折り返し
        editContent.setWrapStyleWord(true);     // 単語間で折り返し

        ComponentBinder.bindTextArea(
                this.model,
                editContent,
                this.model.contentProperty());

        // 内容 ラベル。
        JLabel labelContent = CaptionBinder.createLabel(
                editContent, this.captions, Captions.TITLE_NOTICE_CONTENT);

        ComponentDecorator.fixLabelWidth(labelContent, (int) labelContent.getWidth());

        editContent.setRows(10);
        editContent.setColumns(100);

        JScrollPane contentScrollPanel = new JScrollPane(editContent);

        // The scroll pane's minimum is the text area's preferred size at this point, which comes
        // from its 10 rows and 100 columns. Layouts that respect minimum sizes therefore cannot
        // squeeze the area below that visible region.
        contentScrollPanel.setMinimumSize(new Dimension(
                (int) editContent.getPreferredSize().getWidth(),
                (int) editContent.getPreferredSize().getHeight()));

        // The two fractions split the width between the label column and the editor column, and
        // they add up to 1. Each inner array is one row. The strut row has a null second cell, so
        // it only adds 4 pixels of vertical space between the title and content rows.
        ComponentDecorator.layoutRows(
                panel,
                new double[] { 0.15, 0.85 }, // 百分率
                new Component[][] {
                        { labelTitle, editTitle },
                        { Box.createVerticalStrut(4), null }, // 隙間追加
                        { labelContent, contentScrollPanel } });
        // This gives 30 pixels of padding at the top and bottom and 10 pixels on the left and
        // right.
        panel.setBorder(new javax.swing.border.EmptyBorder(30, 10, 30, 10));
        return panel;
    }

    @Override
    public boolean canClose() {

        // The panel can close only when the model reports that it is ready.
        return this.model.isReady();
    }

    @Override
    public String getTitle() {
        // This title is a fixed English string and is not looked up from the captions.
        return "Notice";
    }

    /**
     * ボタン生成。<br>
     *
     * @param   captionedString 表示する文字列
     * @return  コンポーネント
     */
    private JComponent createButton(CaptionedField<String> captionedString) {

        // The message label is created against the model and the resources, so the caption text is
        // resolved through the same AppContext as the rest of the panel.
        JComponent component = CaptionBinder.createMessageLabel(
                this.model,
                this.resources,
                captionedString);
        // UIManager.getColor returns null when the "Fp.background" key is not defined, and a null
        // background makes the component use its parent's background.
        component.setBackground(UIManager.getColor("Fp.background"));

        return component;
    }
}
