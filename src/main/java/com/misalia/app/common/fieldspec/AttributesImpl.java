package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;

/**
 * Each attribute is stored as five consecutive strings in data: URI, local name, qualified name,
 * type and value. Attribute i uses slots i*5 to i*5+4, and only the first length*5 slots are live,
 * even if the array is longer.
 */
public class AttributesImpl implements Attributes {
    int		length = 0;
    String	data[] = null;

    //////////////////////////////////////////////////////////////////////
    // Construction.
    //////////////////////////////////////////////////////////////////////

    public AttributesImpl (){
    }

    public AttributesImpl (Attributes atts){
        setAttributes(atts);
    }


    //////////////////////////////////////////////////////////////////////
    // Implementation of org.xml.sax.Attributes.
    //////////////////////////////////////////////////////////////////////


    @Override
    public int getLength ()
    {
        return length;
    }


    @Override
    public String getURI (int index)
    {
        // Out-of-range indexes return null here, while the setters throw for the same indexes.
        if (index >= 0 && index < length)
            return data[index*5];
        else
            return null;
    }


    @Override
    public String getLocalName (int index)
    {
        if (index >= 0 && index < length)
            return data[index*5+1];
        else
            return null;
    }


    @Override
    public String getQName (int index)
    {
        if (index >= 0 && index < length)
            return data[index*5+2];
        else
            return null;
    }


    @Override
    public String getType (int index)
    {
        if (index >= 0 && index < length)
            return data[index*5+3];
        else
            return null;
    }


    @Override
    public String getValue (int index)
    {
        if (index >= 0 && index < length)
            return data[index*5+4];
        else
            return null;
    }


    @Override
    public int getIndex (String uri, String localName)
    {
        // This is a linear scan that steps five slots per attribute. When names repeat, the first
        // match wins, and -1 means no match.
        int max = length * 5;
        for (int i = 0; i < max; i += 5) {
            // Stored URIs and local names are dereferenced here, so every live record must hold
            // non-null names.
            if (data[i].equals(uri) && data[i+1].equals(localName)) {
                return i / 5;
            }
        }
        return -1;
    }


    @Override
    public int getIndex (String qName)
    {
        int max = length * 5;
        for (int i = 0; i < max; i += 5) {
            // Stored qualified names are dereferenced here, so they must be non-null.
            if (data[i+2].equals(qName))
                return i / 5;
        }
        return -1;
    }


    @Override
    public String getType (String uri, String localName)
    {
        int max = length * 5;
        for (int i = 0; i < max; i += 5) {
            if (data[i].equals(uri) && data[i+1].equals(localName)) {
                return data[i+3];
            }
        }
        return null;
    }


    @Override
    public String getType (String qName)
    {
        int max = length * 5;
        for (int i = 0; i < max; i += 5) {
            if (data[i+2].equals(qName))
                return data[i+3];
        }
        return null;
    }


    @Override
    public String getValue (String uri, String localName)
    {
        int max = length * 5;
        for (int i = 0; i < max; i += 5) {
            if (data[i].equals(uri) && data[i+1].equals(localName)) {
                return data[i+4];
            }
        }
        return null;
    }


    @Override
    public String getValue (String qName)
    {
        int max = length * 5;
        for (int i = 0; i < max; i += 5) {
            if (data[i+2].equals(qName))
                return data[i+4];
        }
        return null;
    }


    //////////////////////////////////////////////////////////////////////
    // Manipulators.
    //////////////////////////////////////////////////////////////////////

    /**
	 * Copies an entire {@link Attributes attributes implementation}.
	 * @param atts the old attribute data
	 */
    public void setAttributes (Attributes atts){
	// This only resets the count. The array is replaced just below by one sized exactly to the
	// source, so an empty source leaves a zero-length array.
	clear();

	length = atts.getLength();
	data = new String[length*5];
	for (int i = 0; i < length; i++) {
	    data[i*5] = atts.getURI(i);
	    data[i*5+1] = atts.getLocalName(i);
	    data[i*5+2] = atts.getQName(i);
	    data[i*5+3] = atts.getType(i);
	    data[i*5+4] = atts.getValue(i);
	}
    }


