/*
 * Supplies one revision list of the edition view and lets the pager move through it.
 * createDataSource turns the current page into a table source, adding a placeholder row when
 * needed; setIndex and setPageSize fetch a new page from the server and fire the owner's change,
 * and getStateKey ties the built source to the owner's version and this page.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.codec.Pair;
import com.misalia.app.core.model.entity.Revision;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.service.edition.request.RevisionPageRequest;
import com.misalia.app.uimodel.editor.RowSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RowSource implements ValueSource, RowSelector {

	final EditionInfoModel owner;

	/**
	 * Current page; load sets the first page directly, and setIndex replaces it with later ones.
	 */
	Page<Revision> page;

	private final boolean primary;

	private final SelectionListener<Revision> selectionListener;

	/** The revisions read for a page; the pager may show them all on one. */
	private int pageSize = 100;

	public RowSource(EditionInfoModel owner, boolean primary, SelectionListener listener) {
		this.owner = owner;
		this.page = new Page<Revision>(Collections.<Revision>emptyList(), 0, 0);
		this.primary = primary;
		this.selectionListener = listener;
	}

	public Object getStateKey() {
		return new Pair(this.owner.version, this.page);
	}

	public DataSource createDataSource() {
		// Copies the page's items so the placeholder is added to this list and not to the page.
		List<Revision> list = new ArrayList<Revision>(this.page.items);

		if (needsPlaceholder()) {
			// placeholder row standing for the edition's initial data
			list.add(new Revision(null, -1, null, null, null));
		}

		return (DataSource) new TableDataSource(
				this.owner,
				list,
				new RowTableModel(),
				this.selectionListener
		);
	}

	/**
	 * The placeholder, a revision numbered -1, goes only after the primary list's last page, and
	 * only while a document is loaded.
	 */
	private boolean needsPlaceholder() {
		if (!this.primary) {
			return false;
		}

		if (this.owner.document == null) {
			return false;
		}

		return this.page.isLastPage();
	}

	@Override
	public int getIndex() {
		return this.pageSize;
	}

	@Override
	public Page getSelection() {
		return this.page;
	}

	@Override
	public void setIndex(int index) {
		// No document means nothing to page through, so no request is sent and no event fires.
		if (this.owner.document == null) {
			return;
		}

		RevisionPageRequest cmd = new RevisionPageRequest(this.owner.session, this.owner.document, index, this.pageSize);
		cmd = this.owner.getConnection().execute(cmd);

		this.page = cmd.getPage();

		this.owner.fireChanged();
	}

	@Override
	public void setPageSize(int pageSize) {
		// Re-requests the page at the current page's index with the new size.
		this.pageSize = pageSize;
		setIndex(this.page.index);
	}
}
