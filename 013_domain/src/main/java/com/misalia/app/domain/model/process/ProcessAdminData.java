package com.misalia.app.domain.model.process;

import com.misalia.app.api.model.process.ProcessDefinition;

import java.io.Serializable;
import java.util.List;

/**
 * What the process administration loads: the process definitions, their stages and the access rows.
 */
public interface ProcessAdminData extends Serializable {

    List<?> getDefinitions();

    List<?> getStages(ProcessDefinition definition);

    List<?> getRows();
}
