/*
 * Guice module that wires the Swing application: it binds the preference store as a singleton,
 * binds the launch arguments as an instance, fills the theme set and the menu-group set, builds
 * three assisted-injection factories, and installs the core, common, toolkit and static-injection
 * modules. Some types are bound more than once under different qualifiers. PreferenceStore has an
 * unqualified singleton binding to PreferenceStoreImpl and a separate @InjectionBinding store
 * built from a path. CaptionBundle has an @Localized bundle and a @PreferencesBinding bundle, each
 * built over the injected BundleLoader. Locale and the preferred theme are declared through
 * OptionalBinder, so Optional forms of them can be injected.
 */
package com.misalia.app.config;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.google.inject.name.Names;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.module.CoreModule;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.basis.util.prefs.PreferenceStoreImpl;
import com.misalia.basis.util.prefs.SettingsStore;
import com.misalia.app.common.inject.CommonModule;
import com.misalia.app.common.inject.StaticInjectionModule;
import com.misalia.app.common.document.DocumentFactory;
import com.misalia.app.common.model.MarkupFormatter;
import com.misalia.app.swing.appearance.AppearancePanel;
import com.misalia.app.swing.appearance.PreferencesBinding;
import com.misalia.app.swing.inject.InjectionBinding;
import com.misalia.app.swing.common.AppCommandFactory;
import com.misalia.app.swing.common.AppMenuBar;
import com.misalia.app.swing.common.Captions;
import com.misalia.app.swing.common.CommandArgs;
import com.misalia.app.swing.common.MenuGroup;
import com.misalia.app.swing.common.Localized;
import com.misalia.app.swing.common.OpenWindowCommand;
import com.misalia.app.swing.common.PanelFactory;
import com.misalia.app.swing.common.UserSettingsDialog;
import com.misalia.app.swing.common.WindowFactory;
import com.misalia.app.swing.icon.SvgIconFactory;
import com.misalia.app.swing.theme.FpDarkTheme;
import com.misalia.app.swing.theme.FpLightTheme;
import com.misalia.app.swing.theme.SolarizedDarkTheme;
import com.misalia.app.swing.theme.SolarizedLightTheme;
import com.misalia.app.swing.theme.Theme;
import com.misalia.app.swing.theme.ThemeProvider;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import lombok.val;

/**
 * アプリケーションモジュールです。
 */
public class AppModule extends AbstractModule {

    
    /**
     * Launch arguments passed in by the caller; configure binds this exact instance, so any class
     * can inject CommandArgs.
     */
    private final CommandArgs context; 
    
    /**
     * オブジェクトを初期化します。
     * @param context 起動時コンテキスト
     */
    public AppModule(CommandArgs context) {
        this.context = context;
    }

    @Override
    protected void configure() {
        // Singleton scope means every unqualified PreferenceStore injection shares one
        // PreferenceStoreImpl; the @InjectionBinding store provided below is a separate object.
        bind(PreferenceStore.class).to(PreferenceStoreImpl.class).in(Singleton.class);
        bind(CommandArgs.class).toInstance(context);
        bindThemes();
        bindAppearance();
        // Declares Locale optional: if no module binds it, an injected Optional<Locale> is empty
        // instead of the injector failing.
        OptionalBinder.newOptionalBinder(binder(), Locale.class);
        // Assisted-inject factories: Guice implements each factory interface, and each of its
        // methods constructs the named class, with Guice filling the constructor parameters that
        // are not assisted.
        install(new FactoryModuleBuilder()
                .implement(AppMenuBar.class, AppMenuBar.class)
                .build(WindowFactory.class));
        install(new FactoryModuleBuilder()
                .implement(UserSettingsDialog.class, UserSettingsDialog.class)
                .build(PanelFactory.class));
        install(new FactoryModuleBuilder()
                .implement(OpenWindowCommand.class, OpenWindowCommand.class)
                .build(AppCommandFactory.class));
        install(new CoreModule());
        install(new CommonModule());
        // The program's one locale context (BundleLoader's implementation) also gives the texts'
        // locale to the screens that ask for a DocumentSource (the exception dialogs).
        bind(DocumentSource.class).to(LocaleContext.class);
        // The toolkit's captions, key bindings and icons (SVG images) are filled by static
        // injection, as Application.setName does for the Manager.
        install(new ToolkitModule());
        bind(IconFactory.class).to(SvgIconFactory.class);
        // A markup cell's text is printed as the cells show it (ProviderHolder's factory).
        install(new StaticInjectionModule());
        // MarkupFormatter.getInstance() is called once, while the module is configured, so every
        // DocumentFactory injection receives that same object.
        bind(DocumentFactory.class).toInstance(MarkupFormatter.getInstance());
    }

    @Provides
    @Singleton
    ExecutorService executorService() {
        // @Singleton keeps one pool for the whole injector; a cached pool creates threads on
        // demand, reuses idle ones and has no upper bound on their number.
        return Executors.newCachedThreadPool();
    }
    
    @Provides
    @Singleton
    @InjectionBinding 
    PreferenceStore appResources() {
        // Built from a fixed resource path; as a singleton it is created on first use and then
        // shared.
        return PreferenceStore.forPath("com/misalia/app");
    }

    @Provides
    @Singleton
    @InjectionBinding
    SettingsStore appSettings() {
        // The theme provider reads the same node's preferences.
        return new SettingsStore();
    }
    
    /**
     * No scope is given, so each injection point gets a new CaptionBundle over the Captions class
     * of the swing.common package.
     */
    @Provides
    @Localized
    CaptionBundle captions(BundleLoader provider) {
        return new CaptionBundle(Captions.class, provider);
    }
    
    @Provides
    @PreferencesBinding
    CaptionBundle appearanceCaptions(BundleLoader provider) {
        // Same scheme as the @Localized bundle, but over the appearance package's own Captions
        // class and selected by the @PreferencesBinding qualifier.
        return new CaptionBundle(com.misalia.app.swing.appearance.Captions.class, provider);
    }    

    private void bindThemes() {
        // The multibinder feeds an injectable Set<Theme>; these four classes are added here, and
        // other modules may add more to the same set.
        val themeBinder = Multibinder.newSetBinder(binder(), Theme.class);
        themeBinder.addBinding().to(FpLightTheme.class);
        themeBinder.addBinding().to(FpDarkTheme.class);
        themeBinder.addBinding().to(SolarizedLightTheme.class);
        themeBinder.addBinding().to(SolarizedDarkTheme.class);
        // The default theme is fixed to one class, while the preferred theme comes from
        // ThemeProvider, which is asked again at each injection because no scope is given.
        bind(Theme.class)
            .annotatedWith(Names.named("app.theme_default"))
            .to(FpLightTheme.class);
        bind(Theme.class)
            .annotatedWith(Names.named("app.theme_preferred"))
            .toProvider(ThemeProvider.class);
        OptionalBinder.newOptionalBinder(binder(),
                Key.get(Theme.class, Names.named("app.theme_preferred")));
    }
    
    private void bindAppearance() {
        // AppearancePanel joins the injectable Set<MenuGroup>, to which other modules can add
        // further groups.
        val panelBinder = Multibinder.newSetBinder(binder(), MenuGroup.class);
        panelBinder.addBinding().to(AppearancePanel.class);
    }
}
