package com.misalia.app.common.localledger;

import org.xml.sax.Attributes;

/**
 * SAX Attributes kept in one flat String array with five slots per attribute, so attribute i
 * occupies slots i*5 to i*5+4. Only the first count blocks are live; the array may be longer and
 * hold leftover strings past them.
 */
public class ParseState implements Attributes {

    /**
     * The current list of attributes.
     * Each attribute uses five entries in the array:
     * 0: Namespace URI
     * 1: Local name
     * 2: Q name
     * 3: Type
     * 4: Value
     */
    int count;
    /**
     * Null until the first addAttribute or copyFrom. Once attributes are present, its length is at
     * least count*5.
     */
    String[] entries;

    /** Construct a new, empty ParseState object. */
    public ParseState()
    {
        count = 0;
        entries = null;
    }

    /**
     * Construct a new ParseState object using the given
     * Attributes object as input.
     *
     * @param atts The existing Attributes object.
     */
    public ParseState (Attributes atts)
    {
        copyFrom(atts);
    }



    // //////////////////////////////////////////////////////////////////
    // Implementation of org.xml.sax.Attributes.
    // //////////////////////////////////////////////////////////////////

    /**
     * Return the number of attributes in the list.
     *
     * @return The number of attributes in the list.
     * @see org.xml.sax.Attributes#getLength
     */
    @Override
    public int getLength()
    {
        return count;
    }

    /**
     * Return an attribute's Namespace URI.
     *
     * @param index The attribute's index (zero-based).
     * @return The attribute's Namespace URI, or null if the index
     *         is out of range.
     * @see org.xml.sax.Attributes#getURI
     */
    @Override
    public String getURI (int index)
    {
        // An out-of-range index returns null rather than throwing, as the Attributes contract
        // requires. The setters throw instead.
        if (index >= 0 && index < count) {
            return entries[index * 5];
        } else {
            return null;
        }
    }

    /**
     * Return an attribute's local name.
     *
     * @param index The attribute's index (zero-based).
     * @return The attribute's local name, or null if the index is out of range.
     * @see org.xml.sax.Attributes#getLocalName
     */
    @Override
    public String getLocalName (int index)
    {
        if (index >= 0 && index < count) {
            return entries[index * 5 + 1];
        } else {
            return null;
        }
    }

    /**
     * Return an attribute's qualified (prefixed) name.
     *
     * @param index The attribute's index (zero-based).
     * @return The attribute's qualified name, or null if the index is out of bounds.
     * @see org.xml.sax.Attributes#getQName
     */
    @Override
    public String getQName (int index)
    {
        if (index >= 0 && index < count) {
            return entries[index * 5 + 2];
        } else {
            return null;
        }
    }

    /**
     * Return an attribute's type by index.
     *
     * @param index The attribute's index (zero-based).
     * @return The attribute's type, or null if the index is out of bounds.
     * @see org.xml.sax.Attributes#getType(int)
     */
    @Override
    public String getType (int index)
    {
        if (index >= 0 && index < count) {
            return entries[index * 5 + 3];
        } else {
            return null;
        }
    }

    /**
     * Return an attribute's value by index.
     *
     * @param index The attribute's index (zero-based).
     * @return The attribute's value or null if the index is out of bounds.
     * @see org.xml.sax.Attributes#getValue(int)
     */
    @Override
    public String getValue (int index)
    {
        if (index >= 0 && index < count) {
            return entries[index * 5 + 4];
        } else {
            return null;
        }
    }

    /**
     * Look up an attribute's index by Namespace name.
     *
     * @param uri The Namespace URI.
     * @param localName The attribute's local name.
     * @return The attribute's index, or -1 if none matches.
     * @see org.xml.sax.Attributes#getIndex(String, String)
     */
    @Override
    public int getIndex (String uri, String localName)
    {
        // Only live slots are scanned, so strings left behind by clear or removeAttribute are
        // never matched. With duplicates, the first match wins.
        int max = count * 5;
        for (int i = 0; i < max; i += 5) {
            if (entries[i].equals(uri) && entries[i + 1].equals(localName)) {
                // Converts a slot offset back to an attribute index; for example, offset 10 is
                // attribute 2.
                return i / 5;
            }
        }
        return -1;
    }

