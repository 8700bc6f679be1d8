/*
 * Opens a TranslationTableDialog over the host's toolbar model, using the frame, caption loader
 * and view context given at construction, and disposes of it once setVisible returns. The action
 * is enabled exactly when the host reports read-only.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.swing.translationtable.TranslationTableDialog;
import com.misalia.app.uimodel.formgadgets.ToolbarHost;
import com.misalia.app.uimodel.toolbar.ToolbarModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

public final class TranslationTableAction extends AbstractCommand
{
	private final JFrame frame;
	private final ToolbarHost model;
	private final ViewContext resolver;
	private final BundleLoader bundles;
	
	public TranslationTableAction(
			
			final JFrame frame,
			final ToolbarHost model,
			final ViewContext resolver,
			final BundleLoader loader)
	{
		this.frame = frame;
		this.model = model;
		this.resolver = resolver;
		this.bundles = loader;
	}

	/**
	 * The document menu's form: the tables of the cache, shown with the translator of the form's
	 * views, in the locale of its context.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public TranslationTableAction(
			final JFrame frame,
			final com.misalia.app.uimodel.formgadgets.TableCache tables,
			final com.misalia.basis.util.collections.Translator translations,
			final com.misalia.basis.i18n.locale.LocaleContext context)
	{
		// Converts each argument to the type the main constructor needs. A null translator passes
		// through as null, one that is already a ViewContext is used as is, and any other is
		// wrapped as a method reference to its translate. Tables and context are plain casts, so
		// objects that are not a ToolbarHost or a BundleLoader throw ClassCastException.
		this(frame, (ToolbarHost) tables, translations == null || translations instanceof ViewContext ? (ViewContext) translations
				: (ViewContext) translations::translate, (BundleLoader) context);
	}
	
	@Override
	public void execute()
	{
		final ToolbarModel source =
				model.getToolbar();
		
		final TranslationTableDialog dialog =
				new TranslationTableDialog(frame, source, bundles, this.resolver);
		
		dialog.setVisible(true);
		dialog.dispose();
	}
	
	@Override
	public boolean isEnabled()
	{
		return model.isReadOnly();
	}
}
