package com.misalia.app.model.entity.label;

import com.misalia.app.domain.model.tables.TableDefinition;

/**
 * A category of labels as the label pattern screen lists it: the definition of a translation
 * table, whose label table it opens for a participant.
 */
public interface LabelCategory extends TableDefinition {
}
