package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.role.Role;
import com.misalia.app.service.command.repository.RepositoryCommand;
import com.misalia.app.uimodel.editors.AccessEditor;
import com.misalia.app.uimodel.editors.ParticipantEditor;
import com.misalia.app.uimodel.candidate.CandidateModel;
import com.misalia.app.uimodel.dimension.DimensionPageModel;
import com.misalia.app.uimodel.dimension2.DimensionListModel;
import com.misalia.app.uimodel.text.DocumentModel;
import com.misalia.app.uimodel.edition2.EditionInfoModel;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.app.uimodel.designform.FormAccessPanel;
import com.misalia.app.uimodel.designform.FormListModel;
import com.misalia.app.uimodel.ledgerinfo.LedgerInfoModel;
import com.misalia.app.uimodel.periodunit.PeriodUnitModel;
import com.misalia.app.uimodel.permission.PermissionTableModel;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.app.uimodel.actions.ProcessDefinitionsModel;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.routeselection.RouteModel;
import com.misalia.app.uimodel.scenario.MainModel;
import com.misalia.app.uimodel.scenario.ScenarioEditor;
import com.misalia.app.uimodel.scenario.ScenarioTreeModel;
import com.misalia.app.uimodel.script.ScriptPanelModel;
import com.misalia.app.uimodel.script.ScriptRunPanel;
import com.misalia.app.uimodel.translation.TranslationTableModel;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.service.ResultListener;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.model.value.StateMap;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.client.command.CommandBus;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理器视图的 Model.
 */
public final class FileManagerModel extends Workspace {
    /**
     * 未锁定且选中设计节点时处于活动状态的上下文.
     */
     final ModelContext activeContext = new ActiveRule(this);
     /**
      * 未锁定且选中的不是设计节点时处于活动状态的上下文.
      */
    final ModelContext inactiveContext = new InactiveRule(this);
    /**
     * 当前角色为设计者且选中设计节点时处于活动状态的上下文.
     */
    private final ModelContext modeContext = new ModeRule(this);
    private final ModelContext saveContext = new SaveEnabledRule(this);
    /**
     * {@link #getDimensionModel()} 使用的工厂.
     */
    private final BindingFactory importFactory = new ImportTaskFactory(this);
    /**
     * {@link #getDimensionListModel()} 使用的工厂.
     */
    private final BindingFactory mergeFactory = new MergeTaskFactory(this);
    /**
     * {@link #getPermissionTableModel()} 使用的工厂.
     */
    private final BindingFactory scanFactory = new ScanTaskFactory(this);
    /**
     * {@link #getFormListModel()} 使用的工厂.
     */
    private final BindingFactory convertFactory = new ConvertTaskFactory(this);
    /**
     * {@link #getRouteModel()} 使用的工厂.
     */
    private final BindingFactory writeFactory = new WriteTaskFactory(this);
    /**
     * 流程定义工厂.
     */
    private final BindingFactory processDefinitionsFactory = new ProcessDefinitionsFactory(this);
    /**
     * 翻译工厂.
     */
    private final BindingFactory translationFactory = new TranslationTableFactory(this);
    /**
     * 脚本工厂.
     */
    private final BindingFactory scriptFactory = new ScriptPanelFactory(this);
    /**
     * 每个 {@link ViewEvent} 到其标记的映射.
     */
    private final StateMap<ViewEvent> stateMap = ViewEvent.buildStateMap();
    /**
     * 当选中设计节点时提供 {@code true}.
     */
    final Supplier<Boolean> activeSupplier = new ActiveSupplier(this);
    /**
     * 保存当前选中的 {@link ViewEvent}.
     */
    private final StateHolder<ViewEvent> stateHolder;
    /**
     * 创建 {@link CreationModel} 时使用的视图上下文.
     */
    private final ViewContext<ButtonAction, ButtonAction> viewContext;

    private final FileActions fileActions;

