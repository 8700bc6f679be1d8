/*
 * Manages the management process definitions of one application context and keeps a master log of
 * their changes. Reads use the context's master edition or load entities by key through the
 * current session. createPackage, updateSubmission and updateRoute each take a snapshot of the
 * process and pass it to logChange. logChange builds an ObjectNode entry for the master service.
 * It records the name on every change, and it compares the detail flags and the package list only
 * when there is both a before and an after snapshot.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ManagementProcessModel;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.api.model.process.ProcessDefinitionService;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.api.model.definition.SubmissionPackageModel;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.FileContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 業務プロセス定義を管理するクラスを提供します。
 */
public class ProcessDefinitionManager implements ProcessDefinitionService {

	/**
	 * Display titles for the log entry type and for each logged attribute, each holding English
	 * and Japanese text; an attribute's key string and its title are always passed together to
	 * Attribute.obtainByLabel.
	 */
	private static final LocalizedString processDefinitionTitle = LocalizedString.of(new String[][] { { "en", "Process Definition" }, { "ja", "業務プロセス定義" } });
	private static final LocalizedString packageDefinitionTitle = LocalizedString.of(new String[][] { { "en", "Package Definition" }, { "ja", "提出パッケージ定義" } });
	private static final LocalizedString nameTitle = LocalizedString.of(new String[][] { { "en", "Name" }, { "ja", "名称" } });
	private static final LocalizedString executionCycleTitle = LocalizedString.of(new String[][] { { "en", "Execution Cycle" }, { "ja", "実行サイクル" } });
	private static final LocalizedString labelTitle = LocalizedString.of(new String[][] { { "en", "Label" }, { "ja", "ラベル" } });
	private static final LocalizedString formListTitle = LocalizedString.of(new String[][] { { "en", "Form List" }, { "ja", "フォームリスト" } });
	private static final LocalizedString additionalKeysTitle = LocalizedString.of(new String[][] { { "en", "Additonal Keys" }, { "ja", "追加キー" } });
	private static final LocalizedString submissionRouteTitle = LocalizedString.of(new String[][] { { "en", "Submission Route" }, { "ja", "提出ルート" } });
	private static final LocalizedString excelFileNameTitle = LocalizedString.of(new String[][] { { "en", "Excel File Name" }, { "ja", "Excelファイル名" } });
	private static final LocalizedString excelFileContentTitle = LocalizedString.of(new String[][] { { "en", "Excel File Content" }, { "ja", "Excelファイル内容" } });
	private static final LocalizedString hideFormsTitle = LocalizedString.of(new String[][] { { "en", "Hide Forms" }, { "ja", "フォーム非表示" } });
	private static final LocalizedString useDataDefFormListTitle = LocalizedString.of(new String[][] { { "en", "Use Package Form List for Data Definition" }, { "ja", "提出データ範囲の指定にパッケージフォームリストを使用" } });
	private static final LocalizedString useCalcFormListTitle = LocalizedString.of(new String[][] { { "en", "Use Package Form List for Calculation" }, { "ja", "サーバ側計算処理にパッケージフォームリストを使用" } });
	private static final LocalizedString dataDefinitionFormListTitle = LocalizedString.of(new String[][] { { "en", "Data Definition Form List" }, { "ja", "データ定義フォームリスト" } });
	private static final LocalizedString calculationFormListTitle = LocalizedString.of(new String[][] { { "en", "Calculation Form List" }, { "ja", "サーバ側計算処理用フォームリスト" } });

	/**
	 * Titles for the three process-level flags, which logChange records only when it has both a
	 * before and an after snapshot.
	 */
	private static final LocalizedString allocatePrivateLedgerTitle = LocalizedString.of(new String[][] { { "en", "Allocate Private Ledger Edition to Finalizer" }, { "ja", "公開データ確定担当業務責任単位にもプライベートな元帳版を割り当てる" } });
	private static final LocalizedString disableLedgerOpenStatusTitle = LocalizedString.of(new String[][] { { "en", "Disable ledger open status table in reflecting submission data" }, { "ja", "提出パッケージデータの反映時、元帳オープン／クローズ表を適用しない" } });
	private static final LocalizedString prohibitWithdrawalTitle = LocalizedString.of(new String[][] { { "en", "Prohibit withdrawal of manually approved submissions" }, { "ja", "手動で承認済みの提出パッケージは取下不可とする" } });

	/**
	 * Source of the database session; getSession asks it again on each use instead of holding a
	 * session in this object.
	 */
	private final SessionLifecycle session;
	/**
	 * Supplies the master edition used to query routes and the application label under which every
	 * log entry is written.
	 */
	private final ApplicationContext definition;

	ProcessDefinitionManager(SessionLifecycle session, ApplicationContext definition) {
		this.session = session;
		this.definition = definition;
	}

	@Override
	public List<ManagementProcessModel> listRoutes() {
		// Routes are exactly the management processes of the context's master edition, converted
		// to a list.
		return CollectionUtils.asList(ManagementProcess.findByEdition(definition.getMasterEdition()));
	}

