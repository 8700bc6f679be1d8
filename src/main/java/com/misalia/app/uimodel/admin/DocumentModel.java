/*
 * Backs the import dialog that creates a new application document. It holds the label and names
 * edited through DocumentFormatSource, the creation method picked through three
 * CreationMethodOption objects, the file for the file methods and the template selection, all
 * package-visible so the helper classes can read and write them. canCreate gates the create
 * action, and createTask turns the chosen method into an action: ScratchCreateTask,
 * DefFileCreateTask, or a restore task from the presenter's file actions. Templates arrive through
 * loadTemplates.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.uimodel.files.CreationMethod;
import com.misalia.app.command.admin.query.LoadTemplatesCommand;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.Job;
import com.misalia.app.common.binding.ListSelection;
import com.misalia.app.common.binding.ListSelectionSource;
import com.misalia.app.common.binding.OptionModel;
import com.misalia.app.common.binding.SelectionModel;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.document.model.Edition;
import com.misalia.core.report.format.FormatSource;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.lang.Equality;

import java.io.File;
import java.util.Locale;
import java.util.List;

public final class DocumentModel extends BaseModel
{

	final ProcessAdminPresenter owner;
	/**
	 * Turns an ExportSettingsTask into the job that runExport starts.
	 */
	private final StringResolver<Job, Job> executor;
	/**
	 * Label and names of the new document; null until the form sets them, and canCreate refuses
	 * while either is missing or the names are empty.
	 */
	Label format;
	MultilingualText options;

	/**
	 * Null until an option is selected; CreationMethodOption keeps the file and template selection
	 * in step with it.
	 */
	CreationMethod method;
	/**
	 * Result of the last loadTemplates call; null before that.
	 */
	List<Edition> templates;

	private final FormatSource listProvider =
				new DocumentFormatSource(this);
	final SelectionModel<Edition> items;

	private final Condition scratchCheck = new NotScratchState(this);
	/**
	 * The template list selection gets this guard, built from NotScratchState, which holds
	 * whenever the method is not SCRATCH.
	 */
	private final Condition scratchGuard = Condition.from(scratchCheck);
	/**
	 * Used by the DEF_FILE and BACKUP methods; cleared whenever the method changes.
	 */
	File file;

	private OptionModel scratchOption = new CreationMethodOption(this, this, CreationMethod.SCRATCH);
	private OptionModel defFileOption = new CreationMethodOption(this, this, CreationMethod.DEF_FILE);
	private OptionModel backupOption = new CreationMethodOption(this, this, CreationMethod.BACKUP);
	/**
	 * Each FileValue shows the file path only while its own method is chosen.
	 */
	private ValueModel<String> defFileValue = new FileValue(this, this, CreationMethod.DEF_FILE);
	private ValueModel<String> backupValue = new FileValue(this, this, CreationMethod.BACKUP);

	DocumentModel(final ProcessAdminPresenter owner_,
			final StringResolver<Job, Job> executor_) {
		super(owner_);
		owner = owner_;
		executor = executor_;

		final ListSelectionSource source = new ListSelectionSource(
				new ListModelProvider(this));
		items = new ListSelection(this, source, scratchGuard);
		addChild(source);

		init();

	}

	public FormatSource getListSource() {
		return listProvider;
	}

	public OptionModel getDefFileOption() {
		return defFileOption;
	}
	public OptionModel getBackupOption() {
		return backupOption;
	}
	public OptionModel getScratchOption() {
		return scratchOption;
	}

	public SelectionModel<Edition> getItems() {
		return items;
	}

	public File getFile() {
		return file;
	}

	public void setFile(final File file_) {
		// Setting an equal file leaves the dirty flag untouched.
		if (Equality.equal(file, file_)) {
			return;
		}
		file = file_;
		setDirty(true);
	}

	public ValueModel<String>
	getDefFileValue() { return defFileValue; }
	public ValueModel<String>
	getBackupValue() { return backupValue; }

	/**
	 * Needs a label, non-empty names and a chosen method; the file methods then need a file and
	 * scratch needs a selected template, so scratch with a label, names and no template gives
	 * false.
	 */
	public boolean canCreate() {
		if (format == null) { return false; }
		if (options == null) { return false; }
		if (options.isEmpty()) { return false; }
		if (scratchOption.isSelected()
				|| defFileOption.isSelected()
				|| backupOption.isSelected()) {
		} else {
			return false;
		}
		if (defFileOption.isSelected()
				|| backupOption.isSelected()) {
			return file != null;
		} else {
			// Reached only for SCRATCH, since one of the three options is selected and neither
			// file option is.
			return items.getSelection().getItem() != null;
		}
	}

	public void reset() {
		final ApplicationEntry document = null;
		// Passes no document to the presenter.
		owner.setDocument(document);
	}

	public UiAction createTask() {
		// Method must be set first: switching on a null enum throws NullPointerException.
		switch (method) {
		case SCRATCH:
			return new ScratchCreateTask(this);
		case DEF_FILE:
			// The file methods check here that the file is set and exists, so a missing file fails
			// before any task is built.
			checkFile();
			return new DefFileCreateTask(this);
		case BACKUP:
			checkFile();
			// The restore asks for confirmation and then reads the file through the presenter's
			// file actions.
			return owner
					.getFileActions()
						.createSaveTask(format, options, file);
		default:
		}
		// Reached only for an enum constant with no case above.
		throw new IllegalStateException("Unknown creation method [" + method + "]");
	}

	private void checkFile() {
		if (file == null) {
			throw new IllegalStateException("File not specifief!");
		}
		if (!file.exists()) {
			throw new RuntimeException("File \"" + file.getAbsolutePath() + "\" not exist.");
		}
	}

	final void runExport(
			final Label req,
			final MultilingualText properties,
			final Edition template,
			final String path) {
		// The ExportSettingsTask creates the document and hands it to the presenter once the
		// resolved job runs.
		final Job task =
					executor.resolve(
							new ExportSettingsTask(
									this,
									req,
									properties,
									template,
									path));
		task.start();
	}

	public void loadTemplates() {
		// Runs LoadTemplatesCommand through the model's executor and replaces the list; clearing
		// the dirty flag and firing a change then make the list re-read the templates.
		templates = getExecutor().execute(new LoadTemplatesCommand())
				.getResult();
		init();
		setDirty(false);
		fireChanged();
	}

	private void init() {
	}

	/** The choices changed: the views read them again. */
	void revalidate() {
		fireChanged();
	}


	/**
	 * The label and names of the application that the document model creates, as its dialog's form
	 * edits them; a change marks the model dirty.
	 */
	static final class DocumentFormatSource implements FormatSource {

		final DocumentModel owner;

		DocumentFormatSource(final DocumentModel owner_) {
			owner = owner_;
		}

		@Override
		public Label label() {
			return owner.format;
		}

		@Override
		public void setLabel(final Label label) {
			owner.format = label;
			owner.setDirty(true);
		}

		@Override
		public boolean isEditable() {
			return owner.isEditable();
		}

		@Override
		public LocalizedString getName() {
			// Names pass between MultilingualText and LocalizedString through their pair form, and
			// null stays null both ways.
			return owner.options == null ? null : LocalizedString.fromPairs(owner.options.toPairs());
		}

		@Override
		public void setName(final LocalizedString name) {
			owner.options = name == null ? null : new MultilingualText(name.toPairs());
			owner.setDirty(true);
		}

		@Override
		public Locale[] getLocales() {
			return owner.getLocales();
		}

		@Override
		public boolean isEnabled() {
			return owner.isEditable();
		}

		@Override
		public boolean hasPendingChange() {
			return false;
		}
	}
}
