/*
 * Guice module that builds the application's injector from the given AppContext and client id. It
 * binds SVG icons, the desktop icon images and sizes, two named locales with one singleton
 * LocaleContext, a set of four themes with a default and a preferred theme, and the appearance
 * action group. It also sets up four assisted-injection factories, a shared thread pool, UI
 * preferences and caption bundles. It then installs BasisModule, CommonModule and ServicesModule,
 * and adds BrowserModule only when the client id is "browser" or "contributor". Guice rejects two
 * different bindings of one key, so a key bound here must not be bound again in an installed
 * module.
 */
package com.misalia.app.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.google.inject.name.Names;
import com.misalia.app.common.inject.CommonModule;
import com.misalia.app.swing.appearance.AppearancePage;
import com.misalia.app.swing.appearance.TranslatorQualifier;
import com.misalia.app.swing.locale.DefaultLocaleProvider;
import com.misalia.app.swing.locale.SavedLocaleProvider;
import com.misalia.app.swing.locale.SystemLocaleProvider;
import com.misalia.app.swing.icon.SvgIconFactory;
import com.misalia.app.swing.common.ActionGroup;
import com.misalia.app.swing.common.AppContext;
import com.misalia.app.swing.common.Captions;
import com.misalia.app.swing.common.ComponentBinding;
import com.misalia.app.swing.common.DesktopIconsProvider;
import com.misalia.app.swing.common.DialogFactory;
import com.misalia.app.swing.common.MainMenuBar;
import com.misalia.app.swing.common.ServerDialogFactory;
import com.misalia.app.swing.common.SettingsSelection;
import com.misalia.app.swing.common.TypedDialog;
import com.misalia.app.swing.common.TypedFactory;
import com.misalia.app.swing.common.UserSettingsDialog;
import com.misalia.app.swing.common.ViewFactory;
import com.misalia.app.swing.inject.UiPreferencesQualifier;
import com.misalia.app.swing.font.FontActionBinding;
import com.misalia.app.swing.theme.ClassicTheme;
import com.misalia.app.swing.theme.DarkTheme;
import com.misalia.app.swing.theme.DefaultTheme;
import com.misalia.app.swing.theme.PreferredThemeProvider;
import com.misalia.app.swing.theme.SystemTheme;
import com.misalia.basis.module.BasisModule;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.f.icon.IconFactory;
import com.misalia.framework.core.services.ServicesModule;
import com.misalia.framework.core.theme.Theme;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Hlavní injection modul aplikace.
 */
public class AppModule extends AbstractModule {

    /**
     * Handed as this very object to every AppContext injection point through toInstance in
     * configure.
     */
    private final AppContext context;
    /**
     * Decides whether BrowserModule is installed and is also exposed as the String named
     * app.java_client_id.
     */
    private final String clientId;

