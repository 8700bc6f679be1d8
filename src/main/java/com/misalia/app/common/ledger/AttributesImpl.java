package com.misalia.app.common.ledger;

import org.xml.sax.Attributes;

/**
 * Modifiable implementation of the {@link org.xml.sax.Attributes Attributes}
 * interface, which can also hold a copy of another
 * {@link org.xml.sax.Attributes Attributes} object.
 */
public class AttributesImpl implements Attributes
{



	////////////////////////////////////////////////////////////////////
	// Constructors.
	////////////////////////////////////////////////////////////////////


	/**
	 * Construct a new, empty AttributesImpl object.
	 */
	public AttributesImpl ()
	{
		// data stays null until the first addAttribute; with length 0, no lookup ever reads it.
		length = 0;
		data = null;
	}


	/**
	 * Copy an existing Attributes object.
	 *
	 * @param atts The existing Attributes object.
	 */
	public AttributesImpl (
		org.xml.sax.Attributes atts
		)
	{
		// atts must not be null, since setAttributes reads its length at once.
		setAttributes(atts);
	}



	////////////////////////////////////////////////////////////////////
	// Implementation of org.xml.sax.Attributes.
	////////////////////////////////////////////////////////////////////


	/**
	 * Return the number of attributes in the list.
	 *
	 * @return The number of attributes in the list.
	 * @see org.xml.sax.Attributes#getLength
	 */
	public int getLength ()
	{
		return length;
	}


	/**
	 * Return an attribute's Namespace URI.
	 *
	 * @param index The attribute's index (zero-based).
	 * @return The Namespace URI, or null if the index is out of
	 *         range.
	 * @see org.xml.sax.Attributes#getURI
	 */
	public String getURI(int index)
	{
		if (index >= 0 && index < this.length) {
			return this.data[index*5];
		}
		return null;
	}


	/**
	 * Return an attribute's local name.
	 *
	 * @param index The attribute's index (zero-based).
	 * @return The attribute's local name, or null if
	 *         the index is out of range.
	 * @see org.xml.sax.Attributes#getLocalName
	 */
	public String getLocalName(int index)
	{
		if (index >= 0 && index < this.length) {
			return this.data[index*5+1];
		}
		return null;
	}


	/**
	 * Return an attribute's qname.
	 *
	 * @param index The attribute's index (zero-based).
	 * @return The attribute's qname, or null if
	 *         the index is out of range.
	 * @see org.xml.sax.Attributes#getQName
	 */
	public String getQName(int index)
	{
		if (index >= 0 && index < this.length) {
			return this.data[index*5+2];
		}
		return null;
	}

	/**
	 * Return an attribute's type by index.
	 *
	 * @param index The attribute's index (zero-based).
	 * @return The attribute's type, or null if index is out of range.
	 * @see org.xml.sax.Attributes#getType(int)
	 */
	public String getType(int index)
	{
		if (index >= 0 && index < this.length) {
			return this.data[index*5+3];
		}
		return null;
	}


	/**
	 * Return an attribute's value by index.
	 *
	 * @param index The attribute's index (zero-based).
	 * @return The attribute's value, or null if index is out of range.
	 * @see org.xml.sax.Attributes#getValue(int)
	 */
	public String getValue(int index)
	{
		if (index >= 0 && index < this.length) {
			return this.data[index*5+4];
		}
		return null;
	}


	/**
	 * Look up an attribute's index by Namespace name.
	 *
	 * @param uri The attribute's Namespace URI.
	 * @param localName The attribute's local name.
	 * @return The attribute's index, or -1 if none matches.
	 * @see org.xml.sax.Attributes#getIndex(java.lang.String, java.lang.String)
	 */
	public int getIndex(String uri, String localName)
	{
		int max = this.length*5;
		for (int i=0; i<max; i+=5) {
			// Stored URI and local name must be non-null, because equals is called on them; a null
			// argument never matches. The first match wins over later duplicates, and i/5 turns
			// slot 10 into index 2.
			if (this.data[i].equals(uri) && this.data[i+1].equals(localName)) {
				return i/5;
			}
		}
		return -1;
	}

	/**
	 * Look up an attribute's index by qname.
	 *
	 * @param qName The qname of the attribute to look up.
	 * @return The attribute's index, or -1 if none matches.
	 * @see org.xml.sax.Attributes#getIndex(java.lang.String)
	 */
	public int getIndex(String qName)
	{
		int max = this.length*5;
		for (int i=0; i<max; i+=5) {
			// A stored qName must be non-null for the same reason.
			if (this.data[i+2].equals(qName)) {
				return i/5;
			}
		}
		return -1;
	}

