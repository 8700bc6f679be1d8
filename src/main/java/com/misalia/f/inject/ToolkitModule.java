/*
 * Guice module that fills the static injected fields of CaptionCache, IconLoader and
 * KeyBindingHolder when the injector is created.
 */
package com.misalia.f.inject;

import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.misalia.f.caption.CaptionCache;
import com.misalia.f.caption.CaptionList;
import com.misalia.f.caption.CaptionListFactory;
import com.misalia.f.icon.IconLoader;
import com.misalia.f.keybinding.KeyBindingHolder;

public class ToolkitModule extends AbstractModule {

    @Override
    protected void configure() {
        requestStaticInjection(CaptionCache.class);
        requestStaticInjection(IconLoader.class);
        requestStaticInjection(KeyBindingHolder.class);
        // Assisted injection makes each CaptionListFactory.create call build a CaptionList with
        // the injected LocaleContext and the given class.
        install(new FactoryModuleBuilder().implement(CaptionList.class, CaptionList.class).build(CaptionListFactory.class));
    }

}
