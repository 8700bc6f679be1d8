package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.swing.notice.NoticeDialog;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.CommandBusProvider;

/**
 * お知らせダイアログを表示するアクションです。
 * 実行のたびにアカウント宛てのお知らせを読み込み、モーダルのダイアログで表示します。
 */
public class NoticeCommand extends ButtonAction {

    private final JFrame frame;

    private final PropertyOwner parent;

    private final RecordRepository repository;

    private final AccountStore accounts;

    private final FormBuilder gadgets;

    private final BundleLoader resources;

    private final ViewContext translator;

    /**
     * 新しいインスタンスを構築します。
     * @param frame 親フレーム
     * @param parent 親モデル
     * @param repository お知らせのアプリケーション
     * @param accounts 宛先のアカウント
     * @param gadgets 画面生成
     * @param resources 言語リソース
     * @param translator 翻訳
     */
    public NoticeCommand(JFrame frame, PropertyOwner parent, RecordRepository repository, AccountStore accounts,
            FormBuilder gadgets, BundleLoader resources, ViewContext translator) {
        this.frame = frame;
        this.parent = parent;
        this.repository = repository;
        this.accounts = accounts;
        this.gadgets = gadgets;
        this.resources = resources;
        this.translator = translator;
    }

    /**
     * お知らせを表示してよいかどうかです。サブクラスが条件を加えます。
     */
    public boolean isNoticeEnabled() {
        return true;
    }

    @Override
    public boolean isReady() {
        return isNoticeEnabled();
    }

    @Override
    protected void perform() {
        // The model is built and loaded anew on every run, so the dialog opens on current notices.
        RecordPickerViewModel model = new RecordPickerViewModel(findCommandBus(), parent, repository, accounts, resources);
        model.update();
        NoticeDialog dialog = new NoticeDialog(frame, model, gadgets, resources, translator);
        dialog.setVisible(true);
        dialog.dispose();
    }

    /** The command bus of the parent model or the nearest model above it that has one. */
    private CommandBus findCommandBus() {
        for (UiModel model = parent; model != null; model = model.getParent()) {
            if (model instanceof CommandBusProvider) {
                return ((CommandBusProvider) model).getCommandBus();
            }
        }
        return null;
    }
}
