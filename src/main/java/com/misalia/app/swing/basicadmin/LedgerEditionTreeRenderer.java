/*
 * Draws ledger edition tree nodes: row 0 shows the root caption, and other rows show their
 * descriptor in bold italic when its key is the workspace edition or one not yet published.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.mlgadgets.TranslatingTreeCellRenderer;
import com.misalia.app.uimodel.basicadmin.LedgerEditionDescriptor;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;

public class LedgerEditionTreeRenderer extends TranslatingTreeCellRenderer {
	private final CaptionBundle messages;

	public LedgerEditionTreeRenderer(LocaleContext locale, Translator settings) {
		super(settings);
		this.messages = CaptionBundles.forClass(Captions.class);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// row 0 is the root node, shown with its own caption
		if (row == 0) {
			value = messages.getString(Captions.KEY_TITLE_LEDGER_EDITION_ROOT);
		}

		// The font is reset on every call, so a bold italic font set for one cell is not kept if
		// the same label is returned for the next one.
		var label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		label.setFont(UIManager.getFont("defaultFont"));

		// Row 0 returns before the cast because its value is now a String; every other row must
		// hold a LedgerEditionDescriptor.
		if (row == 0 || !isHighlighted(((LedgerEditionDescriptor) value).key())) {
			return label;
		}

		label.setFont(label.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		return label;
	}

	/**
	 * A null key is never highlighted, a workspace key always is, and any other key only when it
	 * is not published.
	 */
	private boolean isHighlighted(EditionKey value) {
		if (value == null) {
			return false;
		}
		if (EditionKey.isWorkspace(value)) {
			return true;
		}
		return !EditionKey.isPublished(value);
	}
}