    /**
     * Look up an attribute's index by XML 1.0 qualified name.
     *
     * @param qName The qualified (prefixed) name.
     * @return The attribute's index, or -1 if none matches.
     * @see org.xml.sax.Attributes#getIndex(String)
     */
    @Override
    public int getIndex (String qName)
    {
        int max = count * 5;
        for (int i = 0; i < max; i += 5) {
            // The stored qualified name is the receiver of equals, so matching is exact and
            // case-sensitive.
            if (entries[i + 2].equals(qName)) {
                return i / 5;
            }
        }
        return -1;
    }

    /**
     * Look up an attribute's type by Namespace name.
     *
     * @param uri The Namespace URI.
     * @param localName The local name of the attribute.
     * @return The attribute's type, or null if the attribute is not in the list.
     * @see org.xml.sax.Attributes#getType(String, String)
     */
    @Override
    public String getType (String uri, String localName)
    {
        int max = count * 5;
        for (int i = 0; i < max; i += 5) {
            if (entries[i].equals(uri) && entries[i + 1].equals(localName)) {
                return entries[i + 3];
            }
        }
        return null;
    }

    /**
     * Look up an attribute's type by XML 1.0 qualified name.
     *
     * @param qName The XML 1.0 qualified name.
     * @return The attribute's type, or null if the attribute is not in the list.
     * @see org.xml.sax.Attributes#getType(String)
     */
    @Override
    public String getType (String qName)
    {
        int max = count * 5;
        for (int i = 0; i < max; i += 5) {
            if (entries[i + 2].equals(qName)) {
                return entries[i + 3];
            }
        }
        return null;
    }

    /**
     * Look up an attribute's value by Namespace name.
     *
     * @param uri The Namespace URI.
     * @param localName The local name of the attribute.
     * @return The attribute's value, or null if the attribute is not in the list.
     * @see org.xml.sax.Attributes#getValue(String, String)
     */
    @Override
    public String getValue (String uri, String localName)
    {
        int max = count * 5;
        for (int i = 0; i < max; i += 5) {
            if (entries[i].equals(uri) && entries[i + 1].equals(localName)) {
                return entries[i + 4];
            }
        }
        return null;
    }

    /**
     * Look up an attribute's value by XML 1.0 qualified name.
     *
     * @param qName The XML 1.0 qualified name.
     * @return The attribute's value, or null if the attribute is not in the list.
     * @see org.xml.sax.Attributes#getValue(String)
     */
    @Override
    public String getValue (String qName)
    {
        int max = count * 5;
        for (int i = 0; i < max; i += 5) {
            if (entries[i + 2].equals(qName)) {
                return entries[i + 4];
            }
        }
        return null;
    }



    // //////////////////////////////////////////////////////////////////
    // Manipulators.
    // //////////////////////////////////////////////////////////////////

    /** Clear the attribute list for reuse. */
    public void clear ()
    {
        // The array is kept and not wiped, so a reused object does not reallocate. Old strings
        // stay referenced until they are overwritten.
        count = 0;
    }

    /**
     * Copy an entire Attributes object.
     *
     * @param atts The attributes to copy.
     */
    public void copyFrom (Attributes atts)
    {
        clear();
        count = atts.getLength();
        // Sized exactly to the copied attributes, so the next addAttribute always grows the array.
        // With zero attributes this is an empty array, which ensureCapacity replaces with a fresh
        // one.
        entries =  new String[count * 5];
        for (int i = 0; i < count; i++) {
            entries[i * 5] = atts.getURI(i);
            entries[i * 5 + 1] = atts.getLocalName(i);
            entries[i * 5 + 2] = atts.getQName(i);
            entries[i * 5 + 3] = atts.getType(i);
            entries[i * 5 + 4] = atts.getValue(i);
        }
    }

