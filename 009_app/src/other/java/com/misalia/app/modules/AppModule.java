/*
 * Guice module that wires the application's services: it binds the registry, launch arguments and
 * icon factory, collects the look-and-feel themes and settings panels into injectable sets, builds
 * assisted-inject factories for several views, and installs the browser, core, common and UI
 * modules. The provider methods add a shared executor, a shared preference store and three
 * CaptionBundle bindings told apart by qualifier annotations.
 */
package com.misalia.app.modules;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.google.inject.name.Names;
import com.misalia.app.common.inject.CommonModule;
import com.misalia.app.swing.appearance.AppearanceBinding;
import com.misalia.app.swing.appearance.AppearancePage;
import com.misalia.app.swing.bindings.AppResources;
import com.misalia.app.swing.common.BindingQualifier;
import com.misalia.app.swing.common.Captions;
import com.misalia.app.swing.common.CurrentAppComponent;
import com.misalia.app.swing.common.CurrentAppComponentFactory;
import com.misalia.app.swing.common.LaunchArguments;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.swing.common.SettingsListModel;
import com.misalia.app.swing.common.SettingsPanel;
import com.misalia.app.swing.common.ToolbarPanelFactory;
import com.misalia.app.swing.common.UserSettingsDialog;
import com.misalia.app.swing.common.ViewFactory;
import com.misalia.app.swing.common.ViewFactory2;
import com.misalia.app.swing.icons.SvgIconFactory;
import com.misalia.app.swing.settings.security.ui.SecurityBinding;
import com.misalia.app.swing.settings.security.ui.SecuritySettingsProvider;
import com.misalia.app.swing.theme.FpDarkTheme;
import com.misalia.app.swing.theme.FpLightTheme;
import com.misalia.app.swing.theme.SolarizedDarkTheme;
import com.misalia.app.swing.theme.SolarizedLightTheme;
import com.misalia.app.swing.theme.ThemeProvider;
import com.misalia.basis.module.CoreModule;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.PreferenceStore2;
import com.misalia.core.util.registry.DefaultRegistry;
import com.misalia.core.util.registry.Registry;
import com.misalia.f.icon.IconFactory;
import com.misalia.framework.ui.inject.UiModule;
import com.misalia.framework.ui.theme.LookAndFeelTheme;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

public class AppModule extends AbstractModule {

	/**
	 * Arguments given at construction; configure binds them as an instance, so every injection
	 * point gets this same object.
	 */
	private final LaunchArguments config;

	public AppModule(LaunchArguments config) {
		this.config = config;
	}

	@Override
	protected void configure() {
		// Singleton scope makes every injection share one DefaultRegistry.
		bind(Registry.class).to(DefaultRegistry.class).in(Singleton.class);
		bind(LaunchArguments.class).toInstance(config);
		// Unscoped, so Guice builds a new SvgIconFactory for each injection.
		bind(IconFactory.class).to(SvgIconFactory.class);
		bindThemes();
		bindSettingsPanels();
		// Declares Locale as optional: code can inject Optional<Locale>, which stays empty unless
		// another module binds Locale.
		OptionalBinder.newOptionalBinder(binder(), Locale.class);
		// Each FactoryModuleBuilder turns the factory interface into a generated implementation
		// whose methods construct the named class, mixing the call's assisted arguments with
		// injected ones.
		install(new FactoryModuleBuilder().implement(SettingsListModel.class, SettingsListModel.class).build(ViewFactory2.class));
		install(new FactoryModuleBuilder().implement(MenuBuilder.class, MenuBuilder.class).build(ToolbarPanelFactory.class));
		install(new FactoryModuleBuilder().implement(UserSettingsDialog.class, UserSettingsDialog.class).build(ViewFactory.class));
		install(new FactoryModuleBuilder().implement(CurrentAppComponent.class, CurrentAppComponent.class).build(CurrentAppComponentFactory.class));
		install(new BrowserModule());
		install(new CoreModule());
		install(new CommonModule());
		install(new UiModule());


	}

	/**
	 * Application thread pool
	 *
	 * @return Executor instance
	 */
	@Provides
	@Singleton
	ExecutorService provideExecutor() {
		// A cached pool creates threads on demand and reuses idle ones; with @Singleton the whole
		// application shares this one pool.
		return Executors.newCachedThreadPool();
	}

	@Provides
	@Singleton
	@AppResources
	PreferenceStore2 provideAppResources() {
		// One store for the application's preference path, shared by all @AppResources injection
		// points.
		return PreferenceStore2.forPath("com/misalia/app");
	}

	/**
	 * Commonly used captions
	 */
	@Provides
	@BindingQualifier
	CaptionBundle provideCaptions(AppContext captionFactory) {
		// Unscoped, so each injection gets a fresh bundle over the common Captions keys; the
		// qualifier separates it from the other CaptionBundle bindings.
		return new CaptionBundle(Captions.class, captionFactory);
	}

	@Provides
	@AppearanceBinding
	CaptionBundle provideAppearanceCaptions(AppContext captionFactory) {
		return new CaptionBundle(com.misalia.app.swing.appearance.Captions.class, captionFactory);
	}

	@Provides
	@SecurityBinding
	CaptionBundle provideSecurityCaptions(AppContext captionFactory) {
		return new CaptionBundle(com.misalia.app.swing.settings.security.ui.Captions.class, captionFactory);
	}

	/**
	 * Adds four themes to the injectable Set<LookAndFeelTheme>, names FpLightTheme as the default,
	 * and resolves the preferred theme through ThemeProvider each time it is injected; the
	 * optional binder also lets code inject the preferred theme as an Optional.
	 */
	private void bindThemes() {
		Multibinder<LookAndFeelTheme> themeBinder = Multibinder.newSetBinder(binder(), LookAndFeelTheme.class);
		themeBinder.addBinding().to(FpLightTheme.class);
		themeBinder.addBinding().to(FpDarkTheme.class);
		themeBinder.addBinding().to(SolarizedLightTheme.class);
		themeBinder.addBinding().to(SolarizedDarkTheme.class);
		bind(LookAndFeelTheme.class).annotatedWith(Names.named("app.theme_default")).to(FpLightTheme.class);
		bind(LookAndFeelTheme.class).annotatedWith(Names.named("app.theme_preferred")).toProvider(ThemeProvider.class);
		OptionalBinder.newOptionalBinder(binder(), Key.get(LookAndFeelTheme.class, Names.named("app.theme_preferred")));
	}

	/**
	 * Settings pages are collected into a Set<SettingsPanel>, so adding a page takes one more
	 * addBinding line here.
	 */
	private void bindSettingsPanels() {
		Multibinder<SettingsPanel> panelBinder = Multibinder.newSetBinder(binder(), SettingsPanel.class);
		panelBinder.addBinding().to(AppearancePage.class);
		panelBinder.addBinding().to(SecuritySettingsProvider.class);
	}
}
