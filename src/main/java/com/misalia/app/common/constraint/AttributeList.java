/*
 * Mutable SAX Attributes stored in one flat String array with five slots per attribute, holding
 * URI, local name, qualified name, type and value, so attribute i occupies indices i*5 to i*5+4.
 * count says how many of those groups are live; the array may be longer. Index getters return null
 * when out of range, name lookups scan linearly and return the first match, and the setters throw
 * ArrayIndexOutOfBoundsException for an index outside zero to count minus one.
 */
package com.misalia.app.common.constraint;

import org.xml.sax.Attributes;

public class AttributeList implements Attributes {

    /**
     * Number of live attributes; slots at or beyond count*5 may still hold stale strings.
     */
    int count;
    String[] data;

    /**
     * Starts with no array. The first addAttribute allocates it, and lookups work in the meantime
     * because count is zero.
     */
    public AttributeList() {
        this.count = 0;
        this.data = null;
    }

    public AttributeList(Attributes atts) {
        this.copyFrom(atts);
    }

    @Override
    public int getLength() {
        return this.count;
    }

    @Override
    public String getURI(int i) {
        // For i 2, the URI is at index 10 and the value at 14.
        return i >= 0 && i < this.count ? this.data[i * 5] : null;
    }

    @Override
    public String getLocalName(int i) {
        return i >= 0 && i < this.count ? this.data[i * 5 + 1] : null;
    }

    @Override
    public String getQName(int i) {
        return i >= 0 && i < this.count ? this.data[i * 5 + 2] : null;
    }

    @Override
    public String getType(int i) {
        return i >= 0 && i < this.count ? this.data[i * 5 + 3] : null;
    }

    @Override
    public String getValue(int i) {
        return i >= 0 && i < this.count ? this.data[i * 5 + 4] : null;
    }

    @Override
    public int getIndex(String uri, String local) {
        int max = this.count * 5;

        for (int i = 0; i < max; i += 5) {
            // With duplicate names the lowest index wins; the method returns -1 when nothing
            // matches.
            if (this.data[i].equals(uri) && this.data[i + 1].equals(local)) {
                return i / 5;
            }
        }

        return -1;
    }

    @Override
    public int getIndex(String qname) {
        int max = this.count * 5;

        for (int i = 0; i < max; i += 5) {
            if (this.data[i + 2].equals(qname)) {
                return i / 5;
            }
        }

        return -1;
    }

    @Override
    public String getType(String uri, String local) {
        int max = this.count * 5;

        for (int i = 0; i < max; i += 5) {
            if (this.data[i].equals(uri) && this.data[i + 1].equals(local)) {
                return this.data[i + 3];
            }
        }

        return null;
    }

    @Override
    public String getType(String qname) {
        int max = this.count * 5;

        for (int i = 0; i < max; i += 5) {
            if (this.data[i + 2].equals(qname)) {
                return this.data[i + 3];
            }
        }

        return null;
    }

    @Override
    public String getValue(String uri, String localName) {
        int max = this.count * 5;

        for (int i = 0; i < max; i += 5) {
            if (this.data[i].equals(uri) && this.data[i + 1].equals(localName)) {
                return this.data[i + 4];
            }
        }

        return null;
    }

    @Override
    public String getValue(String qName) {
        int max = this.count * 5;

        for (int i = 0; i < max; i += 5) {
            if (this.data[i + 2].equals(qName)) {
                return this.data[i + 4];
            }
        }

        return null;
    }

    /**
     * Only resets count; the array and its old strings are kept for reuse by addAttribute.
     */
    public void clear() {
        this.count = 0;
    }

    public void copyFrom(Attributes atts) {
        this.clear();
        this.count = atts.getLength();
        // Allocates exactly the needed size, so the next addAttribute must grow the array; an
        // empty source gives a zero-length array.
        this.data = new String[this.count * 5];

        for (int i = 0; i < this.count; ++i) {
            this.data[i * 5] = atts.getURI(i);
            this.data[i * 5 + 1] = atts.getLocalName(i);
            this.data[i * 5 + 2] = atts.getQName(i);
            this.data[i * 5 + 3] = atts.getType(i);
            this.data[i * 5 + 4] = atts.getValue(i);
        }

    }

    public void addAttribute(String uri, String localName, String qName, String type, String value) {
        this.ensureCapacity(this.count + 1);
        this.data[this.count * 5] = uri;
        this.data[this.count * 5 + 1] = localName;
        this.data[this.count * 5 + 2] = qName;
        this.data[this.count * 5 + 3] = type;
        this.data[this.count * 5 + 4] = value;
        ++this.count;
    }

    public void setAttribute(int index, String uri, String localName, String qName, String type, String value) {
        // Overwrites all five slots of an existing attribute and cannot append; addAttribute does
        // that.
        if (index >= 0 && index < this.count) {
            this.data[index * 5] = uri;
            this.data[index * 5 + 1] = localName;
            this.data[index * 5 + 2] = qName;
            this.data[index * 5 + 3] = type;
            this.data[index * 5 + 4] = value;
        } else {
            this.throwIllegalIndex(index);
        }

    }

    public void removeAttribute(int index) {
        if (index >= 0 && index < this.count) {
            // Removing the last attribute needs no copy; otherwise the later groups shift left by
            // one group. With count 3 and index 0, ten slots move from index 5 to index 0.
            if (index < this.count - 1) {
                System.arraycopy(this.data, (index + 1) * 5, this.data, index * 5, (this.count - index - 1) * 5);
            }

            --this.count;
        } else {
            this.throwIllegalIndex(index);
        }

    }

    public void setUri(int index, String uri) {
        if (index >= 0 && index < this.count) {
            this.data[index * 5] = uri;
        } else {
            this.throwIllegalIndex(index);
        }

    }

    public void setLocalName(int index, String localName) {
        if (index >= 0 && index < this.count) {
            this.data[index * 5 + 1] = localName;
        } else {
            this.throwIllegalIndex(index);
        }

    }

    public void setQName(int index, String qName) {
        if (index >= 0 && index < this.count) {
            this.data[index * 5 + 2] = qName;
        } else {
            this.throwIllegalIndex(index);
        }

    }

    public void setType(int index, String type) {
        if (index >= 0 && index < this.count) {
            this.data[index * 5 + 3] = type;
        } else {
            this.throwIllegalIndex(index);
        }

    }

    public void setValue(int index, String value) {
        if (index >= 0 && index < this.count) {
            this.data[index * 5 + 4] = value;
        } else {
            this.throwIllegalIndex(index);
        }

    }

    private void ensureCapacity(int n) {
        // A missing or zero-length array is replaced by 25 slots, room for five attributes.
        if (n > 0 && (this.data == null || this.data.length == 0)) {
            this.data = new String[25];
        }

        int max = this.data.length;
        if (max < n * 5) {
            // Doubles until n groups fit: with 25 slots and n 6, 30 slots are needed and the array
            // grows to 50.
            while (max < n * 5) {
                max *= 2;
            }

            String[] newData = new String[max];
            // Only the live groups are copied; stale slots past count are dropped.
            System.arraycopy(this.data, 0, newData, 0, this.count * 5);
            this.data = newData;
        }

    }

    private void throwIllegalIndex(int index) {
        throw new ArrayIndexOutOfBoundsException("Attempt to modify attribute at illegal index: " + index);
    }
}
