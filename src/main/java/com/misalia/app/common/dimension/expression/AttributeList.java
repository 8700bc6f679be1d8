package com.misalia.app.common.dimension.expression;

import org.xml.sax.Attributes;

/**
 * Attributes kept in one flat array, five entries (URI, local name, qualified
 * name, type, value) per attribute.
 */
public class AttributeList implements Attributes {

    /**
     * Number of attributes in use. The data array may be longer than count * 5, and only its first
     * count * 5 entries are meaningful.
     */
    int count  = 0;
    /**
     * Stays null until setAttributes or the first addAttribute. Attribute i occupies data[i*5]
     * through data[i*5+4], so attribute 2's value is data[14].
     */
    String[] data = null;

    public AttributeList() {
    }

    public AttributeList(Attributes atts) {
        setAttributes(atts);
    }

    public int getLength() {
        return count;
    }

    /**
     * Index getters return null for an index outside 0..count-1. The setters throw
     * ArrayIndexOutOfBoundsException instead.
     */
    public String getURI(int index) {
        if (index < 0 || index >= count) {
            return null;
        }
        return data[index * 5];
    }

    public String getLocalName(int index) {
        if (index < 0 || index >= count) {
            return null;
        }
        return data[index * 5 + 1];
    }

    public String getQName(int index) {
        if (index < 0 || index >= count) {
            return null;
        }
        return data[index * 5 + 2];
    }

    public String getType(int index) {
        if (index < 0 || index >= count) {
            return null;
        }
        return data[index * 5 + 3];
    }

    public String getValue(int index) {
        if (index < 0 || index >= count) {
            return null;
        }
        return data[index * 5 + 4];
    }

    /**
     * Name lookups scan in index order and return the first match, so with duplicate names the
     * lowest index wins. -1 means no match.
     */
    public int getIndex(String uri, String localName) {
        int max = count * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName)) {
                return i / 5;
            }
        }
        return -1;
    }

    public int getIndex(String qName) {
        int max = count * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName)) {
                return i / 5;
            }
        }
        return -1;
    }

    public String getType(String uri, String localName) {
        int max = count * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName)) {
                return data[i + 3];
            }
        }
        return null;
    }

    public String getType(String qName) {
        int max = count * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName)) {
                return data[i + 3];
            }
        }
        return null;
    }

    public String getValue(String uri, String localName) {
        int max = count * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName)) {
                return data[i + 4];
            }
        }
        return null;
    }

    public String getValue(String qName) {
        int max = count * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName)) {
                return data[i + 4];
            }
        }
        return null;
    }

    /**
     * Clears the current attributes.
     */
    public void clear() {
        // Only the count is reset. The array and the strings in it are kept until later adds
        // overwrite them.
        count = 0;
    }

    /**
     * Set the attribute list to a particular set of attributes.
     * @param atts The set of attributes to be used.
     */
    public void setAttributes(Attributes atts) {

        clear();
        count = atts.getLength();
        // Allocated at exactly the needed size. An empty source therefore leaves a zero-length
        // array, which ensureCapacity replaces on the next add.
        data = new String[count * 5];
        for (int i = 0; i < count; i++) {
            data[i * 5] = atts.getURI(i);
            data[i * 5 + 1] = atts.getLocalName(i);
            data[i * 5 + 2] = atts.getQName(i);
            data[i * 5 + 3] = atts.getType(i);
            data[i * 5 + 4] = atts.getValue(i);
        }
    }

    /**
     * Add an attribute to the end of the current attributes.
     */
    public void addAttribute(String uri, String localName, String qName, String type, String value) {
        // Must run before the writes below, since count * 5 + 4 may lie past the current end of
        // the array.
        ensureCapacity(count + 1);
        data[count * 5] = uri;
        data[count * 5 + 1] = localName;
        data[count * 5 + 2] = qName;
        data[count * 5 + 3] = type;
        data[count * 5 + 4] = value;
        count++;
    }

    /**
     * Set attributes information to given values.
     */
    public void setAttribute(int index, String uri, String localName, String qName, String type, String value) {
        if (index < 0 || index >= count) {
            throwIllegalIndex(index);
        }
        data[index * 5] = uri;
        data[index * 5 + 1] = localName;
        data[index * 5 + 2] = qName;
        data[index * 5 + 3] = type;
        data[index * 5 + 4] = value;
    }

    /**
     * Remove an attribute by the specified index.
     */
    public void removeAttribute(int index) {
        if (index < 0 || index >= count) {
            throwIllegalIndex(index);
        }
        // Later attributes move down by one slot of five. With count 3, removing index 0 copies
        // ten entries from position 5 to position 0. The old last slot beyond count keeps its
        // strings.
        if (index < count - 1) {
            System.arraycopy(data, (index + 1) * 5, data, index * 5, (count - index - 1) * 5);
        }
        count--;
    }

    /**
     * Set the URI of a particular attribute.
     * @param index The index of the attribute (zero-based).
     * @param uri The attribute's Namespace URI, or the empty string for none.
     */
    public void setURI(int index, String uri) {
        if (index >= 0 && index < count) {
            data[index * 5] = uri;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the local name of a particular attribute.
     * @param index The index of the attribute (zero-based).
     * @param localName The attribute's local name, or the empty string for none.
     */
    public void setLocalName(int index, String localName) {
        if (index >= 0 && index < count) {
            data[index * 5 + 1] = localName;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the qualified name of a particular attribute.
     * @param index The index of the attribute (zero-based).
     * @param qName The attribute's qualified name, or the empty string for none.
     */
    public void setQName(int index, String qName) {
        if (index >= 0 && index < count) {
            data[index * 5 + 2] = qName;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * Set the type of a particular attribute.
     * @param index The index of the attribute (zero-based).
     * @param type The attribute's type.
     */
    public void setType(int index, String type) {
        if (index >= 0 && index < count) {
            data[index * 5 + 3] = type;
        } else {
            throwIllegalIndex(index);
        }

    }

    /**
     * Set the value of a particular attribute.
     * @param index The index of the attribute (zero-based).
     * @param value The attribute's value.
     */
    public void setValue(int index, String value) {
        if (index >= 0 && index < count) {
            data[index * 5 + 4] = value;
        } else {
            throwIllegalIndex(index);
        }
    }

    private void ensureCapacity(int n) {
        // A missing or empty array starts at 25 entries, which is room for five attributes.
        if ((n > 0) && ((data == null) || (data.length == 0))) {
            data = new String[25];
        }
        int max = data.length;
        if (max >= n * 5) {
            return;
        }
        // Doubles until n attributes fit. Adding a sixth attribute to the initial 25 entries needs
        // 30, so the array grows to 50.
        while (max < n * 5) {
            max *= 2;
        }
        String newData[] = new String[max];
        // Only the in-use entries are copied.
        System.arraycopy(data, 0, newData, 0, count * 5);
        data = newData;
    }

    private void throwIllegalIndex(int index) {
        String msg = "Attempt to modify attribute at illegal index: " + index;
        throw new ArrayIndexOutOfBoundsException(msg);
    }
}