    /**
	 * Adds an attribute to the end of the list.
	 * @param uri the namespace name
	 * @param localName the local name
	 * @param qName the qualified (prefixed) name
	 * @param type the attribute type (CDATA unless declared)
	 * @param value the attribute value
	 */
    public void addAttribute (String uri, String localName, String qName,
	    String type, String value)
    {
	// The array grows first so that slots length*5 to length*5+4 exist. Length is raised only
	// after all five slots are written.
	ensureCapacity(length+1);
	data[length*5] = uri;
	data[length*5+1] = localName;
	data[length*5+2] = qName;
	data[length*5+3] = type;
	data[length*5+4] = value;
	length++;
    }


    /**
	 * Sets an attribute using an index.
	 * @param index which attribute
	 * @param uri the namespace name
	 * @param localName the local name
	 * @param qName the qualified (prefixed) name
	 * @param type the attribute type (CDATA unless declared)
	 * @param value the attribute value
	 */
    public void setAttribute (int index, String uri, String localName,
	    String qName, String type, String value)
    {
	if (index >= 0 && index < length) {
	    data[index*5] = uri;
	    data[index*5+1] = localName;
	    data[index*5+2] = qName;
	    data[index*5+3] = type;
	    data[index*5+4] = value;
	} else {
	    throwIllegalIndex(index);
	}
    }


    /**
	 * Sets the namespace name using an index.
	 * @param index which attribute
	 * @param uri the namespace name
	 * @see #setAttribute setAttribute
	 */
    public void setURI (int index, String uri)
    {
	if (index >= 0 && index < length)
	    data[index*5] = uri;
	else
	    throwIllegalIndex(index);
    }


    /**
	 * Sets the local name using an index.
	 * @param index which attribute
	 * @param localName the local name
	 * @see #setAttribute setAttribute
	 */
    public void setLocalName (int index, String localName)
    {
	if (index >= 0 && index < length)
	    data[index*5+1] = localName;
	else
	    throwIllegalIndex(index);
    }


    /**
	 * Sets the qualified name using an index.
	 * @param index which attribute
	 * @param qName the qualified name
	 * @see #setAttribute setAttribute
	 */
    public void setQName (int index, String qName)
    {
	if (index >= 0 && index < length)
	    data[index*5+2] = qName;
	else
	    throwIllegalIndex(index);
    }


    /**
	 * Sets the attribute type using an index.
	 * @param index which attribute
	 * @param type the attribute type (CDATA unless declared)
	 * @see #setAttribute setAttribute
	 */
    public void setType (int index, String type)
    {
	if (index >= 0 && index < length)
	    data[index*5+3] = type;
	else
	    throwIllegalIndex(index);
    }


    /**
	 * Sets the attribute value using an index.
	 * @param index which attribute
	 * @param value the attribute value
	 * @see #setAttribute setAttribute
	 */
    public void setValue (int index, String value)
    {
	if (index >= 0 && index < length)
	    data[index*5+4] = value;
	else
	    throwIllegalIndex(index);
    }


    /**
	 * Removes an attribute by index.
	 * @param index which attribute
	 */
    public void removeAttribute (int index)
    {
	if (index >= 0 && index < length) {
	    // The last attribute needs no shift. Otherwise later records move down one record; for
	    // example, removing index 1 of 4 copies 10 slots from position 10 to position 5.
	    if (index < length - 1)
		System.arraycopy(data, (index+1)*5, data, index*5,
			(length-index-1)*5);
	    length--;
	} else {
	    throwIllegalIndex(index);
	}
    }


    /**
	 * Makes sure the attribute array can hold len attributes.
	 * @param len number of attributes
	 */
    private void ensureCapacity (int len){
	// A null or zero-length array restarts at 25 slots, which is room for five attributes.
	if (len > 0 && (data == null || data.length == 0))
	    data = new String[25];

	int size = data.length;
	if (size >= len*5)
	    return;

	// The size doubles from its current value. A sixth attribute needs 30 slots, so 25 becomes 50.
	while (size < len*5)
	    size *= 2;
	String newData[] = new String[size];

	// Only the live slots are copied.
	System.arraycopy(data, 0, newData, 0, length*5);

	data = newData;
    }

    /** Report an illegal index. */
    private void throwIllegalIndex (int index)
    {
        String message = "Attempt to modify attribute at illegal index: "+
                Integer.toString(index);
        // Every setter reports an out-of-range index with this unchecked exception.
        throw new ArrayIndexOutOfBoundsException(message);
    }


    /** Clear the attribute list for reuse. */
    public void clear ()
    {
        // The array and its contents are kept, so later adds reuse it without reallocating.
        length = 0;
    }
}
