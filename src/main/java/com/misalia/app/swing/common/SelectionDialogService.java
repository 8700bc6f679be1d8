/*
 * Lets the user choose a key, target path, value type and value in a FieldsDialog, and exposes the
 * choice through getters. isSelectionValid clears the previous result and shows the dialog with
 * the configured caption keys and a SelectionCallback. It then disposes the dialog and returns
 * whether the callback ran. The callback writes straight into the package-private result fields,
 * so the getters reflect only the latest call and stay null when no choice was made.
 */
package com.misalia.app.swing.common;

import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.core.model.key.ItemPath;
import com.misalia.core.model.key.Value;
import com.misalia.core.model.key.ValueType;
import com.misalia.basis.util.view.ViewContext;

/**
 * Swing でダイアログによりキーを選択させるインスタンスを実装します。
 */
public final class SelectionDialogService implements SelectionState {
    private final JFrame frame;

    private final BundleLoader bundleFactory;

    private final CaptionBundle captions;

    private final String titleKey;

    private final String messageKey;

    private final String detailKey;

    private final ViewContext translator;

    boolean confirmed;

    ItemKey selectedItem;

    ItemPath selectedTarget;

    Object selectedValue;

    ValueType<? extends Value> selectedType;

    /**
     * @param frame フレーム
     * @param bundleFactory バンドルローダー
     * @param captions キャプション
     * @param titleKey タイトルのキー
     * @param headerKey メッセージのキー
     * @param findKeyLabelKey 「見つける」ラベルのキー
     * @param translator キーのコードをテキストに変換するインスタンス
     */
    public SelectionDialogService(JFrame frame, BundleLoader bundleFactory,
            CaptionBundle captions, String titleKey, String headerKey,
            String findKeyLabelKey, ViewContext translator) {
        this.frame = frame;
        this.bundleFactory = bundleFactory;
        this.captions = captions;
        this.titleKey = titleKey;
        // headerKey is kept as messageKey and findKeyLabelKey as detailKey, and both are then
        // passed to FieldsDialog.
        this.messageKey = headerKey;
        this.detailKey = findKeyLabelKey;
        this.translator = translator;
    }

    @Override
    public boolean isSelectionValid(
            List items,
            Set allowedTargets,
            List<ValueType<? extends Value>> valueTypes) {
        // Reset so that a dialog closed without a choice returns false and leaves every getter
        // null.
        this.confirmed = false;
        this.selectedItem = null;
        this.selectedTarget = null;
        this.selectedType = null;
        this.selectedValue = null;
        FieldsDialog dialog =
            new FieldsDialog(
                frame,
                bundleFactory,
                captions,
                titleKey,
                messageKey,
                detailKey,
                translator,
                valueTypes,
                items,
                allowedTargets,
                new SelectionCallback(this));
        dialog.setVisible(true);
        dialog.dispose();
        // True only if SelectionCallback.handle ran while the dialog was shown.
        return this.confirmed;
    }

    @Override
    public ItemKey getKey() {
        return selectedItem;
    }

    @Override
    public ItemPath getFilter() {
        return selectedTarget;
    }

    /**
     * Returns the selected value type, not the key; getKey returns the key.
     */
    @Override
    public ValueType<? extends Value> getSelectedItem() {
        return selectedType;
    }

    @Override
    public Object getValue() {
        return selectedValue;
    }
}
