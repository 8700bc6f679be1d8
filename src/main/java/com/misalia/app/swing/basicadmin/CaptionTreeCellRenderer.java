/*
 * Renders the cells of the ledger edition tree. Row 0 shows the localized root caption with the
 * usual folder icons. Every other row shows the leaf icon whether it is expanded or not, and is
 * drawn in bold italic when EditionKey marks its item's value as emphasized.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.uimodel.scenario.ValueItem;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.TreeRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;

public class CaptionTreeCellRenderer extends TreeRenderer {

    private final CaptionBundle captions;

    public CaptionTreeCellRenderer(BundleLoader resources, ViewContext context) {
        super(context);
        captions = resources.getBundle(Captions.class);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // Row 0's value is swapped for the root caption string before the superclass renders it,
        // which is why the ValueItem cast below skips row 0.
        if (row == 0) {
            setClosedIcon(getDefaultClosedIcon());
            setOpenIcon(getDefaultOpenIcon());
            setLeafIcon(getDefaultLeafIcon());
            value = captions.getString(Captions.TITLE_LEDGER_EDITION_ROOT);
        } else {
            setClosedIcon(getDefaultLeafIcon());
            setOpenIcon(getDefaultLeafIcon());
            setLeafIcon(getDefaultLeafIcon());
        }
        JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // The font is reset on every call because the same label is reused for every row; without
        // this, one emphasized row would leave bold italic on the rows drawn after it.
        label.setFont(UIManager.getFont("defaultFont"));
        // Every non-root value must be a ValueItem, or this cast throws ClassCastException.
        if (row != 0 && EditionKey.isEmphasized(((ValueItem) value).getValue())) {
            // ITALIC (2) plus BOLD (1) gives style 3, the same result as OR-ing the flags, because
            // they share no bits.
            label.setFont(label.getFont().deriveFont(Font.ITALIC + Font.BOLD));
        }
        return label;
    }

}
