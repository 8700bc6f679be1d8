/*
 * A NoticeCommand whose availability also depends on the menu bar's model. It is enabled only when
 * an application is present and the model grants the execution-notice-setting permission. The
 * constructor passes every other argument unchanged to NoticeCommand and keeps the menu bar for
 * these checks.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

/**
 * アプリケーションがあり、実行通知設定の権限があるときだけ有効になります。
 */
class NoticeAwareClosePolicy extends NoticeCommand {
    final AppMenuBar menuBar;

    /**
     * 新しいインスタンスを構築します。
     * @param menuBar メニューバー
     * @param frame フレーム
     * @param handler ハンドラ
     * @param context コンテキスト
     * @param settings アプリ設定
     * @param formFactory 画面生成
     * @param bundle バンドルローダー
     * @param translator 翻訳
     */
    NoticeAwareClosePolicy(
            AppMenuBar menuBar,
            JFrame frame,
            PropertyOwner handler,
            RecordRepository context,
            AccountStore settings,
            FormBuilder formFactory,
            BundleLoader bundle,
            ViewContext translator) {
        super(frame, handler, context, settings, formFactory, bundle, translator);
        this.menuBar = menuBar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // Checked first, so the permission is not queried when no application is present.
        if (!menuBar.model.hasApplication()) {
            return false;
        }
        return menuBar.model.hasPermission(ViewEvent.EXECUTION_NOTICE_SETTING_SELECTED);
    }
}
