package com.misalia.app.domain.model.scenario;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose scenario table the scenario editor loads.
 */
public interface ScenarioStore extends RecordRepository {
}
