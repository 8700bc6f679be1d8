/*
 * Renders rows of the edition tree. Row 0 shows a caption instead of its node, every row starts
 * from the current "defaultFont", and a row is drawn bold italic when EditionKey marks its value
 * item's value as emphasized. It relies on the superclass returning a JLabel and on every non-root
 * value being a ValueItem.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.mlgadgets.BaseTreeCellRenderer;
import com.misalia.app.uimodel.scenario.ValueItem;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;

public class EditionTreeRenderer extends BaseTreeCellRenderer {

    private final CaptionBundle captions;

    public EditionTreeRenderer(AppContext sessionProvider, PointOfView context) {
        super(context);
        captions = sessionProvider.getCaptions(Captions.class);
    }
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean isExpanded, boolean isLeaf, int row, boolean focused) {
        // the root row shows a caption instead of its node
        if (row == 0) value = captions.getText("title.ledger.edition.root");
        JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, focused);
        // The font is reset on each call because Swing reuses one renderer component; without
        // this, a bold italic row would leak its font into the rows painted after it.
        label.setFont(UIManager.getFont("defaultFont"));
        // The row test comes first because at row 0 the value is now a caption String, and casting
        // it to ValueItem would throw ClassCastException.
        if (row != 0 && EditionKey.isEmphasized(((ValueItem) value).getValue()))
            label.setFont(label.getFont().deriveFont(Font.BOLD | Font.ITALIC));
        return label;
    }
}
