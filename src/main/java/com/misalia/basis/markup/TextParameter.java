package com.misalia.basis.markup;

import com.misalia.basis.util.codec.TextUtils;

import java.io.Serializable;

/**
 * Describes a parameter of a ParameterizedText: a name and an optional separator.
 * In the template the parameter is written as [@name]. The separator is placed
 * between the items of a collection value; the default is ",". It is ignored when
 * the parameter has a single value.
 */
public final class TextParameter implements Serializable
{

    final String name;
    final String separator;    // may be null

    public TextParameter( String name)
    {
        this( name, null);
    }

    public TextParameter( String name, String separator)
    {
        this.name = name;
        // The separator is stored unescaped, so equals and hashCode compare the unescaped form.
        this.separator = TextUtils.unescape( separator);
    }

    String getSeparatorOrComma() {
        return separator==null? ",": separator;
    }

    public boolean equals( Object object)
    {
        if ( this== object) {
            return true;
        }

        if ( null==object || getClass()!= object.getClass()) {
            return false;
        }

        TextParameter param = ( TextParameter)object;
        // name must not be null, since equals and hashCode dereference it.
        if ( !name.equals( param.name)) {
            return false;
        }
        if ( separator!=null? !separator.equals( param.separator): param.separator!=null) {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Example: with a null separator the hash is 31*name.hashCode().
        return 31*name.hashCode()+(separator!=null? separator.hashCode(): 0);
    }
}
