/*
 * Guice module, installed by AppModule, that binds the browser controller, gathers six browser
 * actions into an injectable set and supplies the browser's captions.
 */
package com.misalia.app.modules;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.misalia.app.swing.browser.BrowserBinding;
import com.misalia.app.swing.browser.Captions;
import com.misalia.app.swing.browser.ExportToExcelAction;
import com.misalia.app.swing.browser.HistoryBackAction;
import com.misalia.app.swing.browser.HistoryForwardAction;
import com.misalia.app.swing.browser.PreviewAction;
import com.misalia.app.swing.browser.PrintButton;
import com.misalia.app.swing.browser.ReloadButton;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.browser.BrowserAction;
import com.misalia.framework.ui.browser.BrowserController;
import com.misalia.framework.ui.browser.DefaultBrowserController;

public class BrowserModule extends AbstractModule {

	@Override
	protected void configure() {
		// Unscoped, so each injection point receives its own DefaultBrowserController.
		bind(BrowserController.class).to(DefaultBrowserController.class);
		bindBrowserActions();
	}

	private void bindBrowserActions() {
		// Components injecting Set<BrowserAction> receive all six actions: history back and
		// forward, reload, Excel export, preview and print.
		Multibinder<BrowserAction> actionsBinder = Multibinder.newSetBinder(binder(), BrowserAction.class);
		actionsBinder.addBinding().to(HistoryBackAction.class);
		actionsBinder.addBinding().to(HistoryForwardAction.class);
		actionsBinder.addBinding().to(ReloadButton.class);
		actionsBinder.addBinding().to(ExportToExcelAction.class);
		actionsBinder.addBinding().to(PreviewAction.class);
		actionsBinder.addBinding().to(PrintButton.class);
	}

	@Provides
	@BrowserBinding
	CaptionBundle provideBrowserCaptions(AppContext captionFactory) {
		return new CaptionBundle(Captions.class, captionFactory);
	}
}
