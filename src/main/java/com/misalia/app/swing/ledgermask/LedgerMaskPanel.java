/*
 * Editor dialog for a ledger mask whose content is a tabbed pane with a single expression tab,
 * which edits the view-model's text. The constructor hands the frame, model, context, localizer,
 * caption class, title key and resolver up to EditorDialog, keeps the model and localizer for
 * createTabs, and then calls initialize().
 */
package com.misalia.app.swing.ledgermask;

import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.KernelContext;
import com.misalia.app.swing.common.EditorDialog;
import com.misalia.app.uimodel.text.TextEditModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class LedgerMaskPanel extends EditorDialog {

	/** Captions */
	private final CaptionBundle captions;

	/** View-model */
	private TextEditModel viewModel;

	/** Component locator */
	private Localizer locator;

	public LedgerMaskPanel(final JFrame frame,
			final TextEditModel vm, final KernelContext krnlCtx,
			final Localizer lctr,
			final StringResolver idResolver) {
		super(frame, vm, krnlCtx, lctr,
				Captions.class, "panel.title.ledger.mask", idResolver);
		this.viewModel = vm;
		this.locator = lctr;
		// createTabs reads viewModel, locator and captions, so all three are assigned before
		// initialize() is called.
		this.captions = this.locator.getCaptions(Captions.class);
		initialize();
	}

	protected JPanel createTabs() {
		final JPanel contCont = new JPanel(new BorderLayout());
		{
			final JTabbedPane pane = new JTabbedPane(SwingConstants.TOP);
			contCont.add(pane, BorderLayout.CENTER);
			{
				final JPanel tab = new ExpressionPanel(this.viewModel, this.locator);
				tab.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
				// The caption key is used as the tab title here, and applyTabTitles below receives
				// the same key together with the captions.
				pane.addTab("panel.title.ledger.mask.expression", tab);
			}
			// Keys are listed in the order the tabs were added, one key per tab, so a new tab
			// needs its key added at the matching position.
			LabelUtil.applyTabTitles(this.captions, pane, new String[] {
					"panel.title.ledger.mask.expression"
			});
		}
		return contCont;
	}

	@Override
	protected JComponent createContent() {
		return createTabs();
	}

}
