/*
 * Shows a NoticePanel inside a dialog built on BaseDialog. The constructor hands the frame, model
 * and context to the base class, stores what the panel needs, then calls buildLayout. buildLayout
 * sets the title from the dialog.title.notification caption, places the panel in the center and
 * registers a DialogCloser on the window events. It then packs, decorates and fixes the minimum
 * size.
 */
package com.misalia.app.swing.notice;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.DialogCloser;
import com.misalia.app.uimodel.notice.NoticeModel;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 *通知ダイアログ
 *
 */
public class NoticeDialog2 extends BaseDialog<NoticeModel> {

    /** タイトル構成設定 */
    private final DialogTitle settings;
    /** コンテキスト */
    private final AppContext bundleFactory;
    /** 視点 */
    private final PointOfView translator;

    /** ウィンドウ閉後処理 */
    private final Action2 listener = new DialogCloser(this);
    /** 画面表示モデル */
    private final NoticeModel model;
    /** 表示文字列 */
    private final CaptionBundle captions;

    /**
     * 通知ダイアログ
     *
     * @param frame 親フレーム
     * @param model 画面表示モデル
     * @param settings タイトル構成設定
     * @param bundleFactory 表示言語
     * @param translator モデル翻訳視点
     */
    public NoticeDialog2(JFrame frame, NoticeModel model, DialogTitle settings, AppContext bundleFactory, PointOfView translator) {
        super(frame, true, model, bundleFactory);
        this.model = model;
        this.settings = settings;
        this.bundleFactory = bundleFactory;
        this.translator = translator;
        this.captions = bundleFactory.getCaptions(Captions.class);
        // buildLayout reads model, settings, bundleFactory, translator and captions, so it must
        // follow their assignment.
        buildLayout();
    }

    /*
     * 画面構成
     */
    private void buildLayout() {

        CaptionBinder.bindTitle(captions, this, "dialog.title.notification");

        // The panel receives getOwnerFrame() from the base dialog rather than the frame argument.
        NoticePanel panel = new NoticePanel(getOwnerFrame(), model, settings, bundleFactory, translator);

        this.getContentPane().add(panel, BorderLayout.CENTER);

        getWindowEvents().addListener(listener);
        this.pack();
        ComponentDecorator.decorate(this);
        // Because it is taken after pack, the preferred size equals the packed content size, so
        // the dialog cannot be shrunk below its laid-out contents.
        this.setMinimumSize(new Dimension((int)getPreferredSize().getWidth(), (int)getPreferredSize().getHeight()));
    }
}
