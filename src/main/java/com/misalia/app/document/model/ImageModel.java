package com.misalia.app.document.model;

import com.misalia.basis.util.collection.ItemList;

/**
 * A collection of image items
 */
public interface ImageModel {
	PageId getPageId();

	/**
	 * Images come back as an ItemList rather than a plain List.
	 */
	ItemList<ImageItem> getImages();
}
