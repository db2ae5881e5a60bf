/*
 * Wraps thirty different targets in one Runnable so that each can be handed to anything that
 * accepts a Runnable. The constructor chosen fixes an integer kind, and run() switches on that
 * kind to cast target back to the matching type and do that kind's work. The work ranges from
 * billing setup timeouts, debug-signal linking and media track preparation to app background
 * notification, feature usage upload and service disconnect handling. Both fields are final, so
 * one instance always repeats the same work. Kind 29 has no case label and is handled by the
 * default branch.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.a1_2;
import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.g5_2;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.p3_2;
import com.google.android.gms.internal.ads.p5_2;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.v6_2;
import com.google.android.gms.internal.ads.z0_2;
import com.google.android.gms.internal.ads.z5_2;
import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.cast.l1_2;
import com.google.android.gms.internal.cast.q0;
import com.google.android.gms.internal.cast.r1_2;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;

import adid.AdIdClient;

import ads.AdRuntime;

import measurement.MeasurementRunner;
import measurement.MeasurementServiceClient;
import measurement.ServiceDisconnectTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import adsupport.AdErrorFactory;
import adsupport.ExtractorLoaderPeriod;
import adsupport.PendingAdAction;
import adsupport.GmsgDispatch;
import adsupport.ReflectiveMethodLoader;
import adsupport.EventLogger;
import adsupport.DeferredAdAction;
import ads.AdLog;
import adsupport.WebViewHolder;
import adsdk.AdsConfig;
import adsupport.GmsgHandlerHolder;
import adsupport.AdapterListener;
import adsupport.SignalCondition;
import adsupport.ScheduledAdAction;
import adsupport.QueuedAdAction;
import adsupport.TrackFormat;
import adsupport.SingleTimeline;
import adsupport.AppStateListener;
import adsupport.AdOverlayHost;
import adsupport.TrackGroupList;
import adsupport.TrackGroupInfo;
import adsupport.IdleAdTarget;
import adsupport.DebugSignalsRequest;
import adsupport.AdFlags;

public final class TaskRunner implements Runnable {
    /**
     * Each constructor writes a distinct value from 0 to 29, and that value must agree with the
     * type stored in target, or the cast in run() throws ClassCastException.
     */
    public final int kind;
    /**
     * Stored as Object; run() casts it back according to kind.
     */
    public final Object target;

    /**
     * For kind 0, run() resets two fields on the connection's billing client and reports a
     * connection timeout for this connection.
     */
    public TaskRunner(BillingServiceConnection connection) {
        this.kind = 0;
        this.target = connection;
    }

    /**
     * For kind 1, run() casts the target to BillingClientLifecycle.SetupListener, so the object
     * passed here must implement that interface.
     */
    public TaskRunner(MediaItem listener) {
        this.kind = 1;
        this.target = listener;
    }

    /**
     * For kind 2, run() loops until it is interrupted, so such a task holds its thread for as long
     * as it lives.
     */
    public TaskRunner(com.google.android.gms.internal.ads.b_2 reporter) {
        this.kind = 2;
        this.target = reporter;
    }

    public TaskRunner(p0_2 controller) {
        this.kind = 3;
        this.target = controller;
    }

    public TaskRunner(DebugSignalsRequest request) {
        this.kind = 4;
        this.target = request;
    }

    public TaskRunner(z0_2 spinner) {
        this.kind = 5;
        this.target = spinner;
    }

    public TaskRunner(AdOverlayHost host) {
        this.kind = 6;
        this.target = host;
    }

    public TaskRunner(WebViewHolder holder) {
        this.kind = 7;
        this.target = holder;
    }

    public TaskRunner(n1_2 view) {
        this.kind = 8;
        this.target = view;
    }

    public TaskRunner(DeferredAdAction action) {
        this.kind = 9;
        this.target = action;
    }

    public TaskRunner(p3_2 frame) {
        this.kind = 10;
        this.target = frame;
    }

    public TaskRunner(e1_2 view) {
        this.kind = 11;
        this.target = view;
    }

    public TaskRunner(PendingAdAction action) {
        this.kind = 12;
        this.target = action;
    }

    public TaskRunner(GmsgDispatch dispatch) {
        this.kind = 13;
        this.target = dispatch;
    }

    public TaskRunner(QueuedAdAction action) {
        this.kind = 14;
        this.target = action;
    }

    public TaskRunner(IdleAdTarget idle) {
        this.kind = 15;
        this.target = idle;
    }

    public TaskRunner(ScheduledAdAction action) {
        this.kind = 16;
        this.target = action;
    }

    public TaskRunner(d5_2 listener) {
        this.kind = 17;
        this.target = listener;
    }

    public TaskRunner(AdapterListener listener) {
        this.kind = 18;
        this.target = listener;
    }

    public TaskRunner(p5_2 loader) {
        this.kind = 19;
        this.target = loader;
    }

    public TaskRunner(z5_2 loader) {
        this.kind = 20;
        this.target = loader;
    }

    public TaskRunner(v6_2 shield) {
        this.kind = 21;
        this.target = shield;
    }

    public TaskRunner(ee adIdLoader) {
        this.kind = 22;
        this.target = adIdLoader;
    }

    public TaskRunner(ReflectiveMethodLoader loader) {
        this.kind = 23;
        this.target = loader;
    }

    public TaskRunner(ExtractorLoaderPeriod period) {
        this.kind = 24;
        this.target = period;
    }

    public TaskRunner(sf appState) {
        this.kind = 25;
        this.target = appState;
    }

    public TaskRunner(r1_2 usageReporter) {
        this.kind = 26;
        this.target = usageReporter;
    }

    public TaskRunner(MeasurementRunner runner) {
        this.kind = 27;
        this.target = runner;
    }

    public TaskRunner(ServiceDisconnectTask task) {
        this.kind = 28;
        this.target = task;
    }

    /**
     * Kind 29 has no case of its own; run() reaches it through the default branch.
     */
    public TaskRunner(com.google.firebase.iid.c_2 connection) {
        this.kind = 29;
        this.target = connection;
    }

    // The work done depends on which constructor created this task.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BillingServiceConnection connection = (BillingServiceConnection) this.target;
                com.android.billingclient.api.b_2 client = connection.billingClient;
                // The client's fields are set to 0 and null before the SetupResultTask carrying
                // the timeout result is passed on, so whatever runs that task sees the client
                // already reset.
                client.a = 0;
                client.f = null;
                ControlManager result = ResultCodes.connectionTimeout;
                com.android.billingclient.api.b_2.d(client, new SetupResultTask(connection, result));
                return;
            }
            // Delivers the same connection-timeout code straight to the setup listener, with no
            // billing client involved.
            case 1:
                ((BillingClientLifecycle.SetupListener) this.target).onSetupFinished(ResultCodes.connectionTimeout);
                return;
            case 2: {
                com.google.android.gms.internal.ads.b_2 reporter = (com.google.android.gms.internal.ads.b_2) this.target;

                // The loop has no normal exit: take() blocks until an event is queued, and only an
                // InterruptedException while waiting leads to the log line and the return.
                for (;;) {
                    com.google.android.gms.internal.ads.g_2 event;
                    String report;
                    try {
                        event = reporter.a.take();
                        report = event.c();
                    } catch (InterruptedException e) {
                        AdLog.logError("CsiReporter:reporter interrupted", e);
                        return;
                    }
                    // An event whose report is null or empty is dropped without being sent.
                    if (!TextUtils.isEmpty(report)) {
                        reporter.b(reporter.a(reporter.b, event.d()), report);
                    }
                }
            }
            case 3:
                ((p0_2) this.target).y();
                return;
            case 4: {
                DebugSignalsRequest request = (DebugSignalsRequest) this.target;
                s0_2 debugSignals = AdRuntime.instance.debugSignals;
                Context context = request.context;
                String adUnitId = request.adUnitId;
                String deviceId = request.deviceId;
                String linkCode = request.linkCode;
                // Read before the reply is processed; it later decides whether the link code is
                // registered.
                boolean wasEnabled = debugSignals.g();
                // The request is built from the debugSignalsUrl flag, the ad unit id and the
                // device id; a null or empty reply means the device is not linked.
                String response = s0_2.e(context, debugSignals.d(context, AdsConfig.instance.flags.read(AdFlags.debugSignalsUrl), adUnitId, deviceId).toString(), deviceId);
                boolean linked = false;
                if (!TextUtils.isEmpty(response)) {
                    String trimmed = response.trim();
                    try {
                        // optString turns both the string "1" and the number 1 into "1", so either
                        // gives true, while "true" or a missing key gives false; the result is
                        // stored under the lock on debugSignals.a.
                        linked = "1".equals(new JSONObject(trimmed).optString("debug_mode"));
                        synchronized (debugSignals.a) {
                            debugSignals.d = linked;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON leaves linked false and the stored flag at its old value,
                        // so control falls to the unlinked branch below.
                        AdLog.logError("Fail to get debug mode response json.", e);
                    }
                } else {
                    AdLog.logInfo("Not linked for debug signals.");
                }
                // The link code is registered only when wasEnabled was false and a non-empty code
                // was supplied; the success message is shown either way.
                if (linked) {
                    if (!wasEnabled && !TextUtils.isEmpty(linkCode)) {
                        debugSignals.c(context, deviceId, linkCode, adUnitId);
                    }
                    AdLog.logInfo("Device is linked for debug signals.");
                    debugSignals.a(context, "The device is successfully linked for troubleshooting.", false, true);
                    return;
                }
                // Reached when the reply was empty, when it parsed to a value other than "1", and
                // when the JSON was malformed.
                debugSignals.f(context, adUnitId, deviceId);
                return;
            }
            case 5: {
                // The constructor for kind 5 accepts z0_2, but this cast requires the object to be
                // an a1_2.
                a1_2 spinner = (a1_2) this.target;

                // The view is removed only while flag n is set and the view still has a parent, so
                // repeated runs do not remove it twice.
                if (spinner.n && spinner.w.getParent() != null) {
                    spinner.i.removeView(spinner.w);
                }
                if (spinner.v != null) {
                    // The elapsed time of the bitmap grab is measured with the runtime clock,
                    // logged in debug mode and compared against the threshold in l.
                    long start = AdRuntime.instance.clock.now();
                    if (spinner.m.getBitmap(spinner.v) != null) {
                        spinner.x = true;
                    }
                    long elapsed = AdRuntime.instance.clock.now() - start;
                    if (AdLog.isDebugEnabled()) {
                        StringBuilder message = new StringBuilder(46);
                        message.append("Spinner frame grab took ");
                        message.append(elapsed);
                        message.append("ms");
                        AdLog.logDebug(message.toString());
                    }
                    // Example: with l at 100 and a grab taking 120, the warning fires, q is
                    // cleared and v becomes null, so later runs skip the grab because the v check
                    // above fails; when a tracker is set, the 120 is also recorded as
                    // spinner_jank.
                    if (elapsed > spinner.l) {
                        AdLog.logWarning("Spinner frame grab crossed jank threshold! Suspending spinner.");
                        spinner.q = false;
                        spinner.v = null;
                        com.google.android.gms.internal.ads.g_2 tracker = spinner.j;
                        if (tracker != null) {
                            tracker.b("spinner_jank", Long.toString(elapsed));
                        }
                    }
                }
                return;
            }
            case 6: {
                // Nothing happens when no overlay is attached; otherwise the overlay must be an
                // a1_2 for the cast to succeed.
                z0_2 overlay = ((AdOverlayHost) this.target).overlay;
                if (overlay != null) {
                    ((a1_2) overlay).g();
                }
                return;
            }
            // WebView methods must be called on the thread that created the view, so this task has
            // to run there.
            case 7:
                ((WebViewHolder) this.target).webView.destroy();
                return;
            case 8:
                ((n1_2) this.target).E0();
                return;
            case 9:
                ((DeferredAdAction) this.target).perform();
                return;
            case 10: {
                p3_2 frame = (p3_2) this.target;

                // The child view is created once, lazily, from the container's context, with a
                // width of -1 (MATCH_PARENT) and a height of zero.
                if (frame.n == null) {
                    Context context = frame.k.getContext();
                    frame.n = new View(context);
                    frame.n.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // The view is added only when it is not already a child of k, so repeated runs add
                // it just once.
                if (frame.k != frame.n.getParent()) {
                    frame.k.addView(frame.n);
                }
                return;
            }
            case 11:
                ((e1_2) this.target).destroy();
                return;
            case 12:
                ((PendingAdAction) this.target).execute();
                return;
            case 13: {
                GmsgDispatch dispatch = (GmsgDispatch) this.target;
                ((GmsgHandlerHolder) dispatch.handlerHolder).handler.handle((Map) dispatch.params);
                return;
            }
            case 14:
                ((QueuedAdAction) this.target).execute();
                return;
            case 15: {
                IdleAdTarget idle = (IdleAdTarget) this.target;
                return;
            }
            case 16:
                ((ScheduledAdAction) this.target).execute();
                return;
            case 17:
                ((d5_2) this.target).z();
                return;
            case 18:
                ((d5_2) ((g5_2) ((AdapterListener) this.target).adapter).d.j).z();
                return;
            case 19: {
                p5_2 loader = (p5_2) this.target;
                // Kinds 19 and 20 both pass an INVALID_AD_UNIT_ID error, built with its two other
                // arguments null, to the target's d.B.
                loader.d.B(AdErrorFactory.fromCode(com.google.android.gms.internal.ads.e6_2.INVALID_AD_UNIT_ID, null, null));
                return;
            }
            case 20:
                ((z5_2) this.target).d.B(AdErrorFactory.fromCode(com.google.android.gms.internal.ads.e6_2.INVALID_AD_UNIT_ID, null, null));
                return;
            case 21:
                // Double-checked: the unlocked test skips the lock once b is set, and the repeated
                // test inside the lock stops a thread that waited for the lock from running the
                // setup again.
                if (((v6_2) this.target).b == null) {
                    synchronized (v6_2.c) {
                        if (((v6_2) this.target).b == null) {
                            boolean enabled = false;
                            boolean flagEnabled;
                            try {
                                // If reading the flag throws IllegalStateException, the feature is
                                // treated as disabled.
                                flagEnabled = (Boolean) AdFlags.adShieldEnabled.get();
                            } catch (IllegalStateException e) {
                                flagEnabled = false;
                            }
                            if (flagEnabled) {
                                // Any Throwable from creating the EventLogger leaves enabled
                                // false; b is still set to a non-null value, so the null test
                                // above fails on later runs.
                                try {
                                    v6_2.d = new EventLogger(((v6_2) this.target).a.a, "ADSHIELD");
                                    enabled = true;
                                } catch (Throwable ignored) {
                                }
                            }
                            ((v6_2) this.target).b = enabled;
                            // Called after b is stored, on the same object that serves as the
                            // lock.
                            v6_2.c.open();
                        }
                    }
                }
                return;
            case 22: {
                ee adIdLoader = (ee) this.target;
                try {
                    // The client is created only while f is null and i is true, so once a client
                    // has been stored, later runs do nothing.
                    if (adIdLoader.f == null && adIdLoader.i) {
                        AdIdClient client = new AdIdClient(adIdLoader.a, 30000L, false, false);
                        client.start(true);
                        adIdLoader.f = client;
                    }
                } catch (IOException e) {
                    // Each of the three checked failures leaves f null, so a later run with i
                    // still true tries again.
                    adIdLoader.f = null;
                } catch (GooglePlayServicesRepairableException e) {
                    adIdLoader.f = null;
                } catch (GooglePlayServicesNotAvailableException e) {
                    adIdLoader.f = null;
                }
                return;
            }
            case 23: {
                ReflectiveMethodLoader loader = (ReflectiveMethodLoader) this.target;

                // The latch is released on every path, including rethrown errors.
                try {
                    // The class name and the method name are first turned into plain names by
                    // loader.decrypt with environment.e, then resolved through environment.c and
                    // getMethod with parameterTypes.
                    Class resolvedClass = loader.environment.c.loadClass(loader.decrypt(loader.environment.e, loader.encryptedClassName));
                    if (resolvedClass == null) {
                        return;
                    }
                    loader.method = resolvedClass.getMethod(loader.decrypt(loader.environment.e, loader.encryptedMethodName), loader.parameterTypes);
                    // Every failure is swallowed and leaves method unassigned, so a thread waiting
                    // on the latch must check method itself: a released latch does not mean the
                    // lookup succeeded.
                    if (loader.method == null) {
                        return;
                    }
                } catch (zzeh ignored) {
                } catch (UnsupportedEncodingException ignored) {
                } catch (ClassNotFoundException ignored) {
                } catch (NoSuchMethodException ignored) {
                } catch (NullPointerException ignored) {
                } finally {
                    loader.latch.countDown();
                }
                return;
            }
            case 24: {
                ExtractorLoaderPeriod period = (ExtractorLoaderPeriod) this.target;

                // Preparation runs at most once: it needs a seek map and built tracks, and it is
                // skipped after release or after an earlier preparation.
                if (!period.released && !period.prepared && period.seekMap != null && period.tracksBuilt) {
                    int count = period.sampleQueues.size();
                    // If any sample queue has no upstream format yet, the task returns before
                    // changing anything, and a later run can try again.
                    for (int index = 0; index < count; index++) {
                        if (period.sampleQueues.valueAt(index).getUpstreamFormat() == null) {
                            return;
                        }
                    }

                    // The load condition is closed under its own lock before the track arrays are
                    // built.
                    SignalCondition condition = period.loadCondition;
                    synchronized (condition) {
                        condition.isOpen = false;
                    }
                    // Each sample queue becomes its own single-format track group in queue order,
                    // so index i in groups, audioVideoFlags and enabledStates always refers to
                    // queue i.
                    TrackGroupInfo[] groups = new TrackGroupInfo[count];
                    period.audioVideoFlags = new boolean[count];
                    period.enabledStates = new boolean[count];
                    period.durationUs = period.seekMap.getDurationUs();
                    for (int index = 0; index < count; index++) {
                        TrackFormat format = period.sampleQueues.valueAt(index).getUpstreamFormat();
                        groups[index] = new TrackGroupInfo(new TrackFormat[]{format});
                        String mimeType = format.sampleMimeType;
                        // The flag is set when either h_2 test on the MIME type is true. Example:
                        // with three queues where only the second passes, audioVideoFlags is
                        // [false, true, false] and hasAudioVideo becomes true.
                        boolean isAudioOrVideo = com.google.android.gms.internal.ads.h_2.i(mimeType)
                                || com.google.android.gms.internal.ads.h_2.h(mimeType);
                        period.audioVideoFlags[index] = isAudioOrVideo;
                        period.hasAudioVideo |= isAudioOrVideo;
                    }
                    period.trackGroups = new TrackGroupList(groups);
                    // prepared is set before the listener and the callback are notified, so a run
                    // re-entered from either of them skips the whole block.
                    period.prepared = true;
                    // The timeline carries the seek map's duration and seekability; the second
                    // argument is null.
                    period.listener.onSourceInfoRefreshed(new SingleTimeline(period.durationUs, period.seekMap.isSeekable()), null);
                    period.callback.onPrepared(period);
                }
                return;
            }
            case 25:
                // The check and the whole listener loop run under the lock on j, so the listeners
                // are called while that lock is held.
                synchronized (((sf) this.target).j) {
                    // Only when both k and l are true is k cleared and every listener told false;
                    // otherwise only the foreground line is logged.
                    if (((sf) this.target).k && ((sf) this.target).l) {
                        ((sf) this.target).k = false;
                        AdLog.logInfo("App went background");
                        for (Object listener : ((sf) this.target).m) {
                            // Each listener is called in its own try, so an Exception from one is
                            // logged and the remaining listeners are still notified.
                            try {
                                ((AppStateListener) listener).onAppStateChanged(false);
                            } catch (Exception e) {
                                AdLog.logException("", e);
                            }
                        }
                    } else {
                        AdLog.logInfo("App is still foreground");
                    }
                }
                return;
            case 26: {
                r1_2 usageReporter = (r1_2) this.target;
                // Nothing is sent when the set g is empty.
                if (!usageReporter.g.isEmpty()) {
                    // The wait is 172800000 ms (48 hours) when g equals the last reported set h,
                    // and 86400000 ms (24 hours) when it differs. Example: with f at 1000 and now
                    // at 86401000, 86400000 ms have passed, which is enough only when the set has
                    // changed.
                    long interval = usageReporter.h.equals(usageReporter.g) ? 172800000L : 86400000L;
                    long now = System.currentTimeMillis();
                    // An f of zero counts as no earlier report, so the first run with features
                    // uploads at once.
                    if (usageReporter.f == 0L || now - usageReporter.f >= interval) {
                        r1_2.i.a("Upload the feature usage report.");
                        l1_2.b_2 infoBuilder = com.google.android.gms.internal.cast.l0_2.p();
                        String source = r1_2.j;
                        // Every setter call below is preceded by this same check: when j is set,
                        // k() runs and j is cleared before the field is written.
                        if (infoBuilder.j) {
                            infoBuilder.k();
                            infoBuilder.j = false;
                        }
                        com.google.android.gms.internal.cast.l0_2.o((com.google.android.gms.internal.cast.l0_2) infoBuilder.i, source);
                        String clientId = usageReporter.c;
                        if (infoBuilder.j) {
                            infoBuilder.k();
                            infoBuilder.j = false;
                        }
                        com.google.android.gms.internal.cast.l0_2.n((com.google.android.gms.internal.cast.l0_2) infoBuilder.i, clientId);
                        com.google.android.gms.internal.cast.l0_2 info = (com.google.android.gms.internal.cast.l0_2) infoBuilder.m();
                        // A new list, not g itself, is handed to the usage builder.
                        ArrayList features = new ArrayList();
                        features.addAll(usageReporter.g);
                        l1_2.b_2 usageBuilder = com.google.android.gms.internal.cast.i0_2.p();
                        if (usageBuilder.j) {
                            usageBuilder.k();
                            usageBuilder.j = false;
                        }
                        com.google.android.gms.internal.cast.i0_2.o((com.google.android.gms.internal.cast.i0_2) usageBuilder.i, features);
                        if (usageBuilder.j) {
                            usageBuilder.k();
                            usageBuilder.j = false;
                        }
                        com.google.android.gms.internal.cast.i0_2.n((com.google.android.gms.internal.cast.i0_2) usageBuilder.i, info);
                        com.google.android.gms.internal.cast.i0_2 usage = (com.google.android.gms.internal.cast.i0_2) usageBuilder.m();
                        l1_2.b_2 eventBuilder = q0.w();
                        if (eventBuilder.j) {
                            eventBuilder.k();
                            eventBuilder.j = false;
                        }
                        q0.q((q0) eventBuilder.i, usage);
                        q0 event = (q0) eventBuilder.m();
                        // The event is sent with the API_USAGE_REPORT tag before any stored state
                        // changes.
                        usageReporter.a.a(event, com.google.android.gms.internal.cast.q_2.API_USAGE_REPORT);
                        SharedPreferences.Editor editor = usageReporter.b.edit();
                        // When the set has changed, h becomes a copy of g, and each feature's
                        // timestamp is moved from the key given by d(featureId) to the prefixed
                        // key. A zero timestamp is only removed, and keys that already match are
                        // left alone.
                        if (!usageReporter.h.equals(usageReporter.g)) {
                            Set current = usageReporter.g;
                            HashSet reported = new HashSet(current);
                            usageReporter.h = reported;
                            for (Object feature : reported) {
                                // The feature id is the integer field h of each entry, written as
                                // a decimal string.
                                String featureId = Integer.toString(((com.google.android.gms.internal.cast.r_2) feature).h);
                                String oldKey = usageReporter.d(featureId);
                                String newKey = r1_2.c("feature_usage_timestamp_reported_feature_", featureId);
                                if (!TextUtils.equals(oldKey, newKey)) {
                                    long timestamp = usageReporter.b.getLong(oldKey, 0L);
                                    editor.remove(oldKey);
                                    if (timestamp != 0L) {
                                        editor.putLong(newKey, timestamp);
                                    }
                                }
                            }
                        }
                        // f and the stored last-report time receive the same now value, and
                        // apply() commits the queued removals and puts together without waiting
                        // for the disk write.
                        usageReporter.f = now;
                        editor.putLong("feature_usage_last_report_time", now).apply();
                    }
                }
                return;
            }
            case 27:
                ((MeasurementRunner) this.target).pending = null;
                return;
            case 28: {
                MeasurementServiceClient client = ((ServiceDisconnectTask) this.target).client;
                Context context = ((ServiceDisconnectTask) this.target).client.getContext();
                ((ServiceDisconnectTask) this.target).client.checkWorkerThread();
                MeasurementServiceClient.onServiceDisconnected(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            // Reached by kind 29; the constructors produce no other value outside 0 to 28.
            default:
                this.onBindTimeout();
                return;
        }
    }

    /**
     * Acts only when the connection's h equals 1; it then calls a(1, "Timed out while binding")
     * while still holding the connection's lock, so the test and the call cannot interleave with
     * other code that synchronizes on the same connection.
     */
    private final void onBindTimeout() {
        com.google.firebase.iid.c_2 connection = (com.google.firebase.iid.c_2) this.target;
        synchronized (connection) {
            if (connection.h != 1) {
                return;
            }
            connection.a(1, "Timed out while binding");
        }
    }
}
