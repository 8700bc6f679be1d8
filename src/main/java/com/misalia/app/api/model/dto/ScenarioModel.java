package com.misalia.app.api.model.dto;

import com.misalia.basis.label.Labeled;

/**
 * A labeled scenario, linked to the scenario before it.
 */
public interface ScenarioModel extends Labeled {

    void setPrevious(ScenarioModel value);

    ScenarioModel getPrevious();
}
