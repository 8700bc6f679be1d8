/*
 * Wraps the notice command that the document browser uses as its browse action. Every constructor
 * argument goes to the superclass, and the owner panel is kept only so the executability check can
 * read its edition model.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.account.AccountStore;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.swing.common.NoticeCommand;
import com.misalia.app.uimodel.files.ViewEvent;

import javax.swing.JFrame;

class NoticeAwareRefresh extends NoticeCommand {
	final DocumentBrowserPanel owner;

	NoticeAwareRefresh(DocumentBrowserPanel panel, JFrame frame,
			PropertyOwner uiModel, RecordRepository recordProvider,
			AccountStore contextProvider, FormBuilder gadgets,
			BundleLoader translatorFactory, ViewContext translator) {
		super(frame, uiModel, recordProvider, contextProvider, gadgets, translatorFactory,
				translator);
		this.owner = panel;
	}

	@Override
    public boolean isExecutable() {
		// An inactive model disables the command before the view event is offered to accept.
		if (!owner.uiModel.isActive()) return false;
		return owner.uiModel.accept(ViewEvent.EXECUTION_NOTICE_SETTING_SELECTED);
	}
}
