package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.NewItemDialogAction;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JFrame;

/**
 * The dialog of the manager's "new dimension" and "new ledger" menu items: it asks the new item's
 * name and label as the other "new" dialogs do ({@link NewItemDialogAction}). The base item that
 * the new one borrows from (a dimension or a base ledger) and the dimension's type are captioned by
 * the keys given; the lists that the menus' commands hand over offer none, so the item is created
 * without one.
 */
public class NewEntityDialog extends NewItemDialogAction {

    /**
     * @param frame the frame the dialog stands over
     * @param resources the captions' loader of the frame
     * @param captions the captions of the manager, holding the title
     * @param titleKey the key of the dialog's title
     * @param baseKey the key of the base item's caption
     * @param typeKey the key of the type's caption; null where the item has no type
     * @param context the frame's text resolver
     */
    public NewEntityDialog(JFrame frame, BundleLoader resources, CaptionBundle captions,
            String titleKey, String baseKey, String typeKey, StringResolver context) {
        super(frame, captions, titleKey);
    }
}
