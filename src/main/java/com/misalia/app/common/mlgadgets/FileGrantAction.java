package com.misalia.app.common.mlgadgets;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.input.InputSource;
import com.misalia.basis.util.lang.Holder;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

/**
 * Asks the user for a file and gives its content: the input that a grant or an import is read
 * from. The chooser is taken from the holder when the action runs, so it may be made after the
 * action. Cancelling the chooser gives no input (null). With several filters, the user picks one;
 * the first is chosen at first.
 */
public class FileGrantAction implements InputSource, com.misalia.basis.util.codec.Provider<InputStream, Object> {

	private final JFrame owner;
	private final LocaleContext context;
	private final String approveText;
	private final Holder<JFileChooser> chooserHolder;
	private final List<FileFilter> filters;

	public FileGrantAction(final JFrame owner, final LocaleContext context, final String approveText,
			final Holder<JFileChooser> chooserHolder, final FileFilter filter) {
		this.owner = owner;
		this.context = context;
		this.approveText = approveText;
		this.chooserHolder = chooserHolder;
		this.filters = Collections.singletonList(filter);
	}

	/** An import's form: the user picks the file among the given types (a document's import menu). */
	public FileGrantAction(final JFrame owner, final LocaleContext context, final String approveText,
			final Holder<JFileChooser> chooserHolder, final List<? extends FileFilter> filters) {
		this.owner = owner;
		this.context = context;
		this.approveText = approveText;
		this.chooserHolder = chooserHolder;
		this.filters = new ArrayList<>(filters);
	}

	@Override
	public InputStream provide(final Object argument) {
		return convert(argument);
	}

	@Override
	public InputStream convert(final Object argument) {
		final JFileChooser chooser = chooserHolder.get();
		chooser.setLocale(context.getLocale());
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.resetChoosableFileFilters();
		for (final FileFilter filter : filters) {
			chooser.addChoosableFileFilter(filter);
		}
		if (!filters.isEmpty()) {
			chooser.setFileFilter(filters.get(0));
		}
		if (chooser.showDialog(owner, approveText) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		try {
			return new BufferedInputStream(new FileInputStream(chooser.getSelectedFile()));
		} catch (final FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}
}
