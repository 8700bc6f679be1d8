/*
 * Declares a page item entity exposing its image and text, content, style, bounds, int index, name
 * and label, and a reference to its TextItem. Unlike PageItemEditor, it declares no setters at
 * all.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.document.DocumentBounds;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.document.DocumentStyle;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.store.entity.Reference;

public interface PageItem extends Entity {

	public ImageItem getImage();

	public TextItem getText();

	public DocumentContent getContent();

	public DocumentStyle getStyle();

	public DocumentBounds getBounds();

	public int getIndex();

	public String getName();

	public String getLabel();

	public Reference<TextItem> getTextRef();
}
