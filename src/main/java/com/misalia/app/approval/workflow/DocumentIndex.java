/*
 * Declares a lookup over DocumentFiles: list them all, or find one by a trace key (optionally
 * narrowed by a Period and a location key) or by a PageMark. It also fetches definitions by key,
 * and each of its three setters takes the new value plus a forwards flag.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.store.entity.Key;
import com.misalia.basis.store.entity.Period;
import com.misalia.basis.store.entity.Reference;

import java.util.List;

public interface DocumentIndex {

	public List<DocumentFile> getFiles();

	public DocumentFile findFile(Key trace);

	public DocumentFile findFile(Key trace, Period size, Key location);

	public DocumentFile getFile(PageMark mark);

	public ProcessDefinition getDefinition(ProcessDefinitionKey key);

	public void setView(DocumentView view, boolean forwards);

	public void setPageMark(PageMark mark, boolean forwards);

	public void setLayer(PageLayer layer, boolean forwards);

	public List<Reference<PageMark>> getPageMarkRefs();
}