	/**
	 * Look up an attribute's type by Namespace name.
	 *
	 * @param uri The Namespace URI.
	 * @param localName The local name of the attribute.
	 * @return The attribute type as a string, or
	 *	  null if no such attribute exists.
	 * @see org.xml.sax.Attributes#getType(java.lang.String, java.lang.String)
	 */
	public String getType(String uri, String localName)
	{
		int max = this.length*5;
		for (int i=0; i<max; i+=5) {
			if (this.data[i].equals(uri) && this.data[i+1].equals(localName)) {
				return this.data[i+3];
			}
		}
		return null;
	}


	/**
	 * Look up an attribute's type by qname.
	 *
	 * @param qName The qname of the attribute to look up.
	 * @return The attribute type as a string, or
	 *         null if no such attribute exists.
	 * @see org.xml.sax.Attributes#getType(java.lang.String)
	 */
	public String getType(String qName)
	{
		int max = this.length*5;
		for (int i=0; i<max; i+=5) {
			if (this.data[i+2].equals(qName)) {
				return this.data[i+3];
			}
		}
		return null;
	}


	/**
	 * Look up an attribute's value by Namespace name.
	 *
	 * @param uri The Namespace URI.
	 * @param localName The local name of the attribute.
	 * @return The attribute value as a string, or
	 *	 null if no such attribute exists.
	 * @see org.xml.sax.Attributes#getValue(java.lang.String, java.lang.String)
	 */
	public String getValue(String uri, String localName)
	{
		int max = this.length*5;
		for (int i=0; i<max; i+=5) {
			if (this.data[i].equals(uri) && this.data[i+1].equals(localName)) {
				return this.data[i+4];
			}
		}
		return null;
	}


	/**
	 * Look up an attribute's value by qname.
	 *
	 * @param qName The qname of the attribute to look up.
	 * @return The attribute value as a string, or
	 *         null if no such attribute exists.
	 * @see org.xml.sax.Attributes#getValue(java.lang.String)
	 */
	public String getValue(String qName)
	{
		int max = this.length*5;
		for (int i=0; i<max; i+=5) {
			if (this.data[i+2].equals(qName)) {
				return this.data[i+4];
			}
		}
		return null;
	}



	////////////////////////////////////////////////////////////////////
	// Manipulators.
	////////////////////////////////////////////////////////////////////


	/**
	 * Clear the attribute list for reuse.
	 *
	 * <p>The current array is kept so it can be reused.</p>
	 */
	public void clear ()
	{
		// Slots past length keep their old strings until they are overwritten; only length marks
		// which entries are valid.
		this.length = 0;
	}


	/**
	 * Copy an entire Attributes object.
	 *
	 * @param atts The attributes to copy.
	 */
	public void setAttributes (
		org.xml.sax.Attributes atts
		)
	{
		clear();

		// The values are read once into a fresh array sized exactly length*5, so later changes to
		// atts are not seen. Zero attributes leave an empty array.
		this.length = atts.getLength();
		this.data = new String[this.length*5];
		for (int i=0; i<this.length; i++) {
			this.data[i*5] = atts.getURI(i);
			this.data[i*5+1] = atts.getLocalName(i);
			this.data[i*5+2] = atts.getQName(i);
			this.data[i*5+3] = atts.getType(i);
			this.data[i*5+4] = atts.getValue(i);
		}
	}


	/**
	 * Add an attribute to the end of the list.
	 *
	 * <p>This method does not check whether the attribute
	 * is already in the list.</p>
	 *
	 * @param uri The Namespace URI.
	 * @param localName The local name.
	 * @param qName The qualified name.
	 * @param type The attribute type as a string.
	 * @param value The attribute value.
	 */
	public void addAttribute (
		String uri,
		String localName,
		String qName,
		String type,
		String value
		)
	{
		// The slot base is length*5: the third attribute, added at length 2, fills slots 10 to 14.
		ensureCapacity(this.length+1);
		this.data[this.length*5] = uri;
		this.data[this.length*5+1] = localName;
		this.data[this.length*5+2] = qName;
		this.data[this.length*5+3] = type;
		this.data[this.length*5+4] = value;
		this.length++;
	}


