/*
 * Stores SAX attributes in one flat String array, five slots per attribute in the order URI, local
 * name, qualified name, type, value, so attribute i occupies data[i*5] to data[i*5+4]. count says
 * how many leading groups are live; slots past it may hold stale strings and are never read. Index
 * getters return null out of range, name lookups scan groups linearly, and index-based mutators
 * throw ArrayIndexOutOfBoundsException on a bad index. add grows the array through ensureCapacity,
 * while copyFrom replaces it with one sized exactly to the source.
 */
package com.misalia.app.common.dimension;

import org.xml.sax.Attributes;

/**
 * 属性を平坦な文字列配列（1属性あたり5要素）で保持する Attributes 実装
 */
public class FlatAttributes implements Attributes {
    /**
     * Number of live attributes; data may be longer.
     */
    int count = 0;
    /**
     * Null until the first copyFrom or add.
     */
    String[] data = null;

    /**
     * 構築
     */
    public FlatAttributes() {
    }

    /**
     * コピーコンストラクタ
     * @param attr コピー元の属性
     */
    public FlatAttributes(Attributes attr) {
        copyFrom(attr);
    }
    /**
     * 属性数を返す
     * @see Attributes#getLength()
     */
    @Override
    public int getLength() {
        return count;
    }
    /**
     * インデックスで指定された属性のURIを返す
     * @see Attributes#getURI(int)
     */
    @Override
    public String getURI(int index) {
        // Index 2's URI is data[10]; the other getters add offsets 1 to 4.
        if (index >= 0 && index < count)
            return data[index * 5];
        else
            return null;
    }
    /**
     * インデックスで指定された属性のローカル名を返す
     * @see Attributes#getLocalName(int)
     */
    @Override
    public String getLocalName(int index) {
        if (index >= 0 && index < count)
            return data[index * 5 + 1];
        else
            return null;
    }
    /**
     * インデックスで指定された属性のqname(namespace prefix) を返す
     * @see Attributes#getQName(int)
     */
    @Override
    public String getQName(int index) {
        if (index >= 0 && index < count)
            return data[index * 5 + 2];
        else
            return null;
    }
    /**
     * インデックスで指定された属性のTypeを返す
     * @see Attributes#getType(int)
     */
    @Override
    public String getType(int index) {
        if (index >= 0 && index < count)
            return data[index * 5 + 3];
        else
            return null;
    }
    /**
     * インデックスで指定された属性の値を返す
     * @see Attributes#getValue(int)
     */
    @Override
    public String getValue(int index) {
        if (index >= 0 && index < count)
            return data[index * 5 + 4];
        else
            return null;
    }
    /**
     * URIとローカル名で指定された属性のインデックスを返す
     * @see Attributes#getIndex(java.lang.String, java.lang.String)
     */
    @Override
    public int getIndex(String uri, String localName) {
        // Steps one attribute at a time over the live slots; the first match wins, so with
        // duplicate names the lowest index is returned, and -1 means none.
        int maxIndex = count * 5;
        for (int i = 0; i < maxIndex; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName))
                return i / 5;
        }
        return -1;
    }
    /**
     * qname addributeのindexを返す
     * @see Attributes#getIndex(java.lang.String)
     */
    @Override
    public int getIndex(String qName) {
        // Matches on the qualified-name slot only.
        int maxIndex = count * 5;
        for (int i = 0; i < maxIndex; i += 5) {
            if (data[i + 2].equals(qName))
                return i / 5;
        }
        return -1;
    }
    /**
     * urlとローカル名を指定してtypeを返す
     * @see Attributes#getType(java.lang.String, java.lang.String)
     */
    @Override
    public String getType(String uri, String localName) {
        int maxIndex = count * 5;
        for (int i = 0; i < maxIndex; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName))
                return data[i + 3];
        }
        return null;
    }
    /**
     * qnameを指定してtypeを返す
     * @see Attributes#getType(java.lang.String)
     */
    @Override
    public String getType(String qName) {
        int maxIndex = count * 5;
        for (int i = 0; i < maxIndex; i += 5) {
            if (data[i + 2].equals(qName))
                return data[i + 3];
        }
        return null;
    }
    /**
     * urlとローカル名を指定して値を返す
     * @see Attributes#getValue(java.lang.String, java.lang.String)
     */
    @Override
    public String getValue(String uri, String localName) {
        int maxIndex = count * 5;
        for (int i = 0; i < maxIndex; i += 5) {
            if (data[i].equals(uri) && data[i + 1].equals(localName))
                return data[i + 4];
        }
        return null;
    }
    /**
     * qnameを指定して値を返す
     * @see Attributes#getValue(java.lang.String)
     */
    @Override
    public String getValue(String qName) {
        int maxIndex = count * 5;
        for (int i = 0; i < maxIndex; i += 5) {
            if (data[i + 2].equals(qName))
                return data[i + 4];
        }
        return null;
    }

    /**
     * 属性のクリア
     */
    public void clear() {
        // Only resets count; the array and its old strings are kept for reuse by add.
        count = 0;
    }

    /**
     * クリアして既存の属性からコピー<br>
     * <br>
     * インデックスは属性の順番に基づいて付与されます。URIやLocal名は空文字列で渡されることがあります。<br>
     * 
     * @see Attributes#getURI(int)
     * @see Attributes#getLocalName(int)
     * 
     * @param attr 属性
     */
    public void copyFrom(Attributes attr) {
        clear();
        count = attr.getLength();
        // Sized exactly to count*5 with no spare room; a source with no attributes gives an empty
        // array, which ensureCapacity replaces on the next add.
        data = new String[count * 5];
        for (int i = 0; i < count; i++) {
            data[i * 5] = attr.getURI(i);
            data[i * 5 + 1] = attr.getLocalName(i);
            data[i * 5 + 2] = attr.getQName(i);
            data[i * 5 + 3] = attr.getType(i);
            data[i * 5 + 4] = attr.getValue(i);
        }
    }

    /**
     * 追加
     * @param uri URI
     * @param localName ローカル名。<br>
     * 名前空間(force-prefixes)をサポートしていないパーサでは空文字列が設定されることがあります
     * @param qName qname(名前空間接頭辞)
     * @param type type
     * @param value 値
     */
    public void add(String uri, String localName, String qName, String type, String value) {
        // Grows the array when needed, then fills the group at index count and increments count,
        // so the new attribute gets the last index.
        ensureCapacity(count + 1);
        data[count * 5] = uri;
        data[count * 5 + 1] = localName;
        data[count * 5 + 2] = qName;
        data[count * 5 + 3] = type;
        data[count * 5 + 4] = value;
        count++;
    }

    /**
     * セット
     * @param index インデックス
     * @param uri URI
     * @param localName ローカル名。<br>
     * 名前空間(force-prefixes)をサポートしていないパーサでは空文字列が設定されることがあります
     * @param qName qname(名前空間接頭辞)
     * @param type クラスタイプ
     * @param value 値
     */
    public void set(int index, String uri, String localName, String qName, String type, String value) {
        // Only replaces an existing attribute; it never appends.
        if (index >= 0 && index < count) {
            data[index * 5] = uri;
            data[index * 5 + 1] = localName;
            data[index * 5 + 2] = qName;
            data[index * 5 + 3] = type;
            data[index * 5 + 4] = value;
        } else
            throwIllegalIndex(index);
    }

    /**
     * 削除
     * @param index インデックス
     */
    public void remove(int index) {
        if (index >= 0 && index < count) {
            // Shifts later groups down by one group, e.g. removing index 0 of 3 copies 10 slots
            // from position 5 to 0; removing the last one just lowers count.
            if (index < count - 1)
                System.arraycopy(data, (index + 1) * 5, data, index * 5, (count - index - 1) * 5);
            count--;
        } else
            throwIllegalIndex(index);
    }

    /**
     * URIをセット
     * @param index インデックス
     * @param uri URI
     */
    public void setUri(int index, String uri) {
        if (index >= 0 && index < count) {
            data[index * 5] = uri;
        } else
            throwIllegalIndex(index);
    }

    /**
     * ローカル名をセット
     * @param index インデックス
     * @param localName ローカル名。<br>
     * 名前空間(force-prefixes)をサポートしていないパーサでは空文字列が設定されることがあります
     */
    public void setLocalName(int index, String localName) {
        if (index >= 0 && index < count) {
            data[index * 5 + 1] = localName;
        } else
            throwIllegalIndex(index);
    }

    /**
     * qnameをセット
     * @param index インデックス
     * @param qName qname(名前空間接頭辞)
     */
    public void setQName(int index, String qName) {
        if (index >= 0 && index < count) {
            data[index * 5 + 2] = qName;
        } else
            throwIllegalIndex(index);
    }

    /**
     * Typeをセット
     * @param index インデックス
     * @param type クラスタイプ
     */
    public void setType(int index, String type) {
        if (index >= 0 && index < count) {
            data[index * 5 + 3] = type;
        } else
            throwIllegalIndex(index);
    }

    /**
     * 値をセット
     * @param index インデックス
     * @param value 値
     */
    public void setValue(int index, String value) {
        if (index >= 0 && index < count) {
            data[index * 5 + 4] = value;
        } else
            throwIllegalIndex(index);
    }

    /**
     * 指定の属性数を格納できるよう配列を拡張する
     * @param size 属性数
     */
    private void ensureCapacity(int size) {
        // A null or empty array becomes 25 slots, room for five attributes.
        if (size > 0 && (data == null || data.length == 0))
            data = new String[5 * 5];
        int curSize = data.length;
        if (curSize >= size * 5)
            return;
        int newSize = curSize;
        // Doubles until the group count fits, e.g. a sixth attribute needs 30 slots, so 25 grows
        // to 50.
        while (newSize < size * 5)
            newSize *= 2;
        String[] newData = new String[newSize];
        // Only live groups are copied to the new array.
        System.arraycopy(data, 0, newData, 0, count * 5);
        data = newData;
    }

    /**
     * 範囲外エラーの生成
     * @param index インデックス
     */
    private void throwIllegalIndex(int index) {
        // Used by every index-based mutator for an index below 0 or at or above count.
        throw new ArrayIndexOutOfBoundsException("Attempt to modify attribute at illegal index: " + index);
    }
}
