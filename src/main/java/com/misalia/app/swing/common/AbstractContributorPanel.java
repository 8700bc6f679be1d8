/*
 * Base for tab panels that remember which application id they were built for and decide whether to
 * refresh by comparing it and the shared view state. buildPanel records the model's app id before
 * delegating to createPanel, and the check methods compare against that recorded id until the next
 * build.
 */
package com.misalia.app.swing.common;

import javax.swing.JPanel;

import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.ui.TabPanelSource;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.uimodel.state.DocumentModel;
import com.misalia.app.uimodel.state.ViewHolder;
import com.misalia.basis.util.lang.ValueUtils;

/**
 * 部品パネルを構築する基底クラス。
 * 構築時のアプリケーション・キーを保持し、状態変数と比較して更新要否を判定する。
 */
public abstract class AbstractContributorPanel extends TabPanelSource {

    /**
     * Identifies this panel in the view holder. isStateTarget compares it with ==, so the very
     * same object instance must be passed, not an equal one.
     */
    private final Object target;

    public AbstractContributorPanel(PanelDependencies dependencies, Object target) {
        this.model = dependencies.model;
        this.state = dependencies.state;
        this.gadgets = dependencies.gadgets;
        this.target = target;
    }

    private final DocumentModel model;
    private final ViewHolder state;
    private final DialogTitle gadgets;
    private AppId current;


    @Override
    protected final JPanel buildPanel() {
        current = model.getAppId();
        return createPanel();
    }

    protected abstract JPanel createPanel();

    /**
     * 自分が状態変数の指すターゲットかどうかを返す。
     *
     * @return 状態変数の指すターゲットである場合true
     */
    protected final boolean isStateTarget() {
        return state.getCurrentTarget() == target;
    }

    /**
     * アプリケーション・キーが変化したか、
     * 状態変数の保持する入力項目に変化があった場合にtrueを返す。
     *
     * @return 変化があった場合にtrue
     */
    protected final boolean isModelChanged() {
        // アプリケーションキーが変化した場合、無条件でtrueが返る。
        if (ValueUtils.differs(current, model.getAppId())) {
            // current is set only by buildPanel, so after the app id changes this keeps returning
            // true until the panel is rebuilt.
            return true;
        }
        // 前回のターゲットが無い場合はfalseが返る。
        if (state.getPreviousTarget() == null) {
            return false;
        }
        // 前回と今回のターゲットが異なる場合はfalseが返る。
        if (ValueUtils.differs(state.getPreviousTarget(), state.getCurrentTarget())) {
            // Example: with no previous target, or with a previous target different from the
            // current one, the states are never compared and the answer is false. Only the same
            // target twice lets a changed state give true.
            return false;
        }
        // 前回と今回の状態を比較する。
        return ValueUtils.differs(state.getPreviousState(), state.getCurrentState());
    }

    /**
     * このパネルが表示中の場合には更新し、そうでない場合は放置する。
     *
     * @param panel 対象パネル
     * @param current 現在の値
     * @param update 更新後の値
     * @return 更新対象である場合true
     */
    protected final boolean shouldRefresh(JPanel panel, Object current, Object update) {
        // Uses this.current, the app id recorded at build time, not the parameter of the same
        // name. A changed app id forces a refresh even for a hidden panel; otherwise only a
        // showing panel refreshes.
        if (ValueUtils.differs(this.current, model.getAppId())) {
            return true;
        }
        if (BaseGadget.isPanelShowing(panel, gadgets)) {
            return true;
        }
        return false;
    }

    protected final boolean isEditable() {
        return state.isEditable();
    }

}