    public FileManagerModel(CommandBus bus,
                            BundleLoader bundles,
                            ViewContext<ButtonAction, ButtonAction> context,
                            ResultListener listener,
                            Configuration configuration) {
        // Fields with initializers are assigned only after this call returns. This includes the
        // rule contexts, the factories, stateMap and writerTask.
        super(bus, "MANAGER", bundles, "manager", configuration, listener);
        viewContext = context;
        // Until this assignment stateHolder is null, so isDesignSelected and every rule context
        // would fail if queried earlier.
        stateHolder = new StateHolder<>(this, getSwingSettings(), ViewEvent.NO_OBJECTS_SELECTED, ViewEvent.DESIGN_BASIC_INFO_SELECTED);
        // activeContext is already set here, because field initializers run before the constructor
        // body.
        fileActions = new FileActions(this, activeContext, getFileSource());
    }

    public StateHolder<ViewEvent> getStateHolder() { return stateHolder; }

    /** Selects the view of the given event for the given object (a created ledger definition). */
    public void fireEvent(ViewEvent event, Object target) { stateHolder.setValue(event, target); }
    /**
     * Each call builds and loads a new model that uses the view context given to the constructor.
     */
    CreationModel createCreationModel() {
        CreationModel model = new CreationModel(this, viewContext);
        model.load();
        return model;
    }
    public FileActions getFileActions() { return fileActions; }

    /**
     * 将输入值传给 {@link #getStateHolder() state holder}.
     *
     * @param value   {@inheritDoc}
     */
    @Override public void applyEnabled(boolean value) { getStateHolder().setEnabled(value, true); }

    /**
     * Sends a command carrying the current role over the bus and returns its success flag paired
     * with its result.
     */
    @Override
    protected Pair<Boolean, OperationResult> computeLicenseState(RecordRepository repository) {
        RepositoryCommand operationBuilder = new RepositoryCommand(repository, getCurrentRole());
        // The cast assumes the bus answers with a RepositoryCommand; any other reply type throws
        // ClassCastException.
        RepositoryCommand response = getBus().execute(operationBuilder);
        return new Pair<>(response.isSuccess(), response.getResult());
    }

    /**
     * 判断当前选中的 {@link ViewEvent} 是否为设计节点.
     *
     * @return 如果已有选择且它含有 {@code DESIGN_GROUP} 标记位则为 {@code true}.
     */
    final boolean isDesignSelected() {
        // Having no selection at all counts as not design.
        if(getStateHolder().getSelected() == null) { return false; }
        return getStateHolder().getSelected().isDesign();
    }

    /**
     * 判断当前状态是否处于锁定.
     *
     * @return 如果 {@link #isEnabled()} 为 {@code true}, 或当前角色不是
     * {@link Role#DESIGNER} 且选中了设计节点, 则为 {@code true}.
     */
    public final boolean isLocked() {
        // isEnabled alone locks the model, whatever the role.
        if(isEnabled()) { return true; }
        // A designer is never locked unless isEnabled is true.
        if(getCurrentRole() == Role.DESIGNER) { return false; }
        // For other roles the lock follows the selection. NO_OBJECTS_SELECTED carries the design
        // bit, so it locks them too.
        return isDesignSelected();
    }

    @Override
    public List<Role> listRoles() {
        // Returns a new list on each call, with the designer first and then the operator.
        List<Role> list = new ArrayList<>();
        list.add(Role.DESIGNER);
        list.add(Role.OPERATOR);
        return list;
    }

    /**
     * 创建并初始化候选模型.
     *
     * @return 候选模型.
     */
    public CandidateModel createCandidateModel() {
        // Each create method builds a new instance and prepares it before returning, so every call
        // yields a separate object.
        CandidateModel model = new CandidateModel(getBus(),
                getCurrentAppModel(), getSettingsSource(), activeContext, getLicenseStore());
        model.initialize();
        return model;
    }

    /**
     * 创建期间结构模型实例.
     *
     * @return A {@link PeriodUnitModel} instance.
     */
    public PeriodUnitModel createPeriodUnitModel() {
        PeriodUnitModel model = new PeriodUnitModel(getBus(), getCurrentAppModel(), activeContext);
        model.initialize();
        return model;
    }

