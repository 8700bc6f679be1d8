/*
 * Looks up one workspace package through the session service and collects what a caller needs to
 * rebuild its workbook: the content list of the template variant picked by the caller's dimension
 * selection, the workbook name, the workbook bytes, and a value list for each selected dimension
 * member. execute does every lookup and stores the answers in fields, which the getters return
 * unchanged afterwards; before execute runs they return null. The dimension key passed in is the
 * workbook version the caller already holds, compared against the package's current version.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.environment.DimensionRegistry;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.model.core.application.FormTemplate;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.model.core.workflow.WorkspacePackage;
import com.misalia.basis.model.types.DataKey;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.lang.BinaryData;
import com.misalia.basis.util.text.TextUtil;
import java.util.HashMap;
import java.util.Map;
import com.misalia.basis.common.CommandContext;
import java.util.List;


final public class RetrievePackageExcelBookCommand extends LockedEnvTask
{
	private final PackageId packageDefinition;
	private final DimensionSelection dimensions;
	private final BinaryData dimensionKey;

	private List excelBookRef;
	private String packageId;
	/**
	 * Stays null when the package has no workbook name or when the caller's version equals the
	 * package's version.
	 */
	private BinaryData excelBook;
	private Map<DataKey,List> dimensionMap;

	public /*constructor*/ RetrievePackageExcelBookCommand(
		final ApplicationId applicationId,
		final PackageId packageDefinition,
		final DimensionSelection dimensions,
		final BinaryData dimensionKey
	)
	{
		super(applicationId);

		this.packageDefinition = packageDefinition;
		this.dimensions = dimensions;
		this.dimensionKey = dimensionKey;
	}

	public void execute(CommandContext context)
	{
		final WorkspacePackage pkg;
		final FormTemplate packageInfo;
		final DataKey dimensionKeyInfo;
		final DimensionRegistry dimensionLookup;
		final SessionService sessionService;

		sessionService = ServiceLocator.lookup(SessionService.class);

		pkg = sessionService.getPackage(packageDefinition);

		setDetail(
			"PACKAGE-DEF=" + pkg.label()
		);

		packageInfo = pkg.getPackageDefinition().getTemplate();
		// The selection supplies the variant key for this template's label, and that key then
		// picks the variant whose content list is kept.
		dimensionKeyInfo = dimensions.getKeyFor(packageInfo.label());
		excelBookRef = packageInfo.getVariants().get(dimensionKeyInfo).getContent();
		packageId = pkg.getExcelBookName();

		// The book itself is only returned when the caller's copy is out of date.
		if (pkg.getExcelBookName() != null && !ObjectUtil.equal(dimensionKey,pkg.getExcelBookVersion()))
			excelBook = pkg.getExcelBook();

		dimensionMap = new HashMap<DataKey,List>();

		dimensionLookup = ServiceLocator.lookup(ApplicationService.class).findApplication(application).getDimensions();

		// A dimension reaches the map only if its member key is set, the dimension exists in the
		// application and the member exists in that dimension; any other entry is skipped, so the
		// map can hold fewer keys than the selection has entries.
		for (int i = 0; i < dimensions.size(); i++)
		{
			DataKey key;
			DataKey subKey;
			Dimension2 entry;
			DimensionMember option;

			key = dimensions.getDimensionKey(i);
			subKey = dimensions.getMemberKey(i);

			if (subKey == null)
				continue;

			entry = dimensionLookup.get(key);

			if (entry == null)
				continue;

			option = entry.getMember(subKey);

			if (option == null)
				continue;

			// A later entry with the same dimension key replaces an earlier one, since the HashMap
			// keeps one value per key.
			dimensionMap.put(key,option.getValues());
		}
	}

	public List getExcelBookRef()
	{
		return excelBookRef;
	}

	public Map<DataKey,List> getDimensionMap()
	{
		return dimensionMap;
	}

	public String getPackageId()
	{
		return packageId;
	}

	public BinaryData getExcelBook()
	{
		return excelBook;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Retrieve Package Excel Book"},
			{"ja","パッケージExcelブック取得"}
		});
	}

	protected String getKey()
	{
		// Built from the package id alone, with no application prefix.
		return TextUtil.toText(packageDefinition);
	}
}