	public ManagementProcess findSubmission(ProcessDefinitionKey key) {
		// Loads by key in the current session; the result for a key with no entity depends on
		// loadEntity.
		return getSession().loadEntity(ManagementProcess.class, key);
	}

	@Override
	public ManagementProcessModel findRouteByName(Label label) {
		return ManagementProcess.findByEditionAndLabel(definition.getMasterEdition(), label);
	}

	/**
	 * Looks up the master edition with MasterEdition.findMaster and the application id, not
	 * through definition.getMasterEdition(). The process is validated before it is saved, so an
	 * invalid process is never stored. The log receives a CREATE entry with no before snapshot,
	 * which records only the NAME attribute.
	 */
	public ManagementProcessModel createPackage(Label route, LocalizedString title, Label period) {
		MasterEdition master = MasterEdition.findMaster(definition.getApplication().getId());

		ManagementProcess process = new ManagementProcess();
		process.setLabel(route);
		process.setName(title);
		process.setSubmissionCyclePeriodUnitLabel(period);
		process.setEdition(master);

		List<Message> errors = process.getValidationErrors();
		// Throws all validation messages together in one exception; nothing is saved or logged in
		// that case.
		if (errors.size() > 0) throw new MessageException(errors);

		getSession().saveEntity(process);

		logChange(route, Operation.CREATE, null, process.toSnapshot());

		// Flushes only after the entity is saved and the log entry is built, so the insert is
		// written before the new process is returned.
		getSession().flushSession();

		return process;
	}

	/**
	 * Inside this method, definition refers to the snapshot parameter, which hides the field of
	 * the same name. The old snapshot must be taken before applyProcess, or the log would compare
	 * the new state with itself.
	 */
	public void updateSubmission(ProcessSnapshot definition, boolean force) {
		ManagementProcess process = findSubmission(definition.getId());

		ProcessSnapshot old = process.toSnapshot();
		process.applyProcess(definition, force);

		logChange(process.label(), Operation.UPDATE, old, process.toSnapshot());
	}

	/**
	 * Runs deploy on the process and logs the change as DELETE, carrying only the snapshot taken
	 * before deploy. Because after is null, logChange records just the old NAME value.
	 */
	public void updateRoute(ProcessDefinitionKey key, boolean force) {
		ManagementProcess process = findSubmission(key);

		ProcessSnapshot old = process.toSnapshot();
		process.deploy(force);

		logChange(old.label(), Operation.DELETE, old, null);
	}

	/**
	 * Applies the form list definition to the process that its process key names; unlike the other
	 * mutators, this writes no log entry.
	 */
	public void updateFormList(FormListDefinition formListDef, boolean recompute) {
		ManagementProcess processDef = findSubmission(formListDef.getProcessKey());
		processDef.applyDefinition(formListDef, recompute);
	}

	/**
	 * Collects each route's descriptor through a raw cast to LabeledValue, in the order of
	 * listRoutes, and returns a list that callers cannot modify.
	 */
	public List<LabeledValue<ProcessDefinitionKey>> listRouteRefs() {
		List<LabeledValue<ProcessDefinitionKey>> trans = new ArrayList<>();
		for (ManagementProcessModel process : listRoutes()) trans.add((LabeledValue) process.getDescriptor());
		return Collections.unmodifiableList(trans);
	}

	/**
	 * Asks the session lifecycle on every call, so each operation uses whatever session is current
	 * at that moment.
	 */
	private DbSession getSession() {
		return session.requireSession();
	}