    /**
     * 创建一个 {@link LedgerInfoModel}.
     *
     * @return 创建的模型.
     */
    public LedgerInfoModel createLedgerInfoModel() {
        // Uses inactiveContext, so this model is active only while the model is unlocked and a
        // non-design node is selected.
        LedgerInfoModel model = new LedgerInfoModel(getBus(), getCurrentAppModel(), inactiveContext);
        model.initialize();
        return model;
    }

    /**
     * 通过变更跟踪器获取 {@link DimensionModel}.
     *
     * @return 此模型的 {@link DimensionModel}.
     */
    public DimensionPageModel getDimensionModel() {
        // Obtained through the change tracker with importFactory rather than built here. The cast
        // fails if the tracker returns any other type.
        return (DimensionPageModel) getChangeTracker().obtain(importFactory);
    }

    /**
     * 通过变更跟踪器获取 {@link DimensionListModel}.
     *
     * @return 此模型的 {@link DimensionListModel}.
     */
    public DimensionListModel getDimensionListModel() {
        return (DimensionListModel) getChangeTracker().obtain(mergeFactory);
    }

    /**
     * 通过变更跟踪器获取 {@link PermissionTableModel}.
     *
     * @return 此模型的 {@link PermissionTableModel}.
     */
    public PermissionTableModel getPermissionTableModel() {
        return (PermissionTableModel) getChangeTracker().obtain(scanFactory);
    }

    /**
     * 创建一个{@link DocumentModel}实例.
     *
     * @return 创建 {@link DocumentModel}.
     */
    public DocumentModel createDocumentModel() {
        // Bound to activeContext, so this model follows design selections.
        DocumentModel model = new DocumentModel(getBus(), getCurrentAppModel(), activeContext);
        model.initialize();
        return model;
    }

    /**
     * 创建一个{@link FormAccessPanel}实例.
     *
     * @return   A {@link FormAccessPanel} instance.
     */
    public FormAccessPanel createFormAccessPanel() {
        FormAccessPanel panel = new FormAccessPanel(getBus(),
                getCurrentAppModel(), activeContext, getLicenseStore());
        panel.initialize();
        return panel;
    }

    /**
     * Creates an {@link AccessEditor} instance.
     *
     * @return An initialized instance of {@link AccessEditor}.
     */
    public AccessEditor createAccessEditor() {
        AccessEditor editor = new AccessEditor(getBus(),
                getCurrentAppModel(), getApplicationCache(), inactiveContext, getLicenseStore());
        editor.initialize();
        return editor;
    }

    /**
     * Creates an initialized {@link ParticipantEditor} instance.
     *
     * @return An initialized instance of {@link ParticipantEditor}.
     */
    public ParticipantEditor createParticipantEditor() {
        ParticipantEditor editor = new ParticipantEditor(getBus(),
                getCurrentAppModel(), inactiveContext, getLicenseStore());
        editor.initialize();
        return editor;
    }

    /**
     * 通过变更跟踪器获取 {@link FormListModel}.
     *
     * @return   模型实例.
     */
    public FormListModel getFormListModel() {
        return (FormListModel) getChangeTracker().obtain(convertFactory);
    }

    /**
     * 通过变更跟踪器获取 {@link com.misalia.app.uimodel.routeselection.RouteModel}.
     *
     * @return 模型实例.
     */
    public RouteModel getRouteModel() {
        return (RouteModel) getChangeTracker().obtain(writeFactory);
    }

    /**
     * 通过变更跟踪器获取 {@link ProcessDefinitionsModel}.
     *
     * @return 模型实例.
     */
    public ProcessDefinitionsModel getProcessDefinitionsModel() {
        return (ProcessDefinitionsModel) getChangeTracker().obtain(processDefinitionsFactory);
    }

    /**
     * 通过变更跟踪器获取 {@link TranslationTableModel}.
     *
     * @return Model instance.
     */
    public TranslationTableModel getTranslationTableModel() {
        return (TranslationTableModel) getChangeTracker().obtain(translationFactory);
    }