    /**
     * Add an attribute to the end of the list.
     *
     * <p>This method does no checking to see if the attribute
     * is already in the list.</p>
     *
     * @param uri The Namespace URI.
     * @param localName The local name.
     * @param qName The qualified (prefixed) name.
     * @param type The attribute type as a string.
     * @param value The attribute value.
     */
    public void addAttribute (String uri, String localName, String qName, String type, String value)
    {
        // Capacity must be ensured before the five writes. count is raised last, so the new block
        // becomes visible only once it is filled. No duplicate check is made; lookups by name
        // return the earlier entry.
        ensureCapacity(count + 1);
        entries[count * 5] = uri;
        entries[count * 5 + 1] = localName;
        entries[count * 5 + 2] = qName;
        entries[count * 5 + 3] = type;
        entries[count * 5 + 4] = value;
        count++;
    }

    /**
     * Set an attribute in the list.
     *
     * <p>This method does no checking for name conflicts or
     * well-formedness.</p>
     *
     * @param index The index of the attribute (zero-based).
     * @param uri The Namespace URI.
     * @param localName The local name.
     * @param qName The qualified name.
     * @param type The attribute type as a string.
     * @param value The attribute value.
     */
    public void setAttribute (int index, String uri, String localName,
                              String qName, String type, String value)
    {
        if (index >= 0 && index < count) {
            entries[index * 5] = uri;
            entries[index * 5 + 1] = localName;
            entries[index * 5 + 2] = qName;
            entries[index * 5 + 3] = type;
            entries[index * 5 + 4] = value;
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
        if (index >= 0 && index < count) {
            // Removing the last attribute needs no shift; lowering count is enough.
            if (index < count - 1) {
                // Shifts every following block left by one block. For example, with count 4,
                // removing index 1 copies 10 slots from offset 10 to offset 5. The stale final
                // block is left in place beyond count.
                System.arraycopy(entries, (index + 1) * 5,
                        entries, index * 5,
                        (count - index - 1) * 5);
            }
            count--;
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
        if (index >= 0 && index < count) {
            entries[index * 5] = uri;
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
        if (index >= 0 && index < count) {
            entries[index * 5 + 1] = localName;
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
        if (index >= 0 && index < count) {
            entries[index * 5 + 2] = qName;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the type of a specific attribute.
     *
     * @param index The index of the attribute (zero-based).
     * @param type The attribute's type.
     * @see org.xml.sax.Attributes
     */
    public void setType (int index, String type)
    {
        if (index >= 0 && index < count) {
            entries[index * 5 + 3] = type;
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
        if (index >= 0 && index < count) {
            entries[index * 5 + 4] = value;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Ensure the internal array's capacity.
     *
     * @param n The minimum number of attributes that will fit.
     */
    private void ensureCapacity (int n)
    {
        // An absent or empty array starts at 25 slots, which is room for five attributes.
        if (n > 0 && (entries == null || entries.length == 0)) {
            entries = new String[25 ];
        }
        int max = (entries.length);
        if (max >= n * 5) {
            return;
        }
        // Doubles until the requested blocks fit. For example, 25 slots asked to hold 6 attributes
        // (30 slots) grows to 50.
        while (max < n * 5) {
            max *= 2;
        }
        String[] newEntries = new String[max];
        // Only the live count*5 slots are carried over.
        System.arraycopy(entries, 0, newEntries, 0, count * 5);
        entries = newEntries;
    }

    /**
     * Report an illegal index.
     *
     * @param i The illegal index.
     */
    private void throwIllegalIndex (int i)
    {
        String exceptionMessage = "Attempt to modify attribute at illegal index: " + i;

        // Modifiers report a bad index with an exception, unlike the getters, which return null.
        throw new ArrayIndexOutOfBoundsException( exceptionMessage );
    }
}