	/**
	 * before is null for a CREATE and after is null for a DELETE; either side may be missing. When
	 * the master service is suspended, the method returns before building anything, so the change
	 * is not logged at all.
	 */
	private void logChange(Label applicationName, Operation action, ProcessSnapshot before, ProcessSnapshot after) {
		MasterService masterService = ServiceLocator.get(MasterService.class);
		if (masterService.isSuspended()) return;

		ObjectNode entry = new ObjectNode();
		entry.setType("PROCESS_DEF");
		entry.setTypeName(processDefinitionTitle);
		entry.setLabelKind(applicationName);
		entry.setActionType(action);
		ObjectNode entryRef = entry;

		// The variable f is reused for each following attribute; obtainByLabel fetches the
		// attribute for a key from the entry's property collection.
		Attribute f = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameTitle);
		f.setType(AttributeKind.LOCALIZED);
		// A missing before snapshot yields a null pre-value rather than a null dereference;
		// likewise, a missing after snapshot yields a null value on the next line.
		f.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(before == null ? null : before.getName()));
		f.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(after == null ? null : after.getName()));

		// 変更前後の両方がある場合のみ詳細項目を比較する
		if (before != null && after != null) {
			f = Attribute.obtainByLabel(entryRef.getProperties(), "EXECUTION_CYCLE", executionCycleTitle);
			// The cycle period unit is wrapped with Label.of before being turned into text, so the
			// pre-value and value are stored as strings.
			f.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Label.of(before.getCyclePeriodUnit())));
			f.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Label.of(after.getCyclePeriodUnit())));

			f = Attribute.obtainByLabel(entryRef.getProperties(), "ALLOCATE_PRIVATE_LEDGER_EDITION_TO_FINALIZER", allocatePrivateLedgerTitle);
			// Each boolean flag is boxed and stored as text, so an unchanged flag gives equal
			// pre-value and value strings, for example true and true.
			f.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Boolean.valueOf(before.isAllocatingPrivateLedgerEditionToFinalizer())));
			f.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Boolean.valueOf(after.isAllocatingPrivateLedgerEditionToFinalizer())));

			f = Attribute.obtainByLabel(entryRef.getProperties(), "DISABLE_LEDGER_OPEN_STATUS_IN_REFECTING_SUBMISSION_DATA", disableLedgerOpenStatusTitle);
			f.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Boolean.valueOf(before.isDisableLedgerOpenStatusInReflectingSubmissionData())));
			f.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Boolean.valueOf(after.isDisableLedgerOpenStatusInReflectingSubmissionData())));

			f = Attribute.obtainByLabel(entryRef.getProperties(), "PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSION", prohibitWithdrawalTitle);
			f.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Boolean.valueOf(before.isProhibitWithdrawalOfApprovedSubmissions())));
			f.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(Boolean.valueOf(after.isProhibitWithdrawalOfApprovedSubmissions())));

			// Three translators are built for diffChildren. tran maps each package to its key,
			// tranKey is a PackageKeyTranslator bound to this manager, and tranName is the Label
			// translator.
			FormListTranslator tran = new FormListTranslator(this);
			PackageKeyTranslator tranKey = new PackageKeyTranslator(this);
			Translator tranName = Label.translator();

			// Passes both package lists, the three translators and the flag true to
			// ObjectNode.diffChildren, which compares the packages under this entry.
			ObjectNode.diffChildren(entry, before.getPackages(), after.getPackages(), tran, tranKey, true, tranName);
		}

		// The entry is written under the application's label, while the process label is kept only
		// as the entry's label kind.
		masterService.writeMasterLog(definition.getApplication().label(), entry);
	}

	/**
	 * Fills a PACKAGE_DEF entry from one package snapshot and leaves its label kind null. Every
	 * value goes through field.apply, so the caller's AttributeSetter decides how the value is
	 * stored on the attribute. This method only chooses the attribute keys, titles and value
	 * forms: Label.of for names of forms, routes and files, raw booleans for flags, and text for
	 * the additional keys.
	 */
	void fillPackageFields(ObjectNode entry, Operation action, PackageSnapshot b, AttributeSetter field) {
		entry.setType("PACKAGE_DEF");
		entry.setTypeName(packageDefinitionTitle);
		entry.setLabelKind((Label) null);
		entry.setActionType(action);

		field.apply(Attribute.obtainByLabel(entry.getProperties(), "LABEL", labelTitle), b.getLabel());
		Attribute f = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameTitle);
		f.setType(AttributeKind.LOCALIZED);
		field.apply(f, b.getName());
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "FORM_LIST", formListTitle), Label.of(b.getFormList()));
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "ADDITIONAL_KEYS", additionalKeysTitle), com.misalia.basis.util.codec.TextUtils.toStringOrNull(b.getAdditionalKeys()));
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "SUBMISSION_ROUTE", submissionRouteTitle), Label.of(b.getSubmissionRoute()));

		field.apply(Attribute.obtainByLabel(entry.getProperties(), "EXCEL_FILE_NAME", excelFileNameTitle), Label.of(b.getExcelFileName()));
		f = Attribute.obtainByLabel(entry.getProperties(), "EXCEL_FILE_CONTENT", excelFileContentTitle);
		FileContent content = b.getExcelFileContent();
		// The Excel content is logged as the hex text of its bytes; when the package has no file,
		// null is passed to toHex.
		field.apply(f, com.misalia.basis.util.codec.TextUtils.toHex(content == null ? null : content.getData()));
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "HIDE_FORMS", hideFormsTitle), b.isHideForms());
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "USE_PACKAGE_FRM_LIST_FOR_DATA_DEFINITION", useDataDefFormListTitle), b.isUsePackageFormListForDataDefinition());
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "DATA_DEFINITION_FORM_LIST", dataDefinitionFormListTitle), Label.of(b.getDataDefinitionFormList()));
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "USE_PACKAGE_FORM_LIST_FOR_CALCULATION", useCalcFormListTitle), b.isUsePackageFormListForCalculation());
		field.apply(Attribute.obtainByLabel(entry.getProperties(), "CALCULATION_FORM_LIST", calculationFormListTitle), Label.of(b.getCalculationFormList()));
	}

	/**
	 * Loads the PackageDefinition entity directly by its id instead of going through a process,
	 * then casts it to the package model.
	 */
	@Override
	public SubmissionPackageModel findFormByEntry(com.misalia.app.model.key.submission.PackageDefinitionId entry) {
		// The package definition stored under this key, as the package model.
		return (SubmissionPackageModel) getSession().loadEntity(PackageDefinition.class, entry);
	}

	/**
	 * Gives the same entity as findSubmission, typed as the model interface.
	 */
	public ManagementProcessModel getRoute(ProcessDefinitionKey key) {
		return findSubmission(key);
	}
}
