/*
 * Bindings used only by the browser and contributor clients, installed by AppModule for those ids:
 * ActionRegistry resolves to DefaultActionRegistry, six actions join the Set<RegistryAction>, and
 * a @BrowserCaptions CaptionBundle is built from the browser package's Captions class.
 */
package com.misalia.app.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.misalia.app.swing.browser.Captions;
import com.misalia.app.swing.browser.BrowserCaptions;
import com.misalia.app.swing.browser.PreviewAction;
import com.misalia.app.swing.browser.ReloadAction;
import com.misalia.app.swing.browser.ValidateAction;
import com.misalia.app.swing.browser.CompareAction;
import com.misalia.app.swing.browser.NoticeAction;
import com.misalia.app.swing.browser.ExitAction;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.core.registry.ActionRegistry;
import com.misalia.framework.core.registry.DefaultActionRegistry;
import com.misalia.framework.core.registry.RegistryAction;

/**
 * Modul pro klienty browser a contributor.
 */
class BrowserModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(ActionRegistry.class).to(DefaultActionRegistry.class);

        configureBrowserBindings();
    }

    /**
     * Built through Multibinder, so an injected Set<RegistryAction> holds these six actions plus
     * any that other modules add.
     */
    private void configureBrowserBindings() {
        Multibinder<RegistryAction> multibinder = Multibinder.newSetBinder(binder(),
                RegistryAction.class);
        multibinder.addBinding().to(ReloadAction.class);
        multibinder.addBinding().to(ValidateAction.class);
        multibinder.addBinding().to(ExitAction.class);
        multibinder.addBinding().to(PreviewAction.class);
        multibinder.addBinding().to(CompareAction.class);
        multibinder.addBinding().to(NoticeAction.class);
    }

    /**
     * Unscoped, so the bundle is built again for each injection; requesting LocaleContext makes
     * Guice resolve that context first.
     */
    @Provides
    @BrowserCaptions
    CaptionBundle provideBrowserCaptions(LocaleContext context) {
        return CaptionBundles.forClass(Captions.class);
    }
}
