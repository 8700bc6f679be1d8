package com.misalia.app.uimodel.paging;

import com.misalia.app.uimodel.forms.PageSource;
import com.misalia.basis.util.collection.Page;

import java.util.Collections;
import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * The paging of one list of a screen: the page shown, read by the loader from its starting index
 * for at most a page's size, and handed to the listener that shows its rows.
 *
 * @param <T> the rows of the list
 */
public class PagingModel<T> implements PageSource {

	private final int pageSize;

	private final BiFunction<Integer, Integer, Page<T>> loader;

	private final Consumer<Page<T>> listener;

	private Page<T> page = new Page<T>(Collections.<T>emptyList(), 0, 0);

	/**
	 * @param pageSize the rows of a page
	 * @param loader reads the rows from a starting index, at most the given count
	 * @param listener shows each page loaded
	 */
	public PagingModel(final int pageSize, final BiFunction<Integer, Integer, Page<T>> loader,
			final Consumer<Page<T>> listener) {
		this.pageSize = pageSize;
		this.loader = loader;
		this.listener = listener;
	}

	@Override
	public int getPageSize() {
		return pageSize;
	}

	@Override
	public Page<T> getPage() {
		return page;
	}

	/** Loads the page of that number (from 0; a negative number loads the first). */
	@Override
	public void loadPage(final int number) {
		show(loader.apply(Math.max(0, number) * pageSize, pageSize));
	}

	/** Shows no rows (nothing to page through). */
	public void clear() {
		show(new Page<T>(Collections.<T>emptyList(), 0, 0));
	}

	/** Shows a page read elsewhere. */
	public void show(final Page<T> loaded) {
		page = loaded;
		listener.accept(loaded);
	}
}
