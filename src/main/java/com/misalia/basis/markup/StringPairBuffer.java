package com.misalia.basis.markup;

import java.util.Arrays;

import com.misalia.basis.util.csv.CsvHandler;

/**
 * Collects one CSV record as key/value pairs, treating odd fields as keys and even fields as
 * values. startRecord resets the count and clears both arrays, which keep any size they have grown
 * to.
 */
final class StringPairBuffer
    implements CsvHandler
{
    @Override
    public void startRecord()
    {
        i = 0;
        flag = false;
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
    }

    @Override
    public void endField()
    {
    }

    @Override
    public void endRecord()
    {
    }

    // Fields alternate between key and value; a value completes a pair.
    @Override
    public void addField(String field)
    {
        // A value is stored at the same index as the key before it, and only then does the pair
        // count advance.
        if(flag) {
            values[i] = field;
            i++;
        } else
        {
            // The arrays grow by one slot at a time, and both always keep the same length.
            if(i >= keys.length) {
                keys = grow(keys, i + 1);
                values = grow(values, i + 1);
            }
            keys[i] = field;
        }
        // A record with an odd number of fields leaves its last key with a null value and does not
        // count it as a pair.
        flag = !flag;
    }

    private static String[] grow(String array[], int minimumLength)
    {
        return Arrays.copyOf(array, minimumLength);
    }

    String keys[] = new String[2];
    String values[] = new String[keys.length];
    private int i;
    private boolean flag;
}
