package com.misalia.app.domain.entity.process;

import java.util.List;

/**
 * An application's process definitions as the process administration screen lists them: the
 * definitions (items whose values are the definitions), the values (revisions) of each, the
 * processes of a definition's value, and every process as a record (a process catalog is one).
 */
public interface Definitions {

    /** The definitions, each as an item whose value is the definition. */
    List getItems();

    /** The values that the definition takes, each as an item. */
    List getValuesFor(Object definition);

    /** The processes of the definition at the value, each as an item. */
    List getRowsFor(Object definition, Object value);

    /** The processes of the definitions, one record each. */
    List<? extends ProcessRecord> getRows();
}
