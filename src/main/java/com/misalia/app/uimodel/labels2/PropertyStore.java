package com.misalia.app.uimodel.labels2;

import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.catalog.LabelSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.label.LabeledValue;
import com.misalia.basis.data.label.PropertyValue;

import java.util.List;

/**
 * An abstraction layer to read and edit the properties of labels. The following methods define how a {@link LabelSet} is mapped on a set of
 * {@link PropertyValue}.
 * 
 */
public interface PropertyStore {

	/**
	 * Delivers an object describing the source of the table model. Together with {@link #getKey()} it forms the identity used to reset the table model
	 * and value list model.
	 * 
	 * @return an identity object describing the source.
	 */
	Object getSource();

	/**
	 * Delivers a key describing the property store's state. Together with {@link #getSource()} it forms the identity used to reset the table model and
	 * value list model.
	 * 
	 * @return a key corresponding to the property store's state at the time of calling.
	 */
	Object getKey();

	/**
	 * Returns the label set that this store manages at the time of calling. Its entries are listed as the rows that can get properties assigned.
	 * 
	 * @return the labels managed by this store, or <tt>null</tt>
	 */
	LabelSet getLabels();

	/**
	 * Returns <tt>true</tt>, if the property of the given label is "read-only"; <tt>false</tt> otherwise.
	 * 
	 * @param label
	 *            is a label to get the information for
	 * 
	 * @return <tt>true</tt> if the label is "read-only", <tt>false</tt> if it can be edited
	 */
	boolean isReadOnly(Label label);

	/**
	 * Returns <tt>true</tt>, if the row of the given item can be selected, <tt>false</tt> otherwise.
	 * 
	 * @param label
	 *            is an item to get the information for
	 * 
	 * @return <tt>true</tt> if the row is selectable, <tt>false</tt> otherwise
	 */
	boolean canSelect(LabelEntry label);

	/**
	 * Returns the list of properties that can be assigned to the given label.
	 * 
	 * @param label
	 *            refers to the selected label
	 * 
	 * @return a list of properties from which one can be chosen to be assigned to the label
	 */
	List<PropertyValue> getProperties(LabelEntry label);

	/**
	 * Returns the value that is currently set for the given label. The return value may be <tt>null</tt>, if there is no value defined.
	 * 
	 * @param label
	 *            refers to a label to provide the value for
	 * 
	 * @return a value describing the current value of the label or <tt>null</tt>, if there is no value defined
	 */
	LabeledValue getValue(Label label);

	/**
	 * Stores the given value as the current value for the given label.
	 * 
	 * @param label
	 * @param value
	 */
	void setValue(Label label, LabeledValue value);

}
