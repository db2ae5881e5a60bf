/*
 * Wraps 29 different deferred actions in one Runnable type so any of them can be queued wherever a
 * Runnable is accepted. Each constructor stores its single argument in payload and a distinct code
 * from 0 to 28 in type. run() switches on that code, casts the payload back and performs the
 * matching action. The actions cover billing and job callbacks, ad loading and teardown, preview
 * linking, session tracking and intent timeouts. Both fields are final, so the action chosen at
 * construction cannot change afterwards.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import ads.AdErrors;
import adsengine.AdFailureListener;
import adsengine.AdLoadCallback;
import adsengine.AdLoadNotifier;
import adsengine.AdLoadRelay;
import ads.AdLog;
import adsengine.AdPresenter;
import adsengine.AdapterState;
import adsengine.BackgroundLoader;
import adsengine.ConfigFlag;
import adsengine.ConfigFlags;
import adsengine.ConfigRoots;
import adsengine.EventRelay;
import adsengine.HostRef;
import adsengine.InitializationTracker;
import adsengine.PendingAction;
import adsengine.PreviewLinkTask;
import adsengine.RefreshState;
import adsengine.RegisteredListener;
import adsengine.RelayTask;
import adsengine.RemoteAdHandle;
import adsengine.RewardedAdRelay;
import adsengine.SurfaceCallbackHolder;

import adsruntime.AdsServices;

import com.google.android.gms.internal.ads.a1_2;
import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.f8_2;
import com.google.android.gms.internal.ads.g5_2;
import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.z0_2;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;

import measurement.ActivityStateMonitor;
import measurement.BackgroundTransitionTask;
import measurement.FeatureFlags;
import measurement.ScreenTracker;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch in run(). Each constructor writes a different value, so this value alone
     * tells which class the payload has.
     */
    public final int type;
    /**
     * The argument of whichever constructor was used. run() casts it back to that constructor's
     * parameter type.
     */
    public final Object payload;

    public DispatchTask3(Context context) {
        this.type = 20;
        this.payload = context;
    }

    public DispatchTask3(MotionEvent motionEvent) {
        this.type = 21;
        this.payload = motionEvent;
    }

    public DispatchTask3(a1_2 surfaceView) {
        this.type = 6;
        this.payload = surfaceView;
    }

    public DispatchTask3(e1_2 destroyable) {
        this.type = 12;
        this.payload = destroyable;
    }

    public DispatchTask3(g5_2 adLoader) {
        this.type = 18;
        this.payload = adLoader;
    }

    public DispatchTask3(q5_2 target) {
        this.type = 19;
        this.payload = target;
    }

    public DispatchTask3(com.google.firebase.iid.c_2 connection) {
        this.type = 27;
        this.payload = connection;
    }

    public DispatchTask3(jobs.JobRequest request) {
        this.type = 1;
        this.payload = request;
    }

    public DispatchTask3(PurchaseUpdateListener listener) {
        this.type = 0;
        this.payload = listener;
    }

    public DispatchTask3(castcontrols.ControllerUpdateTask task) {
        this.type = 2;
        this.payload = task;
    }

    public DispatchTask3(timing.TimedSession session) {
        this.type = 3;
        this.payload = session;
    }

    public DispatchTask3(BackgroundTransitionTask transition) {
        this.type = 26;
        this.payload = transition;
    }

    public DispatchTask3(ScreenTracker tracker) {
        this.type = 25;
        this.payload = tracker;
    }

    public DispatchTask3(apiclient.ClientConnection clientConnection) {
        this.type = 4;
        this.payload = clientConnection;
    }

    public DispatchTask3(intents.IntentTask intentTask) {
        this.type = 28;
        this.payload = intentTask;
    }

    public DispatchTask3(AdLoadNotifier notifier) {
        this.type = 10;
        this.payload = notifier;
    }

    public DispatchTask3(AdPresenter presenter) {
        this.type = 22;
        this.payload = presenter;
    }

    public DispatchTask3(RewardedAdRelay relay) {
        this.type = 24;
        this.payload = relay;
    }

    public DispatchTask3(RefreshState state) {
        this.type = 11;
        this.payload = state;
    }

    public DispatchTask3(PendingAction action) {
        this.type = 14;
        this.payload = action;
    }

    public DispatchTask3(AdLoadRelay relay) {
        this.type = 23;
        this.payload = relay;
    }

    public DispatchTask3(RegisteredListener listener) {
        this.type = 8;
        this.payload = listener;
    }

    public DispatchTask3(RelayTask relayTask) {
        this.type = 9;
        this.payload = relayTask;
    }

    public DispatchTask3(RemoteAdHandle handle) {
        this.type = 13;
        this.payload = handle;
    }

    public DispatchTask3(BackgroundLoader loader) {
        this.type = 16;
        this.payload = loader;
    }

    public DispatchTask3(SurfaceCallbackHolder holder) {
        this.type = 7;
        this.payload = holder;
    }

    public DispatchTask3(HostRef hostRef) {
        this.type = 17;
        this.payload = hostRef;
    }

    public DispatchTask3(InitializationTracker tracker) {
        this.type = 15;
        this.payload = tracker;
    }

    public DispatchTask3(PreviewLinkTask previewTask) {
        this.type = 5;
        this.payload = previewTask;
    }

    @Override
    public void run() {
        // The constructor that was used decides which action runs here.
        switch (this.type) {
            // The listener is cast to the billing lifecycle's handler type, so any other
            // PurchaseUpdateListener implementation fails here with ClassCastException. The
            // handler receives the preset fallback result and a null second argument.
            case 0: {
                ((BillingClientLifecycle.PurchaseUpdateHandler) ((PurchaseUpdateListener) this.payload)).onUpdated(PresetResults.fallback, null);
                return;
            }
            case 1: {
                jobs.JobRequest request = (jobs.JobRequest) this.payload;
                // The request is wrapped in a start task and handed to the request's own
                // dispatcher rather than being started inline here.
                request.dispatcher.dispatch(new jobtasks.JobStartTask(request));
                return;
            }
            case 2: {
                castcontrols.ControllerUpdateTask controllerTask = (castcontrols.ControllerUpdateTask) this.payload;
                controllerTask.activity.f(controllerTask.media);
                return;
            }
            case 3: {
                timing.TimedSession session = (timing.TimedSession) this.payload;
                Objects.requireNonNull(session);
                // The pendingId check and the completion run under the class-wide lock as one
                // step. A pendingId of -1 breaks out of the switch, and the task ends without
                // completing the session.
                synchronized (timing.TimedSession.LOCK) {
                    if (session.pendingId == -1L) break;
                    session.complete(15);
                    return;
                }
            }
            case 4: {
                apiclient.ConnectionListener listener = ((apiclient.ClientConnection) this.payload).listener;
                // A new status built with code 4 goes to the client connection's listener, which
                // must be the type cast to on the next line.
                apiconnection.ConnectionStatus status = new apiconnection.ConnectionStatus(4);
                ((com.google.android.gms.common.api.internal.b_2.b_3) listener).b(status);
                return;
            }
            case 5: {
                PreviewLinkTask previewTask = (PreviewLinkTask) this.payload;
                Objects.requireNonNull(previewTask);
                // Runs the in-app preview link check. It builds the request URL from the
                // configured endpoint flag, link id and token, fetches the response, then stores
                // gct and status from the JSON reply.
                s0_2 previewManager = AdsServices.INSTANCE.previewManager;
                Context context = previewTask.context;
                String linkId = previewTask.linkId;
                String token = previewTask.token;
                Objects.requireNonNull(previewManager);
                ConfigFlag<String> endpointFlag = ConfigFlags.PREVIEW_ENDPOINT;
                String requestUrl = previewManager.d(context, ConfigRoots.INSTANCE.flags.get(endpointFlag), linkId, token).toString();
                String response = s0_2.e(context, requestUrl, token);
                // Stays false when the response is empty or is not valid JSON. Both of those cases
                // end in the system-error message below.
                boolean linked = false;
                if (TextUtils.isEmpty(response)) {
                    AdLog.info("Not linked for in app preview.");
                } else {
                    String trimmed = response.trim();
                    try {
                        JSONObject jsonObject = new JSONObject(trimmed);
                        String gct = jsonObject.optString("gct");
                        previewManager.e = jsonObject.optString("status");
                        // gct is written while holding the manager's a object as monitor, whereas
                        // status was written just above without it.
                        synchronized (previewManager.a) {
                            previewManager.c = gct;
                        }
                        linked = true;
                    } catch (JSONException e) {
                        AdLog.warn("Fail to get in app preview response json.", e);
                    }
                }
                if (!linked) {
                    previewManager.a(context, "In-app preview failed to load because of a system error. Please try again later.", true, true);
                    return;
                }
                // Status strings are compared with the constant on the left, so a null status
                // cannot throw. Status 2, 1 and 0 each log their own outcome, and any other status
                // value ends the task with no message.
                if ("2".equals(previewManager.e)) {
                    AdLog.info("Creative is not pushed for this device.");
                    previewManager.a(context, "There was no creative pushed from DFP to the device.", false, false);
                    return;
                }
                if ("1".equals(previewManager.e)) {
                    AdLog.info("The app is not linked for creative preview.");
                    // For status 1 the same link id and token are passed on to f instead of
                    // showing a message.
                    previewManager.f(context, linkId, token);
                    return;
                }
                if (!"0".equals(previewManager.e)) {
                    return;
                }
                AdLog.info("Device is linked for in app preview.");
                previewManager.a(context, "The device is successfully linked for creative preview.", false, true);
                return;
            }
            case 6: {
                ((a1_2) this.payload).c("surfaceDestroyed", new String[0]);
                return;
            }
            case 7: {
                z0_2 surfaceListener = ((SurfaceCallbackHolder) this.payload).surfaceListener;
                // Nothing happens when the holder has no listener set.
                if (surfaceListener == null) return;
                ((a1_2) surfaceListener).a();
                return;
            }
            case 8: {
                // Removes this listener from the shared registry. A listener that is not present
                // leaves the registry unchanged.
                AdsServices.INSTANCE.listenerRegistry.listeners.remove((RegisteredListener) this.payload);
                return;
            }
            case 9: {
                ((EventRelay) ((RelayTask) this.payload).target).listener.onEvent();
                return;
            }
            case 10: {
                AdLoadNotifier notifier = (AdLoadNotifier) this.payload;
                // The callback is read from the session only when the task runs, so a session
                // whose callback is null at that moment gets no notification.
                AdLoadCallback callback = notifier.session.callback;
                if (callback == null) return;
                try {
                    // The load parameters are fetched from the provider only now, and the context
                    // is wrapped before it is passed to the remote callback.
                    callback.notifyAdLoad(notifier.paramsProvider.get(), new wrappers.WrappedObject<>(notifier.context));
                    return;
                } catch (RemoteException e) {
                    AdLog.error("RemoteException when notifyAdLoad is called", e);
                    return;
                }
            }
            case 11: {
                ((RefreshState) this.payload).scheduled = false;
                return;
            }
            case 12: {
                ((e1_2) this.payload).destroy();
                return;
            }
            case 13: {
                // A null handle throws NullPointerException here, before the remote destroy is
                // tried. Only a RemoteException from destroy is caught and logged.
                Objects.requireNonNull((RemoteAdHandle) this.payload);
                try {
                    ((RemoteAdHandle) this.payload).destroy();
                    return;
                } catch (RemoteException e) {
                    AdLog.severe("#007 Could not call remote method.", e);
                    return;
                }
            }
            case 14: {
                ((PendingAction) this.payload).perform();
                return;
            }
            case 15: {
                InitializationTracker tracker = (InitializationTracker) this.payload;
                // Acts as a timeout. Holding the tracker's monitor makes the completed check and
                // the timeout writes one step, and nothing is recorded if initialization already
                // completed.
                synchronized (tracker) {
                    if (tracker.completed) return;
                    // Elapsed time is now minus startTime, cast to int. For example, start 1000
                    // and now 6000 give 5000, which is stored in a not-ready MobileAds adapter
                    // state described as Timeout.
                    int elapsed = (int) (AdsServices.INSTANCE.clock.now() - tracker.startTime);
                    tracker.statuses.put("com.google.android.gms.ads.MobileAds", new AdapterState("com.google.android.gms.ads.MobileAds", false, elapsed, "Timeout."));
                    // Fails the pending result with a plain Exception that carries no message.
                    tracker.result.fail(new Exception());
                    return;
                }
            }
            case 16: {
                BackgroundLoader loader = (BackgroundLoader) this.payload;
                // The loader's work is wrapped in a TaskRunner and moved onto the loader's own
                // executor, so this run() returns without doing that work itself.
                loader.executor.execute(new TaskRunner(loader));
                return;
            }
            case 17: {
                ((e5_2) ((HostRef) this.payload).host).k.z();
                return;
            }
            case 18: {
                ((AdFailureListener) ((g5_2) this.payload).d.k).onFailed(AdErrors.build(com.google.android.gms.internal.ads.e6_2.INVALID_AD_UNIT_ID, null, null));
                return;
            }
            case 19: {
                ((q5_2) this.payload).m8();
                return;
            }
            case 20: {
                try {
                    // Any exception from this call is caught and passed to the reporter with its
                    // own numeric code and -1 instead of propagating. Case 21 does the same for
                    // motion events with a different code.
                    f8_2.F.d((Context) this.payload);
                    return;
                } catch (Exception e) {
                    f8_2.H.a(2019, -1L, e);
                    return;
                }
            }
            case 21: {
                try {
                    f8_2.F.f((MotionEvent) this.payload);
                    return;
                } catch (Exception e) {
                    f8_2.H.a(2022, -1L, e);
                    return;
                }
            }
            case 22: {
                AdPresenter presenter = (AdPresenter) this.payload;
                // A destroyed presenter is skipped, so its listener is never updated after
                // destruction.
                if (presenter.destroyed) return;
                presenter.listener.update(presenter);
                return;
            }
            case 23: {
                // With no listener there is nothing to notify. Otherwise the load failure is
                // reported with code 1, and a RemoteException is only logged. Case 24 follows the
                // same pattern for rewarded video listeners.
                if (((AdLoadRelay) this.payload).adListener == null) return;
                try {
                    ((AdLoadRelay) this.payload).adListener.onAdFailedToLoad(1);
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("Could not notify onAdFailedToLoad event.", e);
                    return;
                }
            }
            case 24: {
                if (((RewardedAdRelay) this.payload).rewardedListener == null) return;
                try {
                    ((RewardedAdRelay) this.payload).rewardedListener.onRewardedVideoAdFailedToLoad(1);
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("Could not notify onRewardedVideoAdFailedToLoad event.", e);
                    return;
                }
            }
            case 25: {
                ScreenTracker screenTracker = (ScreenTracker) this.payload;
                // Promotes the pending screen to current. The pending field itself is left
                // unchanged.
                screenTracker.current = screenTracker.pending;
                return;
            }
            case 26: {
                BackgroundTransitionTask transition = (BackgroundTransitionTask) this.payload;
                ActivityStateMonitor monitor = transition.monitor;
                long eventTime = transition.eventTime;
                long elapsedTime = transition.elapsedTime;
                // The worker-thread check comes first. The steps then run in order: set the
                // background preference if its flag is enabled, cancel the idle timer and update
                // the session unless session tracking is off, and always log the _ab event.
                monitor.service.checkOnWorkerThread();
                monitor.service.logger().verbose.log("Application going to the background");
                if (monitor.service.config().isEnabled(FeatureFlags.APP_BACKGROUND_FLAG)) {
                    monitor.service.prefs().backgroundFlag.set(true);
                }
                if (!monitor.service.config().isSessionTrackingOff()) {
                    monitor.service.timers.idleTimer.cancel();
                    // The session update receives elapsedTime, while eventTime is used only to
                    // timestamp the event logged below.
                    monitor.service.updateSession(false, false, elapsedTime);
                }
                monitor.service.events().logEvent("auto", "_ab", eventTime, new Bundle());
                return;
            }
            case 27: {
                ((com.google.firebase.iid.c_2) this.payload).a(2, "Service disconnected");
                return;
            }
            default: {
                // Only type 28 reaches this branch, because every other code has its own case and
                // type is set only by the constructors.
                intents.IntentTask intentTask = (intents.IntentTask) this.payload;
                String action = intentTask.intent.getAction();
                // Capacity is the action's text length plus the 61 characters of the two fixed
                // pieces. String.valueOf makes a null action count as the four characters of null.
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(action).length() + 61);
                stringBuilder.append("Service took too long to process intent: ");
                stringBuilder.append(action);
                stringBuilder.append(" App may get closed.");
                Log.w("FirebaseInstanceId", stringBuilder.toString());
                // The intent task is finished after the warning is logged, whatever the action
                // was.
                intentTask.finish();
            }
        }
    }
}