    /**
     * 通过变更跟踪器获取 {@link ScriptPanelModel}.
     *
     * @return 模型实例.
     */
    public ScriptPanelModel getScriptPanelModel() {
        return (ScriptPanelModel) getChangeTracker().obtain(scriptFactory);
    }

    /**
     * Creates a new {@link RecordsViewModel} instance.
     *
     * @return A new model instance.
     */
    public RecordsViewModel createRecordsViewModel() {
        RecordsViewModel model = new RecordsViewModel(getBus(),
                this, getCurrentAppModel(), getSettingsSource(),
                inactiveContext, modelState, getLicenseStore());
        model.initialize();
        return model;
    }

    /**
     * Creates a new {@link ProcessAdminUiModel} and refreshes its state.
     *
     * @return The created UI model.
     */
    public ProcessAdminUiModel createProcessAdminModel() {
        // This model is refreshed rather than initialized before it is returned.
        ProcessAdminUiModel model = new ProcessAdminUiModel(this,
                inactiveContext, getBus(), getCurrentAppModel());
        model.refreshAdminState();
        return model;
    }

    /**
     * Creates a new {@link MainModel} instance and refreshes it.
     *
     * @return The refreshed {@link MainModel}.
     */
    public MainModel createMainModel() {
        MainModel model = new MainModel(getBus(),
                getLicenseStore(), getCurrentAppModel(), inactiveContext);
        model.refresh();
        return model;
    }

    /**
     * 创建一个{@link ScenarioTreeModel}实例.
     *
     * @return The initialized instance.
     */
    public ScenarioTreeModel createScenarioTreeModel() {
        ScenarioTreeModel model = new ScenarioTreeModel(getBus(),
                getLicenseStore(), getCurrentAppModel(), inactiveContext);
        model.reload();
        return model;
    }

    /**
     * Creates a {@link ScenarioEditor} instance.
     *
     * @return The updated editor.
     */
    public ScenarioEditor createScenarioEditor() {
        ScenarioEditor model = new ScenarioEditor(getBus(),
                getCurrentAppModel(), inactiveContext);
        model.update();
        return model;
    }

    /**
     * Creates a new {@link EditionInfoModel}.
     *
     * @return The created {@link EditionInfoModel}.
     */
    public EditionInfoModel createEditionInfoModel() {
        // onCleared is called before return, so the model starts out in its cleared state.
        EditionInfoModel model = new EditionInfoModel(this,
                getCurrentAppModel(), getApplicationState());
        model.onCleared();
        return model;
    }

    /**
     * Creates a new {@link ScriptRunPanel} instance.
     *
     * @return A new {@link ScriptRunPanel}.
     */
    public ScriptRunPanel createScriptRunPanel() {
        ScriptRunPanel model = new ScriptRunPanel(this,
                inactiveContext, modelState, getCurrentAppModel(), getLicenseStore());
        model.update();
        return model;
    }

    /**
     * 返回写出数据的动作.
     *
     * @return The writer action.
     */
    public ButtonAction getWriterAction() {
        // writerTask is declared at the end of the class, but as a field initializer it is set
        // before the constructor body, so this never returns null.
        return writerTask;
    }

    @Override
    public boolean isReady() {
        // The model is ready only while hasApplication is true.
        return hasApplication();
    }

    @Override
    protected void onApplicationChanged() {

    }

    /**
     * 设置写出动作使用的 {@code Writer}.
     *
     * @param writer The Writer instance.
     */
    public void setWriter(Writer writer) {
        // Replaces the writer on the single shared task, so the change applies to everyone holding
        // getWriterAction().
        writerTask.writer = writer;
    }

    /**
     * 刷新状态后, 将事件及其值交给 state holder.
     *
     * @param event      The selected event.
     * @param eventValue The value accompanying the event.
     */
    public void dispatchEvent(ViewEvent event, Object eventValue) {
        // refreshState runs while the previous event is still selected; the new event is recorded
        // only afterwards.
        refreshState();
        getStateHolder().select(event, eventValue);
    }

    private final WriterTask writerTask = new WriterTask(this);
}
