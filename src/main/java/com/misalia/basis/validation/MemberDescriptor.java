package com.misalia.basis.validation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.util.reflect.Accessor;
import com.misalia.basis.util.reflect.FieldAccessor;
import com.misalia.basis.util.reflect.MethodAccessor;

/**
 * <p> One annotated member (getter or field) of an entity: how to read it, its language
 * dependent name, whether its value must be unique and the type of the value it refers to. </p>
 *
 * @threadsafety Unconditionally safe
 */
public class MemberDescriptor {

    private final Accessor accessor;
    private final LocalizedStrings localizedName;
    private final boolean unique;
    private final Class valueType;

    MemberDescriptor(Method method, LocalizedStrings localizedName, boolean unique, Class valueType) {
        this(new MethodAccessor(method), localizedName, unique, valueType);
    }

    MemberDescriptor(Field field, LocalizedStrings localizedName, boolean unique, Class valueType) {
        this(new FieldAccessor(field), localizedName, unique, valueType);
    }

    private MemberDescriptor(Accessor accessor, LocalizedStrings localizedName, boolean unique, Class valueType) {
        this.accessor = accessor;
        this.localizedName = localizedName;
        this.unique = unique;
        this.valueType = valueType;
    }

    /** Returns the Java name of the member */
    public String getName() {
        return accessor.getName();
    }

    /** Returns the name of the member, null when it has no entity annotation */
    public LocalizedStrings getLocalizedName() {
        return localizedName;
    }

    /** Returns the type of the referenced value, null when none is declared */
    public Class getValueType() {
        return valueType;
    }

    public boolean isUnique() {
        return unique;
    }

    Accessor getAccessor() {
        return accessor;
    }
}
