package com.misalia.basis.validation;

import org.xml.sax.Attributes;

/**
 * <p> Implements an extended list of <code>Attributes(element attributes)</code> allowing modification.</p>
 *
 *
 * @threadsafety Conditionally safe
 */
public class AttributeList implements Attributes {

    /**
     * Number of known attributes
     */
    int length;
    /**
     * Array of strings
     */
    String[] data;

    /**
     * Create and clear storage
     */
    public AttributeList() {
        // data stays null until the first addAttribute or copyFrom.
        super();
        length = 0;
        data = null;
    }

    /**
     * Create and initialize storage
     */
    public AttributeList(Attributes attributes) {
        super();
        copyFrom(attributes);
    }

    /**
     * Return the number of attributes in the list.
     *
     * @return The number of attributes in the list.
     * @see org.xml.sax.Attributes#getLength
     */
    @Override
    public int getLength() {
        return length;
    }

    /**
     * Return the URI of an attribute in the list.
     *
     * @param index The index of the attribute in the list (starting at 0).
     * @return The URI of the attribute, or null if namespace processing is not
     * being performed.
     * @see org.xml.sax.Attributes#getURI
     */
    @Override
    public String getURI(int index) {
        // Out-of-range indexes give null here, while the setters throw instead.
        if ((index >= 0) && (index < length)) {
            // Five slots per attribute: URI, local name, qName, type, value; for example,
            // attribute 2's URI is data[10] and its value is data[14].
            return data[index * 5];
        } else {
            return null;
        }
    }

