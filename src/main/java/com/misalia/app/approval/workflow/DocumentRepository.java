/*
 * Declares access to page sections and items. Sections can be listed, filtered by CellId, found by
 * image or by key (with or without a Period), and updated through a SectionEditor. Items can be
 * listed or found from a TextItem, and the interface also exposes image references and the owning
 * DocumentSet.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.basis.store.entity.Key;
import com.misalia.basis.store.entity.Period;
import com.misalia.basis.store.entity.Reference;

import java.util.Collection;
import java.util.List;

public interface DocumentRepository {

	public List<PageSection> getSections();

	public List<PageSection> getSectionsFor(CellId cellId);

	public PageSection getSectionFor(ImageItem image);

	public PageSection findSection(Key key, Period size);

	public PageSection findSection(Key key);

	public void updateSection(SectionEditor editor, boolean forwards);

	public void updateImage(ImageItem image, boolean forwards);

	public Collection<PageItem> getItems();

	public PageItem findItem(TextItem text);

	public List<Reference<ImageItem>> getImageRefs();

	public DocumentSet getDocumentSet();
}
