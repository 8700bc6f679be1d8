package com.misalia.app.core.entity.record;

import com.misalia.app.model.entity.contribution.ContributionForm;

/**
 * The workspace that the contributor's process panel picks for the participant in a process.
 */
public interface ContributorPick extends ContributionForm {
}