    /**
     * Return the local name of an attribute in the list.
     *
     * @param index The index of the attribute in the list (starting at 0).
     * @return The local name of the attribute, or null if namespace processing
     * is not being performed.
     * @see org.xml.sax.Attributes#getLocalName
     */
    @Override
    public String getLocalName(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 1];
        } else {
            return null;
        }
    }

    /**
     * Return the qualified (prefixed) name of an attribute in the list.
     *
     * @param index The index of the attribute in the list (starting at 0).
     * @return The local name of the attribute, or null if qualified names are
     * not available.
     * @see org.xml.sax.Attributes#getQName
     */
    @Override
    public String getQName(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 2];
        } else {
            return null;
        }
    }

    /**
     * Return the type of an attribute in the list.
     *
     * @param index The index of the attribute in the list (starting at 0).
     * @return The attribute type as a string.
     * @see org.xml.sax.Attributes#getType(int)
     */
    @Override
    public String getType(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 3];
        } else {
            return null;
        }
    }

    /**
     * Return the value of an attribute in the list.
     *
     * @param index The index of the attribute in the list (starting at 0).
     * @return The attribute value as a string.
     * @see org.xml.sax.Attributes#getValue(int)
     */
    @Override
    public String getValue(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 4];
        } else {
            return null;
        }
    }

    /**
     * Look up the index of an attribute by namespace name.
     *
     * @param uri The attribute namespace URI, or the empty string if none is
     * available.
     * @param localName The attribute's local name.
     * @return The index of the attribute, or -1 if it does not appear in the
     * list.
     * @see org.xml.sax.Attributes#getIndex(String uri, String localName)
     */
    @Override
    public int getIndex(String uri, String localName) {
        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            // The first match wins; a null uri or localName never matches.
            if (data[i].equals(uri) && data[i + 1].equals(localName)) {
                // Converts the slot offset back to an attribute index, e.g. i = 10 gives 2.
                return i / 5;
            }
        }

        return -1;
    }

    /**
     * Look up the index of an attribute by XML qualified (prefixed) name.
     *
     * @param qName The qualified (prefixed) name.
     * @return The index of the attribute, or -1 if it does not appear in the
     * list.
     * @see org.xml.sax.Attributes#getIndex(String qName)
     */
    @Override
    public int getIndex(String qName) {
        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            // Matches the qName slot only; the URI and local name are not consulted.
            if (data[i + 2].equals(qName)) {
                return i / 5;
            }
        }

        return -1;
    }

    /**
     * Look up an attribute's type by namespace name.
     *
     * @param uri The attribute namespace URI, or the empty String if none is
     * available.
     * @param localName The attribute's local name.
     * @return The attribute type as a string, or null if the attribute is not
     * in the list or if namespace processing is not being performed.
     * @see org.xml.sax.Attributes#getType(String uri, String localName)
     */
    @Override
    public String getType(String uri, String localName) {
        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName)) {
                return data[i + 3];
            }
        }

        return null;
    }

    /**
     * Look up an attribute's type by qualified (prefixed) name.
     *
     * @param qName The qualified name.
     * @return The attribute type as a string, or null if the attribute is not
     * in the list or if qualified names are not available.
     * @see org.xml.sax.Attributes#getType(String qName)
     */
    @Override
    public String getType(String qName) {
        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName)) {
                return data[i + 3];
            }
        }

        return null;
    }

    /**
     * Look up an attribute's value by namespace name.
     *
     * @param uri The attribute namespace URI, or the empty String if none is
     * available.
     * @param localName The attribute's local name.
     * @return The attribute value as a string, or null if the attribute is not
     * in the list.
     * @see org.xml.sax.Attributes#getValue(String uri, String localName)
     */
    @Override
    public String getValue(String uri, String localName) {
        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName)) {
                return data[i + 4];
            }
        }

        return null;
    }

    /**
     * Look up an attribute's value by qualified (prefixed) name.
     *
     * @param qName The qualified name.
     * @return The attribute's value as a string, or null if the attribute is
     * not in the list
     * or if qualified names are not available.
     * @see org.xml.sax.Attributes#getValue(String qName)
     */
    @Override
    public String getValue(String qName) {
        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName)) {
                return data[i + 4];
            }
        }

        return null;
    }

    /**
     * Clear the attribute list for reuse.
     *
     * <p> Note that little memory is freed by this call: the current array is
     * kept so it can be reused. </p>
     */
    public void clear() {
        // Slots past length keep their old strings until later adds overwrite them.
        length = 0;
    }

    /**
     * Copy an entire Attributes object.
     */
    public void copyFrom(Attributes attributes) {
        clear();
        // Replaces the array outright with one of exact size, so existing spare capacity is
        // dropped.
        length = attributes.getLength();
        // Zero attributes give a zero-length array, which ensureCapacity treats as no storage.
        data = new String[length * 5];

        for (int i = 0; i < length; i++) {
            data[i * 5] = attributes.getURI(i);
            data[i * 5 + 1] = attributes.getLocalName(i);
            data[i * 5 + 2] = attributes.getQName(i);
            data[i * 5 + 3] = attributes.getType(i);
            data[i * 5 + 4] = attributes.getValue(i);
        }
    }

    /**
     * Add an attribute to the end of the list.
     *
     * @param uri
     * @param localName
     * @param qName
     * @param type
     * @param value
     */
    public void addAttribute(String uri, String localName, String qName,
            String type, String value) {
        // Grows the array before writing; the new attribute fills slots length*5 to length*5+4.
        ensureCapacity(length + 1);
        data[length * 5] = uri;
        data[length * 5 + 1] = localName;
        data[length * 5 + 2] = qName;
        data[length * 5 + 3] = type;
        data[length * 5 + 4] = value;
        length++;
    }

    /**
     * Set an attribute in the list.
     *
     * @param index
     * @param uri
     * @param localName
     * @param qName
     * @param type
     * @param value
     */
    public void setAttribute(int index, String uri, String localName,
            String qName, String type, String value) {
        if ((index >= 0) && (index < length)) {
            data[index * 5] = uri;
            data[index * 5 + 1] = localName;
            data[index * 5 + 2] = qName;
            data[index * 5 + 3] = type;
            data[index * 5 + 4] = value;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Remove an attribute from the list.
     *
     * @param index
     */
    public void removeAttribute(int index) {
        if ((index >= 0) && (index < length)) {
            // Removing the last attribute needs no shift; otherwise later attributes move down
            // five slots, e.g. removing 1 of 3 copies 5 slots from 10 to 5.
            if (index < length - 1) {
                System.arraycopy(data, (index + 1) * 5,
                        data, index * 5,
                        5 * (length - index - 1));
            }
            length--;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the Uri of a specific attribute.
     *
     * @param index The index of the attribute (zero-based).
     * @param uri The attribute's Uri, or the empty string for none.
     */
    public void setUriAt(int index, String uri) {
        if ((index >= 0) && (index < length)) {
            data[index * 5] = uri;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the local name of a specific attribute.
     *
     * @param index
     * @param localName The attribute's local name, or the empty string for
     * none.
     */
    public void setLocalNameAt(int index, String localName) {
        if ((index >= 0) && (index < length)) {
            data[index * 5 + 1] = localName;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the qualified name of a specific attribute.
     *
     * @param index
     * @param qName The attribute&apos;s qualified name, or the empty string for
     * none.
     */
    public void setQNameAt(int index, String qName) {
        if ((index >= 0) && (index < length)) {
            data[index * 5 + 2] = qName;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the type of a specific attribute.
     *
     * @param index
     * @param type The attribute type (should be the constant for CDATA, etc).
     * This may not be null
     */
    public void setTypeAt(int index, String type) {
        if ((index >= 0) && (index < length)) {
            data[index * 5 + 3] = type;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the value of a specific attribute.
     *
     * @param index
     * @param value The attribute value, or the empty string.
     */
    public void setValueAt(int index, String value) {
        if ((index >= 0) && (index < length)) {
            data[index * 5 + 4] = value;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Ensure the internal array&apos;s capacity.
     *
     * @param n The minimum number of attributes that the array must be able to
     * hold.
     */
    private void ensureCapacity(int n) {
        int max;
        String[] newData;
        /*
         ** Initial allocation when there is no storage yet
         */

        if (n > 0 && (data == null || data.length == 0)) {
            // 25 slots hold five attributes.
            data = new String[25];
        }
        int current;
        current = data.length;
        // Capacity is counted in slots, five per attribute.
        if (current >= n * 5) {
            return;
        }
        max = current;

        // Doubles until the attributes fit, e.g. a sixth attribute needs 30 slots, so 25 grows to
        // 50.
        while (max < n * 5) {
            max *= 2;
        }

        newData = new String[max];
        // Only the live slots are copied.
        System.arraycopy(data, 0, newData, 0, length * 5);
        data = newData;
    }

    /**
     * Report an illegal argument.
     *
     * @param i The index reported by the caller.
     */
    private void throwIllegalIndex(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("Attempt to modify attribute at illegal index: ");
        sb.append(i);
        // Throws ArrayIndexOutOfBoundsException with the bad index in the message.
        throw new ArrayIndexOutOfBoundsException(sb.toString());
    }
}
