package com.misalia.basis.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p> Marks the member holding the user-oriented id of an entity; the entity must also have a key member. </p>
 *
 * @see EntityDescriptor
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Monitored {

}