	/**
	 * Set an attribute in the list.
	 *
	 * <p>This method does not check for name conflicts
	 * or well-formedness.</p>
	 *
	 * @param index The index of the attribute (zero-based).
	 * @param uri The Namespace URI.
	 * @param localName The local name.
	 * @param qName The qualified name.
	 * @param type The attribute type as a string.
	 * @param value The attribute value.
	 */
	public void setAttribute (
		int index,
		String uri,
		String localName,
		String qName,
		String type,
		String value
		)
	{
		if (index >= 0 && index < this.length) {
			this.data[index*5] = uri;
			this.data[index*5+1] = localName;
			this.data[index*5+2] = qName;
			this.data[index*5+3] = type;
			this.data[index*5+4] = value;
		} else {
			throwIllegalIndex(index);
		}
	}


	/**
	 * Remove an attribute from the list.
	 *
	 * @param index The index of the attribute (zero-based).
	 */
	public void removeAttribute (int index)
	{
		if (index >= 0 && index < this.length) {
			if (index < this.length - 1) {
				// Later attributes shift down by one group of five; removing index 0 of 3 copies
				// 10 slots from 5 to 0. The last group keeps stale strings beyond length.
				System.arraycopy(this.data, (index+1)*5,
								 this.data, index*5,
								 (this.length-index-1)*5);
			}
			this.length--;
		} else {
			throwIllegalIndex(index);
		}
	}


	/**
	 * Set the Namespace URI of a specific attribute.
	 *
	 * @param index The index of the attribute (zero-based).
	 * @param uri The attribute's Namespace URI.
	 */
	public void setURI (int index, String uri)
	{
		if (index >= 0 && index < this.length) {
			this.data[index*5] = uri;
		} else {
			throwIllegalIndex(index);
		}
	}


	/**
	 * Set the local name of a specific attribute.
	 *
	 * @param index The index of the attribute (zero-based).
	 * @param localName The attribute's local name.
	 */
	public void setLocalName (int index, String localName)
	{
		if (index >= 0 && index < this.length) {
			this.data[index*5+1] = localName;
		} else {
			throwIllegalIndex(index);
		}
	}


	/**
	 * Set the qualified name of a specific attribute.
	 *
	 * @param index The index of the attribute (zero-based).
	 * @param qName The attribute's qualified name.
	 */
	public void setQName (int index, String qName)
	{
		if (index >= 0 && index < this.length) {
			this.data[index*5+2] = qName;
		} else {
			throwIllegalIndex(index);
		}
	}


	/**
	 * Set the type of a specific attribute.
	 *
	 * @param index The index of the attribute (zero-based).
	 * @param type The attribute's type.
	 */
	public void setType (int index, String type)
	{
		if (index >= 0 && index < this.length) {
			this.data[index*5+3] = type;
		} else {
			throwIllegalIndex(index);
		}
	}


	/**
	 * Set the value of a specific attribute.
	 *
	 * @param index The index of the attribute (zero-based).
	 * @param value The attribute's value.
	 */
	public void setValue (int index, String value)
	{
		if (index >= 0 && index < this.length) {
			this.data[index*5+4] = value;
		} else {
			throwIllegalIndex(index);
		}
	}



	////////////////////////////////////////////////////////////////////
	// Internal methods.
	////////////////////////////////////////////////////////////////////


	/**
	 * Ensure the internal array's capacity.
	 * @param n The minimum number of attributes that the array must
	 *		  be able to hold.
	 */
	private void ensureCapacity (int n)
	{
		// An empty array is replaced as well, since doubling zero would never reach n*5. The first
		// array holds 5 attributes.
		if (n > 0 && (this.data == null || this.data.length == 0)) {
			this.data = new String[25];
		}
		// The only caller passes length+1, so n is at least 1 and data is non-null here.
		int max = this.data.length;
		if (max >= n*5) {
			return;
		}
		// For example, adding a sixth attribute needs 30 slots, so an array of 25 grows to 50.
		while (max < n*5) {
			max *= 2;
		}

		String newData[] = new String[max];
		// Only the length*5 live slots are copied.
		System.arraycopy(this.data, 0, newData, 0, this.length*5);
		this.data = newData;
	}


    /**
     * Setters and removeAttribute throw on a bad index, while the getters return null instead.
     */
    private void throwIllegalIndex(int index) {
	String msg =
	    "Attempt to modify attribute at illegal index: " + index;
	throw new ArrayIndexOutOfBoundsException(msg);
    }


	// five entries per attribute: URI, local name, qualified name, type and value
	int length;
	/**
	 * Entries for index i occupy slots i*5 to i*5+4; data.length must stay at least length*5.
	 */
	String[] data;
}
