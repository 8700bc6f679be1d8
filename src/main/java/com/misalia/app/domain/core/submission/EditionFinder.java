package com.misalia.app.domain.core.submission;



import com.misalia.app.model.types.submission.ExecutionRulesId;
public class EditionFinder extends FormListPermission3 {

	private final static String editionQuery = "FROM x IN CLASS " + EditionFinder.class.getName() + " WHERE x.editionId =  ? ";

	/** The form list permission table of the edition, or null (the definition document edits it). */
	public static EditionFinder findTable(ExecutionRulesId editionId) {
		return findByEdition(editionId);
	}

	/**
	 * Looks up by edition key, bound to the single positional parameter of editionQuery.
	 */
	static EditionFinder findByEdition(ExecutionRulesId editionId) {
		return (EditionFinder) EditionFinder.session().findUniqueWithParam(editionQuery, editionId, SerializedEdition.class);
	}

}
