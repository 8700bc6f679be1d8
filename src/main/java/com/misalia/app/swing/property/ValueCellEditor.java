package com.misalia.app.swing.property;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.list.ItemBinding;

import javax.swing.JFrame;

/**
 * Property value cell editor.
 */
class ValueCellEditor extends BaseCellEditor {
    final PropertyValuesPanel display;

    /**
     * Constructor.
     *
     * @param d  親パネル
     * @param f  フレーム
     * @param t  対象
     * @param r  選択肢
     * @param loader    ローダー
     * @param bl バンドル
     * @param dialogKey   ｷｰ
     */
    ValueCellEditor(PropertyValuesPanel d, JFrame f,
            Binding t, ItemBinding r, BundleLoader loader,
            CaptionBundle bl, String dialogKey) {
        // The dialog key comes from createCellEditor as DIALOG_TITLE_SELECT_PROPERTY_VALUE and is
        // resolved against bl.
        super(f, t, r, loader, bl, dialogKey);
        display = d;
    }

    /**
     * Selects the given row in the property model.
     *
     * @param row 行
     */
    public void selectRow(int row) {
        // The row is used as the model's selected index as given, the same path
        // SelectionChangeListener uses.
        display.propertyModel.setSelectedIndex(row);
    }
}
