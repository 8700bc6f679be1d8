/*
 * Base for panels that are built from a shared context and judged against a snapshot of the
 * application info. createPanel records that snapshot and then calls the subclass's buildPanel.
 * hasChanged and isUsable compare the snapshot with the model's current info, while ownership and
 * enablement are read from the state property taken from the context.
 */
package com.misalia.app.swing.common;

import javax.swing.JPanel;

import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.common.panel.PanelSupport;
import com.misalia.app.common.metadata.MetadataInfo;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.basis.util.lang.ObjectUtil;

public abstract class BasePanel extends PanelSupport {

    private final GadgetContext gadgets;
    private final ApplicationModel uiModel;
    private final StateProperty uiState;
    private final Object owner;
    private MetadataInfo cachedState;

    public BasePanel(PanelContext context, Object owner) {
        this.uiModel = context.uiModel;
        this.uiState = context.uiState;
        this.gadgets = context.gadgets;
        this.owner = owner;
    }

    protected final JPanel createPanel() {
        // The snapshot is taken before buildPanel so that later comparisons use the info the panel
        // was built from. Until createPanel runs, it is null.
        cachedState = uiModel.getApplicationInfo();
        return buildPanel();
    }

    protected abstract JPanel buildPanel();

    protected final boolean isOwner() {
        // Identity comparison: only the exact owner object passed in counts, not an equal one.
        return uiState.getValue() == owner;
    }

    protected final boolean hasChanged() {
        // 生成時のアプリケーション情報と比較する
        if (ObjectUtil.differ(cachedState,
                uiModel.getApplicationInfo())) {
            return true;
        }
        // Reached only when the snapshot is unchanged. No old value, or an old value other than
        // the current one, yields false; otherwise a changed extra means a change.
        if (uiState.getOldValue() == null) {
            return false;
        }
        if (ObjectUtil.differ(uiState.getOldValue(), uiState.getValue())) {
            return false;
        }
        return ObjectUtil.differ(uiState.getOldExtra(), uiState.getExtra());
    }

    protected final boolean isUsable(JPanel view, Object oldValue, Object oldExtra) {
        if (ObjectUtil.equal(cachedState,
                uiModel.getApplicationInfo())) {
            return true;
        }
        // Reached when the current info differs from the snapshot; the gadgets then decide.
        return Gadgets.isValid(view, gadgets);
    }

    protected final boolean isEnabled() {
        return uiState.isChanging();
    }

}