    public AppModule(AppContext context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    @Override
    protected void configure() {
        bind(AppContext.class).toInstance(context);
        bind(IconFactory.class).to(SvgIconFactory.class);

        // The TypeLiteral subclass carries the full List<Image> type, which a plain class literal
        // cannot, so a List<Image> named app.desktop_icon_images resolves through
        // DesktopIconsProvider.
        bind(new IconImagesType(this)).
                annotatedWith(Names.named("app.desktop_icon_images"))
                .toProvider(DesktopIconsProvider.class);

        // The three helpers only add bindings, and Guice bindings do not depend on their order, so
        // these calls can be reordered.
        bindLocales();
        bindThemes();
        bindAppearance();

        // OptionalBinder pro Locale bez anotace
        OptionalBinder.newOptionalBinder(binder(), Locale.class);

        // Assisted factories
        install(new FactoryModuleBuilder()
                .implement(SettingsSelection.class, SettingsSelection.class)
                .build(ViewFactory.class));
        // As with ViewFactory above, Guice generates the factory implementation; a factory method
        // returning MainMenuBar creates that same class, taking @Assisted arguments from the call
        // and injecting the rest.
        install(new FactoryModuleBuilder()
                .implement(MainMenuBar.class, MainMenuBar.class)
                .build(ServerDialogFactory.class));
        install(new FactoryModuleBuilder()
                .implement(UserSettingsDialog.class, UserSettingsDialog.class)
                .build(DialogFactory.class));
        install(new FactoryModuleBuilder()
                .implement(TypedDialog.class, TypedDialog.class)
                .build(TypedFactory.class));

        // Calling equals on the literal keeps a null clientId from throwing; any other id leaves
        // ActionRegistry and the RegistryAction set without the bindings from BrowserModule.
        if ("browser".equals(clientId) || "contributor".equals(clientId)) {
            install(new BrowserModule());
        }

        install(new BasisModule(false));
        install(new CommonModule());
        install(new ServicesModule());
    }

    /**
     * Singleton, so the whole injector shares one cached pool that creates threads on demand and
     * reuses idle ones.
     */
    @Provides
    @Singleton
    ExecutorService provideExecutorService() {
        return Executors.newCachedThreadPool();
    }

    @Provides
    @Singleton
    @UiPreferencesQualifier
    Preferences provideAppResources() {
        return Preferences.forPath("com/misalia/app");
    }

    @Provides
    @ComponentBinding
    CaptionBundle provideCaptions(LocaleContext context) {
        return CaptionBundles.forClass(Captions.class);
    }

    /**
     * Same pattern as provideCaptions, but built from the appearance package's Captions class.
     */
    @Provides
    @TranslatorQualifier
    CaptionBundle provideAppearanceCaptions(LocaleContext context) {
        return CaptionBundles.forClass(com.misalia.app.swing.appearance.Captions.class);
    }

    /**
     * Same pattern again, built from the font package's Captions class.
     */
    @Provides
    @FontActionBinding
    CaptionBundle provideFontCaptions(LocaleContext context) {
        return CaptionBundles.forClass(com.misalia.app.swing.font.Captions.class);
    }

    /**
     * Fourteen sizes in ascending order, from 16 to 256; List.of returns an unmodifiable list, so
     * a consumer must copy it before changing it.
     */
    @Provides
    @Named("app.desktop_icon_sizes")
    List<Integer> provideIconSizes() {
        return List.of(16, 20, 24, 30, 32, 36, 40, 48, 60, 64, 72, 80, 96, 256);
    }

    @Provides
    @Named("app.java_client_id")
    String provideClientId() {
        return clientId;
    }

    /**
     * Injecting Set<Theme> yields these four themes plus any theme that another module adds
     * through its own Multibinder.
     */
    private void bindThemes() {
        Multibinder<Theme> multibinder = Multibinder.newSetBinder(binder(), Theme.class);
        multibinder.addBinding().to(DefaultTheme.class);
        multibinder.addBinding().to(ClassicTheme.class);
        multibinder.addBinding().to(SystemTheme.class);
        multibinder.addBinding().to(DarkTheme.class);

        bind(Theme.class).
                annotatedWith(Names.named("app.theme_default")).
                to(DefaultTheme.class);

        // Because this key is also bound directly, an injected Optional of the app.theme_preferred
        // Theme is present, and its value comes from PreferredThemeProvider.
        bind(Theme.class).
                annotatedWith(Names.named("app.theme_preferred")).
                toProvider(PreferredThemeProvider.class);
        // OptionalBinder pro preferovaný Theme
        OptionalBinder.newOptionalBinder(binder(),
                Key.get(Theme.class, Names.named("app.theme_preferred")));
    }

    /**
     * Through the Multibinder, other modules may add further ActionGroup entries to the same set;
     * this module adds AppearancePage.
     */
    private void bindAppearance() {
        Multibinder<ActionGroup> multibinder = Multibinder.newSetBinder(binder(), ActionGroup.class);
        multibinder.addBinding().to(AppearancePage.class);
    }

    /**
     * Each named Locale comes from its provider and is also wrapped by an OptionalBinder, so an
     * Optional of that named key can be injected and is present; plain Optional<Locale> stays
     * empty unless a plain Locale binding exists.
     */
    private void bindLocales() {
        bind(Locale.class).
                annotatedWith(Names.named("app.locale_web")).
                toProvider(SystemLocaleProvider.class);
        // OptionalBinder pro locale_web
        OptionalBinder.newOptionalBinder(binder(),
                Key.get(Locale.class, Names.named("app.locale_web")));

        bind(Locale.class).
                annotatedWith(Names.named("app.locale_preferred")).
                toProvider(SavedLocaleProvider.class);
        // OptionalBinder pro locale_preferred
        OptionalBinder.newOptionalBinder(binder(),
                Key.get(Locale.class, Names.named("app.locale_preferred")));
        // Singleton scope gives every consumer the same LocaleContext within one injector.
        bind(LocaleContext.class).toProvider(DefaultLocaleProvider.class)
                .in(Singleton.class);
    }
}
