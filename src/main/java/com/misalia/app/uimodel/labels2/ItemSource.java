package com.misalia.app.uimodel.labels2;

import com.misalia.basis.catalog.LabelSet;

/**
 * Supplies the labels edited by ItemCatalog. isReadOnly() decides ItemCatalog.isEditable().
 * notifyChanged() runs on every refresh of the catalog or of its properties model.
 */
public interface ItemSource {

	/**
	 * Returns <tt>true</tt> if the source is in read-only mode.
	 * 
	 * @return <tt>true</tt> if the source is read-only, <tt>false</tt> otherwise
	 */
	default boolean isReadOnly() {
		return isLocked();
	}

	/**
	 * Returns the label set that this source manages at the time of calling.
	 * 
	 * @return the labels managed by this source, may be <tt>null</tt>
	 */
	public default LabelSet getLabels() {
		return getItems();
	}

	/**
	 * Notifies the source that its labels were changed.
	 */
	default void notifyChanged() {
		stateChanged();
	}

	/**
	 * Whether the items are locked against changes; not by default.
	 */
	default boolean isLocked() {
		return false;
	}

	/** The items that this source manages; none by default. */
	default com.misalia.basis.items.ItemCollection getItems() {
		return null;
	}

	/** The items were changed; nothing by default. */
	default void stateChanged() {
	}

}
