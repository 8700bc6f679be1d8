package com.misalia.app.domain.model.process;

import com.misalia.app.domain.entity.process.ProcessList;
import com.misalia.basis.data.value.Option;

import java.io.Serializable;
import java.util.List;

/**
 * What the process administration loads (the server's process details are one): the process
 * definitions, the fiscal years and periods a process can be made for, each definition's default
 * finalizer and one access row a process.
 */
public interface ProcessAdminData extends Serializable, ProcessList {

    /** The definitions' options, whose values are the definitions' keys. */
    List getDefinitions();

    /** The fiscal years' options that a process of the definition can be made for. */
    List<?> getStages(ProcessDefinition definition);

    /** The periods' options of the definition in the fiscal year. */
    List<?> getStates(ProcessDefinition definition, Object stage);

    /** The default finalizer of the definition of the option; null for none. */
    Option getParticipant(Option definition);

    List<?> getRows();
}
