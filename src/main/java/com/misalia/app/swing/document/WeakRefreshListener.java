/*
 * Caption listener that holds its document command only weakly, so registering it with the context
 * does not keep a released command reachable. captionsChanged passes the context's current
 * captions to the command while the command still exists, and does nothing once it has been
 * collected. isAlive reports whether the command is still reachable.
 */
package com.misalia.app.swing.document;

import java.lang.ref.WeakReference;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.locale.caption.CaptionListener;
import com.misalia.app.common.model.DocumentCommand;

/**
 * 現在のキャプションを保持したテーブルオブジェクトの参照を保持するクラス。
 * 
 */
final class WeakRefreshListener implements CaptionListener {

    /**
     * テーブルオブジェクトの弱参照。
     */
    private final WeakReference<DocumentCommand> modelRef;

    /**
     * リソースバンドルオブジェクト。
     */
    private final AppContext context;

    /**
     * @param model テーブルオブジェクト。
     * @param context リソースバンドルオブジェクト。
     */
    WeakRefreshListener(DocumentCommand model, AppContext context) {
        this.modelRef = new WeakReference<>(model);
        this.context = context;
    }

    
    public void captionsChanged() {
        DocumentCommand model = this.modelRef.get();
        // The command has been garbage collected, so there is nothing left to update.
        if (model == null) {
            return;
        }

        model.updateCaptions(this.context.getCaptions());
    }

    public boolean isAlive() {
        return this.modelRef.get() != null;
    }
}
