/*
 * Wraps one of sixteen unrelated pieces of work in a Runnable so it can be handed to an executor
 * or handler and run later. Each constructor records a fixed kind number and two objects. run
 * switches on that kind, casts the two objects back to the types that constructor took, and
 * performs the work: merging cast device status, completing sign-in, starting the analytics and
 * upload components, handling service connections, chaining task continuations, delivering events
 * and delivering billing history. Instances share no state, and the three fields never change
 * after construction.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.mediarouter.media.MediaRouteSelector;

import availability.AvailabilityChecker;
import castsession.DeferredTask;
import codec.CodecSettings;
import common.ContextHolder;
import result.ResultInfo;
import mediaroute.ServiceConnectionTask;
import app.signin.SignInResponse;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.obsavel.videoeditor.billing.BillingClientLifecycle.PurchaseListener;

import data.AnalyticsCore;
import data.AppDataHelper;
import data.AppMeasurementHelper;
import data.ComponentRegistry;
import data.ConfigLoader;
import data.DebugLogger;
import data.DebugState;
import data.FlagValue;
import data.LifecycleTask;
import data.MeasurementService;
import data.PrefsStore;
import data.RecordData;
import data.ReceiverRegistry;
import data.ServiceBinding;
import data.ServiceConfig;
import data.ServiceHolder;
import data.ServiceUtils;
import data.UploadClient;
import data.UploadHelper;
import data.UploadManager;
import data.UploadQueue;
import data.UploadScheduler;
import data.UploadSupervisor;
import data.UploadTask;
import data.UploadWorker;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several unrelated tasks, selected by the kind set in the constructor.
public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run. Constructors set it to a value from 0 to 15. Any value outside 0
     * to 14 falls to the default branch, which expects the argument types of kind 15.
     */
    public final int kind;
    /**
     * Which argument lands here depends on the constructor. For kinds 1, 2, 4, 14 and 15 this slot
     * holds the object acted on. For all other kinds it holds the data handed to the object in
     * second. The casts in run rely on this slot order.
     */
    public final Object first;
    /**
     * For kinds 0, 3 and 5 through 13 this slot holds the receiver: a listener, coordinator,
     * analytics core, supervisor, holder, manager, task or source. For the remaining kinds it
     * holds the payload, such as a device status, selector, event payload or binder.
     */
    public final Object second;

    /**
     * Kind 1 merges a device status into the route controller's cached state and notifies its
     * listener.
     */
    public DispatchTask2(castdevice.RouteController controller, castdevice.DeviceStatus status) {
        this.kind = 1;
        this.first = controller;
        this.second = status;
    }

    /**
     * Kind 2 does the same merge as kind 1, but targets the session owned by the given controller.
     */
    public DispatchTask2(castsession.MediaRouteController controller, castdevice.DeviceStatus status) {
        this.kind = 2;
        this.first = controller;
        this.second = status;
    }

    /**
     * Kind 3 finishes a sign-in. The response goes into first and the coordinator into second, the
     * reverse of the parameter order.
     */
    public DispatchTask2(auth.SignInCoordinator coordinator, SignInResponse response) {
        this.kind = 3;
        this.second = coordinator;
        this.first = response;
    }

    /**
     * Kind 4 hands a route selector to its sink.
     */
    public DispatchTask2(mediaroute.RouteSelectorSink sink, MediaRouteSelector selector) {
        this.kind = 4;
        this.first = sink;
        this.second = selector;
    }

    /**
     * Kind 5 performs the one-time start-up of the analytics core, using the config's app version.
     */
    public DispatchTask2(AnalyticsCore analytics, ServiceConfig config) {
        this.kind = 5;
        this.second = analytics;
        this.first = config;
    }

    /**
     * Kind 6 applies or removes one upload entry, depending on whether the entry's value is null.
     */
    public DispatchTask2(UploadSupervisor supervisor, UploadTask task) {
        this.kind = 6;
        this.second = supervisor;
        this.first = task;
    }

    /**
     * Kind 7 passes one record to the supervisor's upload manager.
     */
    public DispatchTask2(UploadSupervisor supervisor, RecordData record) {
        this.kind = 7;
        this.second = supervisor;
        this.first = record;
    }

    /**
     * Kind 8 reports that the service for the given component has disconnected.
     */
    public DispatchTask2(ServiceHolder holder, ComponentName componentName) {
        this.kind = 8;
        this.second = holder;
        this.first = componentName;
    }

    /**
     * Kind 9 installs a newly bound remote service on the holder's measurement service.
     */
    public DispatchTask2(ServiceHolder holder, ServiceBinding binding) {
        this.kind = 9;
        this.second = holder;
        this.first = binding;
    }

    /**
     * Kind 10 builds the upload manager's sub-components and then starts the manager.
     */
    public DispatchTask2(UploadManager manager, AppMeasurementHelper helper) {
        this.kind = 10;
        this.second = manager;
        this.first = helper;
    }

    /**
     * Kind 0 delivers the result of a purchase history query to the callback stored on the
     * listener.
     */
    public DispatchTask2(LanguageClickListener listener, PurchaseHistoryQueryResult result) {
        this.kind = 0;
        this.second = listener;
        this.first = result;
    }

    /**
     * Kind 11 runs a continuation that returns another task, then chains onto that task.
     */
    public DispatchTask2(taskflow.ContinuationTask task, taskflow.TaskResult result) {
        this.kind = 11;
        this.second = task;
        this.first = result;
    }

    /**
     * Kind 12 carries a finished task result; run passes that result's exception on while holding
     * the source's lock.
     */
    public DispatchTask2(com.google.android.gms.tasks.c_2 source, taskflow.TaskResult result) {
        this.kind = 12;
        this.second = source;
        this.first = result;
    }

    /**
     * Kind 13 applies a result function to the task's value and chains onto the task that the
     * function returns.
     */
    public DispatchTask2(taskflow.ContinuationTask task, taskflow.TaskResult result, options.TaskOptions options) {
        this.kind = 13;
        this.second = task;
        this.first = result;
    }

    /**
     * Kind 14 delivers an event payload to the handler held as the entry's key.
     */
    public DispatchTask2(Map.Entry entry, events.EventPayload payload) {
        this.kind = 14;
        this.first = entry;
        this.second = payload;
    }

    /**
     * Kind 15 finishes connecting a client to a bound service. A null binder is accepted here and
     * handled in run.
     */
    public DispatchTask2(com.google.firebase.iid.c_2 client, IBinder binder) {
        this.kind = 15;
        this.first = client;
        this.second = binder;
    }

    @Override
    public void run() {
        // Each branch reads only the two slots its constructor filled. A kind paired with the
        // wrong objects would throw ClassCastException at the first cast. Every branch ends in a
        // return or a throw, so no case falls through to the next.
        switch (this.kind) {
            case 0: {
                // The listener's stored callback is cast to the billing purchase listener. It then
                // receives the query's billing result and history record list exactly as they
                // came.
                PurchaseHistoryListener listener = (PurchaseHistoryListener) ((LanguageClickListener) second).callback;
                PurchaseHistoryQueryResult purchaseHistoryResult = (PurchaseHistoryQueryResult) first;
                ((PurchaseListener) listener).onPurchaseHistory(purchaseHistoryResult.billingResult, purchaseHistoryResult.purchaseHistoryRecords);
                return;
            }
            case 1: {
                castdevice.RouteController routeController = (castdevice.RouteController) first;
                castdevice.DeviceStatus deviceStatus = (castdevice.DeviceStatus) second;
                logging.Logger logger = castdevice.RouteController.LOG;
                // A null controller throws NullPointerException here, before any cached state is
                // changed.
                Objects.requireNonNull(routeController);
                com.google.android.gms.cast.ApplicationMetadata metadata = deviceStatus.metadata;
                boolean volumeChanged = false;
                // Metadata is replaced and reported only when CastUtils.equal says it differs, so
                // repeated identical statuses cause no metadata callback.
                if (!castdevice.CastUtils.equal(metadata, routeController.metadata)) {
                    routeController.metadata = metadata;
                    routeController.listener.onMetadataChanged(metadata);
                }
                double volume = deviceStatus.volume;
                // A NaN volume is ignored, and tiny differences count as no change. For example, a
                // stored 0.5 and a reported 0.50000005 differ by 5e-8, which is not above 1e-7, so
                // the volume stays 0.5 and volumeChanged stays false. A reported 0.51 would be
                // stored and would flag a change.
                if (!Double.isNaN(volume) && Math.abs(volume - routeController.volume) > 1.0E-7d) {
                    routeController.volume = volume;
                    volumeChanged = true;
                }
                boolean muted = deviceStatus.muted;
                // Toggling mute alone also counts as a volume change, so onVolumeChanged fires
                // even when the level is unchanged.
                if (muted != routeController.muted) {
                    routeController.muted = muted;
                    volumeChanged = true;
                }
                Double.isNaN(deviceStatus.volumeStep);
                logging.Logger statusLogger = castdevice.RouteController.LOG;
                statusLogger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, routeController.firstDeviceStatusUpdate);
                castsession.CastClient.MediaRouteListener volumeListener = routeController.listener;
                // On the first status after setup, each notification below fires even if nothing
                // changed, so the listener gets a full initial picture. After that, only real
                // changes notify.
                if (volumeListener != null && (volumeChanged || routeController.firstDeviceStatusUpdate)) {
                    volumeListener.onVolumeChanged();
                }
                int activeInput = deviceStatus.activeInput;
                // The comparison must happen before the new input is stored, or it would always be
                // false. The value is stored whether it changed or not.
                boolean activeInputChanged = activeInput != routeController.activeInput;
                routeController.activeInput = activeInput;
                statusLogger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, routeController.firstDeviceStatusUpdate);
                castsession.CastClient.MediaRouteListener inputListener = routeController.listener;
                if (inputListener != null && (activeInputChanged || routeController.firstDeviceStatusUpdate)) {
                    inputListener.onActiveInputChanged(routeController.activeInput);
                }
                int standbyState = deviceStatus.standbyState;
                // The standby state uses the same compare-then-store order as the active input.
                boolean standbyStateChanged = standbyState != routeController.standbyState;
                routeController.standbyState = standbyState;
                statusLogger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyStateChanged, routeController.firstDeviceStatusUpdate);
                castsession.CastClient.MediaRouteListener standbyListener = routeController.listener;
                if (standbyListener != null && (standbyStateChanged || routeController.firstDeviceStatusUpdate)) {
                    standbyListener.onStandbyStateChanged(routeController.standbyState);
                }
                // Settings are replaced when they differ, but no listener callback reports it.
                if (!castdevice.CastUtils.equal(routeController.settings, deviceStatus.settings)) {
                    routeController.settings = deviceStatus.settings;
                }
                // The flag is cleared only after all three notifications above have read it. From
                // the next status on, only real changes notify.
                routeController.firstDeviceStatusUpdate = false;
                return;
            }
            case 2: {
                castsession.MediaRouteController mediaRouteController = (castsession.MediaRouteController) first;
                castdevice.DeviceStatus deviceStatus = (castdevice.DeviceStatus) second;
                // This merge is identical to kind 1, except that the cached values and the
                // listener live on the controller's session. The null check is also made on that
                // session.
                castsession.MediaRouteSession mediaRouteSession = mediaRouteController.session;
                logging.Logger logger = castsession.MediaRouteSession.LOG;
                Objects.requireNonNull(mediaRouteSession);
                com.google.android.gms.cast.ApplicationMetadata metadata = deviceStatus.metadata;
                // Metadata is swapped and reported only on a real difference, as in kind 1.
                if (!castdevice.CastUtils.equal(metadata, mediaRouteSession.metadata)) {
                    mediaRouteSession.metadata = metadata;
                    mediaRouteSession.listener.onMetadataChanged(metadata);
                }
                double volume = deviceStatus.volume;
                boolean volumeChanged = false;
                // A NaN volume is skipped, and differences of 1e-7 or less are not treated as a
                // change.
                if (!Double.isNaN(volume) && Math.abs(volume - mediaRouteSession.volume) > 1.0E-7d) {
                    mediaRouteSession.volume = volume;
                    volumeChanged = true;
                }
                boolean muted = deviceStatus.muted;
                // A change in mute state alone is enough to trigger the volume callback.
                if (muted != mediaRouteSession.muted) {
                    mediaRouteSession.muted = muted;
                    volumeChanged = true;
                }
                double volumeStep = deviceStatus.volumeStep;
                Double.isNaN(volumeStep);
                logging.Logger sessionLogger = castsession.MediaRouteSession.LOG;
                sessionLogger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, mediaRouteSession.firstDeviceStatusUpdate);
                castsession.CastClient.MediaRouteListener volumeListener = mediaRouteSession.listener;
                if (volumeListener != null && (volumeChanged || mediaRouteSession.firstDeviceStatusUpdate)) {
                    volumeListener.onVolumeChanged();
                }
                int activeInput = deviceStatus.activeInput;
                // The new input is compared before it is stored, so the flag reflects the old
                // value.
                boolean activeInputChanged = activeInput != mediaRouteSession.activeInput;
                mediaRouteSession.activeInput = activeInput;
                sessionLogger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, mediaRouteSession.firstDeviceStatusUpdate);
                castsession.CastClient.MediaRouteListener inputListener = mediaRouteSession.listener;
                if (inputListener != null && (activeInputChanged || mediaRouteSession.firstDeviceStatusUpdate)) {
                    inputListener.onActiveInputChanged(mediaRouteSession.activeInput);
                }
                int standbyState = deviceStatus.standbyState;
                // The standby state uses the same compare-then-store order.
                boolean standbyStateChanged = standbyState != mediaRouteSession.standbyState;
                mediaRouteSession.standbyState = standbyState;
                sessionLogger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyStateChanged, mediaRouteSession.firstDeviceStatusUpdate);
                castsession.CastClient.MediaRouteListener standbyListener = mediaRouteSession.listener;
                if (standbyListener != null && (standbyStateChanged || mediaRouteSession.firstDeviceStatusUpdate)) {
                    standbyListener.onStandbyStateChanged(mediaRouteSession.standbyState);
                }
                if (!castdevice.CastUtils.equal(mediaRouteSession.settings, deviceStatus.settings)) {
                    mediaRouteSession.settings = deviceStatus.settings;
                }
                // Clearing the session's flag last mirrors kind 1, so the first status reaches
                // every listener callback.
                mediaRouteSession.firstDeviceStatusUpdate = false;
                return;
            }
            case 3: {
                auth.SignInCoordinator coordinator = (auth.SignInCoordinator) second;
                SignInResponse response = (SignInResponse) first;
                com.google.android.gms.common.api.a_2.a_3<? extends signinclient.SignInResult, signinclient.SignInOptions> clientBuilder = auth.SignInCoordinator.CLIENT_BUILDER;
                Objects.requireNonNull(coordinator);
                // Results are checked at two levels: first the overall sign-in result, then the
                // resolved account result inside a successful response.
                ResultInfo result = response.result;
                if (result.isSuccess()) {
                    payload.ResponsePayload resolveAccountResponse = response.accountInfo;
                    ResultInfo accountResult = resolveAccountResponse.connectionResult;
                    // If sign-in succeeded but the account lookup failed, the failure is logged
                    // with Log.wtf and passed to the callbacks' b. The client is then disconnected
                    // before returning.
                    if (!accountResult.isSuccess()) {
                        String valueOf = String.valueOf(accountResult);
                        StringBuilder sb = new StringBuilder(valueOf.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(valueOf);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        ((com.google.android.gms.common.api.internal.b_2.b_3) coordinator.callbacks).b(accountResult);
                        coordinator.signInClient.disconnect();
                        return;
                    } else {
                        auth.SignInCallbacks signInCallbacks = coordinator.callbacks;
                        account.SignInAccount signInAccount = resolveAccountResponse.getAccount();
                        Set<Scope> set = coordinator.scopes;
                        com.google.android.gms.common.api.internal.b_2.b_3 callbacks = (com.google.android.gms.common.api.internal.b_2.b_3) signInCallbacks;
                        Objects.requireNonNull(callbacks);
                        // A missing account or scope set is not stored. Instead, b receives a new
                        // ResultInfo built with code 4 and a null second argument.
                        if (signInAccount == null || set == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            callbacks.b(new ResultInfo(4, null));
                        } else {
                            // Otherwise the account and scope set are stored in c and d on the
                            // callbacks object. They are passed to n0 only when e is true.
                            callbacks.c = signInAccount;
                            callbacks.d = set;
                            if (callbacks.e) {
                                callbacks.a.n0(signInAccount, set);
                            }
                        }
                    }
                } else {
                    ((com.google.android.gms.common.api.internal.b_2.b_3) coordinator.callbacks).b(result);
                }
                // Each path disconnects the sign-in client exactly once. The account-failure
                // branch does so itself before returning, and every other path arrives here.
                coordinator.signInClient.disconnect();
                return;
            }
            case 4:
                ((mediaroute.RouteSelectorSink) first).applySelector((MediaRouteSelector) second);
                return;
            case 5: {
                AnalyticsCore analyticsCore = (AnalyticsCore) second;
                ServiceConfig serviceConfig = (ServiceConfig) first;
                // The scheduler's worker-thread check runs before any component is created.
                analyticsCore.getScheduler().checkOnWorkerThread();
                // Each component is created, started or registered, and only then stored on the
                // core. The order is lifecycle task, app data, config loader, measurement service.
                LifecycleTask lifecycleTask = new LifecycleTask(analyticsCore);
                lifecycleTask.start();
                analyticsCore.lifecycleTask = lifecycleTask;
                AppDataHelper appDataHelper = new AppDataHelper(analyticsCore, serviceConfig.appVersion);
                appDataHelper.register();
                analyticsCore.appData = appDataHelper;
                ConfigLoader configLoader = new ConfigLoader(analyticsCore);
                configLoader.register();
                analyticsCore.configLoader = configLoader;
                MeasurementService measurementService = new MeasurementService(analyticsCore);
                measurementService.register();
                analyticsCore.measurementService = measurementService;
                // The existing event tracker and storage are activated after the new components
                // exist. The measurement helper is created last.
                analyticsCore.eventTracker.activate();
                analyticsCore.storage.activate();
                analyticsCore.measurementHelper = new AppMeasurementHelper(analyticsCore);
                AppDataHelper currentAppData = analyticsCore.appData;
                // The initialized flag on the app data guards against a second start-up. A repeat
                // run skips all of this work and throws IllegalStateException in the else branch.
                if (!currentAppData.initialized) {
                    currentAppData.onInitialize();
                    ((AnalyticsCore) currentAppData.owner).initializedCount.incrementAndGet();
                    currentAppData.initialized = true;
                    DebugLogger infoLogger = analyticsCore.getLog().info;
                    analyticsCore.config.getVersion();
                    infoLogger.log("App measurement initialized, version", 27000L);
                    analyticsCore.getLog().info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    appDataHelper.checkInitialized();
                    String appId = appDataHelper.appId;
                    // Hints about debug logging are printed only when no app ID override is set.
                    // The text depends on whether the current app ID is already the debug app.
                    if (TextUtils.isEmpty(analyticsCore.appIdOverride)) {
                        if (analyticsCore.getUtils().isDebugApp(appId)) {
                            analyticsCore.getLog().info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            DebugLogger debugAppLogger = analyticsCore.getLog().info;
                            String appIdText = String.valueOf(appId);
                            // String.valueOf turns a null appId into the text null, which is then
                            // appended to the command. Only an empty ID gets the command without
                            // an ID.
                            debugAppLogger.log(appIdText.length() != 0 ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(appIdText) : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
                        }
                    }
                    analyticsCore.getLog().debug.log("Debug-level message logging enabled");
                    // A count mismatch is logged as an error, but start-up continues.
                    if (analyticsCore.componentCount != analyticsCore.initializedCount.get()) {
                        analyticsCore.getLog().error.log("Not all components initialized", Integer.valueOf(analyticsCore.componentCount), Integer.valueOf(analyticsCore.initializedCount.get()));
                    }
                    // The core is marked initialized before the follow-up work. That work reads
                    // the same core again from second and repeats the thread check.
                    analyticsCore.initialized = true;
                    AnalyticsCore core = (AnalyticsCore) second;
                    core.getScheduler().checkOnWorkerThread();
                    // Zero means unset, so the first-seen time is written once, on the first
                    // start-up, and kept afterwards.
                    if (core.getPrefs().firstSeenTime.get() == 0) {
                        core.getPrefs().firstSeenTime.set(core.clock.currentTimeMillis());
                    }
                    // The first-open time is persisted from firstOpenMillis only when nothing is
                    // stored yet.
                    if (Long.valueOf(core.getPrefs().firstOpenTime.get()).longValue() == 0) {
                        core.getLog().verbose.log("Persisting first open", Long.valueOf(core.firstOpenMillis));
                        core.getPrefs().firstOpenTime.set(core.firstOpenMillis);
                    }
                    // When the reset flag is enabled and the debug state's flag value is both
                    // ready and set, the stored flag snapshot is cleared to null.
                    if (core.config.isEnabled(ComponentRegistry.FLAG_RESET_SNAPSHOT)) {
                        FlagValue flagValue = core.getDebugState().flagValue;
                        if (flagValue.isReady() && flagValue.isSet()) {
                            flagValue.owner.getPrefs().flagSnapshot.set(null);
                        }
                    }
                    // There are three outcomes. If uploads are possible, app IDs are recorded and
                    // the measurement service is started. If uploads are impossible but
                    // measurement is enabled, permissions and declarations are checked and logged.
                    // In every other case, only the two flags at the end are written.
                    if (core.canUpload()) {
                        AppDataHelper appData = core.getAppData();
                        appData.checkInitialized();
                        // hasAppId becomes false only when both gmpAppId and admobAppId are empty.
                        // For example, an empty gmpAppId with a non-empty admobAppId still counts
                        // as having an ID.
                        boolean hasAppId = true;
                        if (TextUtils.isEmpty(appData.gmpAppId)) {
                            AppDataHelper admobAppData = core.getAppData();
                            admobAppData.checkInitialized();
                            if (TextUtils.isEmpty(admobAppData.admobAppId)) {
                                hasAppId = false;
                            }
                        }
                        if (hasAppId) {
                            core.getUtils();
                            AppDataHelper gmpAppData = core.getAppData();
                            gmpAppData.checkInitialized();
                            String gmpAppId = gmpAppData.gmpAppId;
                            PrefsStore gmpPrefs = core.getPrefs();
                            gmpPrefs.checkOnWorkerThread();
                            String storedGmpAppId = gmpPrefs.getPreferences().getString("gmp_app_id", null);
                            AppDataHelper admobAppData = core.getAppData();
                            admobAppData.checkInitialized();
                            String admobAppId = admobAppData.admobAppId;
                            PrefsStore admobPrefs = core.getPrefs();
                            admobPrefs.checkOnWorkerThread();
                            // The current IDs are compared with the ones stored in preferences. A
                            // change wipes every preference, so the measurement-enabled setting is
                            // read first and written back if it existed.
                            if (ServiceUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, admobPrefs.getPreferences().getString("admob_app_id", null))) {
                                core.getLog().info.log("Rechecking which service to use due to a GMP App Id change");
                                PrefsStore resetPrefs = core.getPrefs();
                                resetPrefs.checkOnWorkerThread();
                                Boolean measurementEnabled = resetPrefs.getMeasurementEnabled();
                                // clear followed by apply removes every key in this preference
                                // file, including the stored IDs. Those IDs are written again just
                                // below.
                                SharedPreferences.Editor edit = resetPrefs.getPreferences().edit();
                                edit.clear();
                                edit.apply();
                                if (measurementEnabled != null) {
                                    boolean booleanValue = measurementEnabled;
                                    resetPrefs.checkOnWorkerThread();
                                    SharedPreferences.Editor enabledEdit = resetPrefs.getPreferences().edit();
                                    enabledEdit.putBoolean("measurement_enabled", booleanValue);
                                    enabledEdit.apply();
                                }
                                // After the wipe, the config loader is cleared, and the
                                // measurement service connection is dropped and reset. The
                                // first-open time is then restored and the cached instance ID
                                // removed.
                                AnalyticsCore.requireInitialized(core.configLoader);
                                core.configLoader.clear();
                                core.measurementService.disconnect();
                                core.measurementService.resetConnection();
                                core.getPrefs().firstOpenTime.set(core.firstOpenMillis);
                                core.getPrefs().cachedInstanceId.set(null);
                            }
                            // The current IDs are stored after every check, whether or not they
                            // changed, so the next start-up compares against the values from this
                            // run.
                            PrefsStore gmpStore = core.getPrefs();
                            AppDataHelper newGmpAppData = core.getAppData();
                            newGmpAppData.checkInitialized();
                            String newGmpAppId = newGmpAppData.gmpAppId;
                            gmpStore.checkOnWorkerThread();
                            SharedPreferences.Editor gmpEdit = gmpStore.getPreferences().edit();
                            gmpEdit.putString("gmp_app_id", newGmpAppId);
                            gmpEdit.apply();
                            PrefsStore admobStore = core.getPrefs();
                            AppDataHelper newAdmobAppData = core.getAppData();
                            newAdmobAppData.checkInitialized();
                            String newAdmobAppId = newAdmobAppData.admobAppId;
                            admobStore.checkOnWorkerThread();
                            SharedPreferences.Editor admobEdit = admobStore.getPreferences().edit();
                            admobEdit.putString("admob_app_id", newAdmobAppId);
                            admobEdit.apply();
                        }
                        DebugState debugState = core.getDebugState();
                        // The cached instance ID from preferences is copied into the debug state.
                        // If the ID change above just cleared it, null is copied.
                        String instanceId = core.getPrefs().cachedInstanceId.get();
                        debugState.cachedInstanceId.set(instanceId);
                        // The remote config class is looked up through the app's class loader. If
                        // the class is absent while a rollout state is stored, a warning is logged
                        // and the state is cleared.
                        if (CodecSettings.isEnabled() && core.config.isEnabled(ComponentRegistry.FLAG_ROLLOUT_CHECK)) {
                            ContextHolder contextHolder = core.getUtils();
                            Objects.requireNonNull(contextHolder);
                            boolean remoteConfigPresent = true;
                            try {
                                contextHolder.getContext().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException e) {
                                remoteConfigPresent = false;
                            }
                            if (!remoteConfigPresent && !TextUtils.isEmpty(core.getPrefs().rolloutState.get())) {
                                core.getLog().warning.log("Remote config removed with active feature rollouts");
                                core.getPrefs().rolloutState.set(null);
                            }
                        }
                        AppDataHelper gmpCheck = core.getAppData();
                        gmpCheck.checkInitialized();
                        // With neither app ID set, only the collection and upload flags are
                        // written and start-up ends here. Deferred collection setup and the
                        // measurement service are skipped.
                        if (TextUtils.isEmpty(gmpCheck.gmpAppId)) {
                            AppDataHelper admobCheck = core.getAppData();
                            admobCheck.checkInitialized();
                            if (TextUtils.isEmpty(admobCheck.admobAppId)) {
                                core.getPrefs().collectionFlag.set(core.config.isEnabled(ComponentRegistry.FLAG_COLLECTION));
                                core.getPrefs().uploadFlag.set(core.config.isEnabled(ComponentRegistry.FLAG_UPLOAD));
                                return;
                            }
                        }
                        boolean enabled = core.isEnabled();
                        // The deferred-collection preference is set once, to the opposite of
                        // enabled, unless preferences already hold it or the config declares it.
                        if (!core.getPrefs().preferences.contains("deferred_analytics_collection") && !core.config.hasDeferredCollection()) {
                            core.getPrefs().setDeferredCollection(!enabled);
                        }
                        if (enabled) {
                            core.getDebugState().startCollection();
                        }
                        // The activity lifecycle is restarted. A record built with false is then
                        // posted to the measurement service inside a DeferredTask, together with a
                        // new AtomicReference.
                        core.getActivityTracker().lifecycle.restart();
                        MeasurementService service = core.getMeasurementService();
                        AtomicReference atomicReference = new AtomicReference();
                        service.checkOnWorkerThread();
                        service.checkInitialized();
                        RecordData record = service.buildRecord(false);
                        service.post(new DeferredTask(service, atomicReference, record));
                    } else if (core.isEnabled()) {
                        // This branch only logs diagnostics. It reports missing permissions and,
                        // unless restricted or service side, an unregistered receiver or service.
                        // A final error always states that uploading is impossible.
                        if (!core.getUtils().hasPermission("android.permission.INTERNET")) {
                            core.getLog().error.log("App is missing INTERNET permission");
                        }
                        if (!core.getUtils().hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            core.getLog().error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        if (!AvailabilityChecker.from(core.context).isRestricted() && !core.config.isServiceSide()) {
                            if (!ReceiverRegistry.isReceiverEnabled(core.context)) {
                                core.getLog().error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!ServiceUtils.isServiceEnabled(core.context)) {
                                core.getLog().error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        core.getLog().error.log("Uploading is not possible. App measurement disabled");
                    }
                    // Both paths that did not return early end by writing these two flags from
                    // config. These are the same values the path with no app ID writes before its
                    // early return.
                    core.getPrefs().collectionFlag.set(core.config.isEnabled(ComponentRegistry.FLAG_COLLECTION));
                    core.getPrefs().uploadFlag.set(core.config.isEnabled(ComponentRegistry.FLAG_UPLOAD));
                    return;
                } else {
                    // Reached when the app data is already initialized, which means this kind has
                    // already run on the same core.
                    throw new IllegalStateException("Can't initialize twice");
                }
            }
            case 6: {
                ((UploadSupervisor) second).uploadManager.ensureReady();
                // A null value on the task's entry selects removal, and any other value selects
                // applying. Both branches look up the record by the task's key and do nothing if
                // none is found.
                if (((UploadTask) first).entry.getValue() == null) {
                    UploadManager uploadManager = ((UploadSupervisor) second).uploadManager;
                    UploadTask uploadTask = (UploadTask) first;
                    Objects.requireNonNull(uploadManager);
                    RecordData record = uploadManager.findRecord(uploadTask.key);
                    if (record != null) {
                        uploadManager.removeEntry(uploadTask, record);
                        return;
                    }
                    return;
                }
                UploadManager uploadManager = ((UploadSupervisor) second).uploadManager;
                UploadTask uploadTask = (UploadTask) first;
                Objects.requireNonNull(uploadManager);
                RecordData record = uploadManager.findRecord(uploadTask.key);
                if (record != null) {
                    uploadManager.applyEntry(uploadTask, record);
                    return;
                }
                return;
            }
            // As in kind 6, the manager is made ready before the record is handed over.
            case 7:
                ((UploadSupervisor) second).uploadManager.ensureReady();
                ((UploadSupervisor) second).uploadManager.processRecord((RecordData) first);
                return;
            case 8:
                // This delegates to MeasurementService's static disconnect handler, passing the
                // holder's service and the component name.
                MeasurementService.onServiceDisconnected(((ServiceHolder) second).service, (ComponentName) first);
                return;
            case 9: {
                ServiceHolder serviceHolder = (ServiceHolder) second;
                ServiceBinding serviceBinding = (ServiceBinding) first;
                // While holding the holder's monitor, connecting is cleared whether or not the
                // service is already connected, so the holder stops showing a connection in
                // progress.
                synchronized (serviceHolder) {
                    serviceHolder.connecting = false;
                    // A binding that arrives while the service is already connected is dropped.
                    // Otherwise the binding is stored, then onServiceBound and flushPending run in
                    // that order.
                    if (!serviceHolder.service.isConnected()) {
                        serviceHolder.service.getLog().debug.log("Connected to remote service");
                        MeasurementService measurementService = serviceHolder.service;
                        measurementService.checkOnWorkerThread();
                        // A null binding throws NullPointerException with the message null
                        // reference. By that point connecting has already been cleared.
                        Objects.requireNonNull(serviceBinding, "null reference");
                        measurementService.remoteService = serviceBinding;
                        measurementService.onServiceBound();
                        measurementService.flushPending();
                    }
                }
                return;
            }
            case 10: {
                UploadManager uploadManager = (UploadManager) second;
                AppMeasurementHelper appMeasurementHelper = (AppMeasurementHelper) first;
                // This mirrors kind 5 for uploads. After the worker-thread check, each
                // sub-component is created, set up and stored in the order helper, worker,
                // scheduler, client. The queue is created last and gets no setup call.
                uploadManager.analytics.getScheduler().checkOnWorkerThread();
                UploadHelper uploadHelper = new UploadHelper(uploadManager);
                uploadHelper.setUp();
                uploadManager.uploadHelper = uploadHelper;
                // Between the helper and the worker, the analytics config takes the manager's
                // settings source.
                uploadManager.analytics.config.settingsSource = uploadManager.settingsSource;
                UploadWorker uploadWorker = new UploadWorker(uploadManager);
                uploadWorker.setUp();
                uploadManager.uploadWorker = uploadWorker;
                UploadScheduler uploadScheduler = new UploadScheduler(uploadManager);
                uploadScheduler.setUp();
                uploadManager.uploadScheduler = uploadScheduler;
                UploadClient uploadClient = new UploadClient(uploadManager);
                uploadClient.setUp();
                uploadManager.uploadClient = uploadClient;
                uploadManager.uploadQueue = new UploadQueue(uploadManager);
                // A count mismatch is only logged, and initialized is set regardless.
                if (uploadManager.componentCount != uploadManager.initializedCount) {
                    uploadManager.analytics.getLog().error.log("Not all upload components initialized", Integer.valueOf(uploadManager.componentCount), Integer.valueOf(uploadManager.initializedCount));
                }
                uploadManager.initialized = true;
                UploadManager activeManager = (UploadManager) second;
                activeManager.analytics.getScheduler().checkOnWorkerThread();
                // The store is prepared before the first-seen check, and a zero first-seen time is
                // replaced with the clock's current time. The manager starts last.
                activeManager.getStore().prepare();
                if (activeManager.analytics.getPrefs().firstSeenTime.get() == 0) {
                    activeManager.analytics.getPrefs().firstSeenTime.set(activeManager.analytics.clock.currentTimeMillis());
                }
                activeManager.start();
                return;
            }
            case 11: {
                taskflow.TaskResult then;
                try {
                    // The continuation receives the finished task itself and must return another
                    // task, whose outcome later reaches this continuation task.
                    then = (taskflow.TaskResult) ((taskflow.Continuation) ((taskflow.ContinuationTask) second).continuation).then((taskflow.TaskResult) first);
                } catch (RuntimeExecutionException e) {
                    // The cause is unwrapped when it is an Exception, so the result task sees the
                    // original error. Any other cause leaves the wrapper itself as the exception.
                    if (e.getCause() instanceof Exception) {
                        ((taskflow.ContinuationTask) second).resultTask.setException((Exception) e.getCause());
                        return;
                    }
                    ((taskflow.ContinuationTask) second).resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    ((taskflow.ContinuationTask) second).resultTask.setException(e);
                    return;
                }
                // A null return cannot be chained, so it is reported as a failure with a
                // NullPointerException.
                if (then == null) {
                    ((taskflow.ContinuationTask) second).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The continuation task registers for success, failure and cancellation of the
                    // returned task, so every way that task can finish is passed on.
                    Executor executor = taskflow.TaskExecutors.DIRECT;
                    then.addOnSuccessListener(executor, (taskflow.ContinuationTask) second);
                    then.addOnFailureListener(executor, (taskflow.ContinuationTask) second);
                    then.addOnCanceledListener(executor, (taskflow.ContinuationTask) second);
                }
                return;
            }
            case 12: {
                com.google.android.gms.tasks.c_2 source = (com.google.android.gms.tasks.c_2) second;
                // While holding the lock object i on the source, the finished result's exception
                // is passed to g on j, but only when j is not null.
                synchronized (source.i) {
                    if (source.j != null) {
                        source.j.g(((taskflow.TaskResult) first).getException());
                    }
                }
                return;
            }
            case 13: {
                taskflow.TaskResult then;
                try {
                    // Unlike kind 11, the function receives the task's value from getResult rather
                    // than the task itself. Any exception thrown while reading or applying it is
                    // handled by the catch blocks below.
                    then = ((functions.ResultFunction) ((taskflow.ContinuationTask) second).continuation).apply(((taskflow.TaskResult) first).getResult());
                } catch (RuntimeExecutionException e) {
                    // When the cause is an Exception, it is unwrapped before being reported
                    // through onFailure.
                    if (e.getCause() instanceof Exception) {
                        ((taskflow.ContinuationTask) second).onFailure((Exception) e.getCause());
                        return;
                    }
                    ((taskflow.ContinuationTask) second).onFailure(e);
                    return;
                } catch (CancellationException e) {
                    taskflow.ContinuationTask task = (taskflow.ContinuationTask) second;
                    switch (task.mode) {
                        case 1:
                            task.resultTask.setCanceled();
                            return;
                        default:
                            task.resultTask.setCanceled();
                            return;
                    }
                } catch (Exception e) {
                    ((taskflow.ContinuationTask) second).onFailure(e);
                    return;
                }
                // A null task is reported as a failure, as in kind 11.
                if (then == null) {
                    ((taskflow.ContinuationTask) second).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The continuation task listens for all three outcomes of the returned task.
                Executor executor = taskflow.TaskExecutors.DIRECT;
                then.addOnSuccessListener(executor, (taskflow.ContinuationTask) second);
                then.addOnFailureListener(executor, (taskflow.ContinuationTask) second);
                then.addOnCanceledListener(executor, (taskflow.ContinuationTask) second);
                return;
            }
            case 14: {
                Map.Entry entry = (Map.Entry) first;
                events.EventPayload eventPayload = (events.EventPayload) second;
                ((events.EventHandler) entry.getKey()).handle(eventPayload);
                return;
            }
            // Kind 15 and any value outside 0 to 14 arrive here, so the casts assume the client
            // and binder from kind 15.
            default: {
                com.google.firebase.iid.c_2 instanceIdClient = (com.google.firebase.iid.c_2) first;
                IBinder iBinder = (IBinder) second;
                // This runs under the client's own monitor. A null binder passes 0 and a fixed
                // message to a, then returns. Otherwise the binder is wrapped in a ServiceStub
                // stored in j, h is set to 2, and a ServiceConnectionTask for this client is given
                // to execute on b of m. A RemoteException from that work passes 0 and its message
                // to a.
                synchronized (instanceIdClient) {
                    if (iBinder == null) {
                        instanceIdClient.a(0, "Null service connection");
                        return;
                    }
                    try {
                        instanceIdClient.j = new binder.ServiceStub(iBinder);
                        instanceIdClient.h = 2;
                        instanceIdClient.m.b.execute(new ServiceConnectionTask(instanceIdClient));
                    } catch (RemoteException e) {
                        instanceIdClient.a(0, e.getMessage());
                    }
                }
                return;
            }
        }
    }
}
