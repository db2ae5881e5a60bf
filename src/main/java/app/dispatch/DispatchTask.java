/*
 * Wraps one deferred action per instance behind a single Runnable so it can be posted to handlers
 * or executors. Each constructor stores its argument in target and sets a tag that picks the
 * branch run() takes. Because target is an Object, run() casts it according to the tag, so a tag
 * and its target type must stay paired. The k2_2 constructor stores a WeakReference instead of the
 * object. Some branches hand further work to an executor through DispatchTask3 instead of doing it
 * on the calling thread.
 */
package app.dispatch;

import android.os.Handler;

import com.google.android.gms.internal.ads.a1_2;
import com.google.android.gms.internal.ads.ag;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.e6_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.g5_2;
import com.google.android.gms.internal.ads.i1_2;
import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.n8_2;
import com.google.android.gms.internal.ads.o5_2;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.z0_2;
import com.google.android.gms.internal.ads.z5_2;
import com.google.android.gms.internal.ads.zzcof;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import ads.AdController;
import ads.AdErrors;
import ads.AdEventListener;
import ads.AdInitializer;
import ads.AdRefresher;
import ads.AdReloader;
import ads.AdSdkRegistry;
import ads.AdapterHolder;
import adsengine.BackgroundLoader;
import ads.Callback;
import adsdk.Flag;
import ads.FlagPersister;
import ads.Flags;
import ads.IdleTarget;
import ads.InitReporter;
import ads.ListenerHolder;
import ads.LoadCallback;
import ads.NativeAdHolder;
import ads.NativeAssets;
import ads.ReadyState;
import ads.StateTask;
import ads.StatusReporter;
import ads.ThreadTask;
import ads.UiWorker;
import ads.VideoPlayerHost;

import overlay.OverlayController;

/**
 * Runnable that performs one of several deferred actions on its target, chosen by {@link #tag}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Holds the constructor argument, or a WeakReference for tag 13; run() casts it by tag, so a
     * mismatched tag raises ClassCastException.
     */
    public final Object target;
    /**
     * Public and mutable, so reassigning it after construction changes which cast and action run()
     * performs; values 0 to 28 have their own branches, and tag 29 or any other value falls to the
     * default branch.
     */
    public int tag;

    /**
     * run() empties the reference with getAndSet(null), so the stored Runnable executes at most
     * once even if this task is posted several times or runs on several threads at once.
     */
    public DispatchTask(AtomicReference<Runnable> target) {
        this.tag = 10;
        this.target = target;
    }

    public DispatchTask(g6.a_2 target) {
        this.tag = 0;
        this.target = target;
    }

    public DispatchTask(a1_2 target) {
        this.tag = 6;
        this.target = target;
    }

    public DispatchTask(FlagPersister target) {
        this.tag = 19;
        this.target = target;
    }

    public DispatchTask(BackgroundLoader target) {
        this.tag = 15;
        this.target = target;
    }

    public DispatchTask(d1_2 target) {
        this.tag = 7;
        this.target = target;
    }

    public DispatchTask(e1_2 target) {
        this.tag = 20;
        this.target = target;
    }

    public DispatchTask(control.Switchable target) {
        this.tag = 1;
        this.target = target;
    }

    /**
     * The target is held weakly so a pending task does not keep it reachable; if it is collected
     * before run(), branch 13 does nothing.
     */
    public DispatchTask(k2_2 target, AdsDebugHelper debugHelper) {
        this.tag = 13;
        this.tag = 13;
        this.target = new WeakReference(target);
    }

    public DispatchTask(g1_2 target) {
        this.tag = 8;
        this.target = target;
    }

    public DispatchTask(g5_2 target) {
        this.tag = 23;
        this.target = target;
    }

    public DispatchTask(ThreadTask target) {
        this.tag = 3;
        this.target = target;
    }

    public DispatchTask(i1_2 target) {
        this.tag = 9;
        this.target = target;
    }

    public DispatchTask(n8_2 target) {
        this.tag = 11;
        this.target = target;
    }

    public DispatchTask(o5_2 target) {
        this.tag = 24;
        this.target = target;
    }

    public DispatchTask(StatusReporter target) {
        this.tag = 28;
        this.target = target;
    }

    public DispatchTask(q5_2 target) {
        this.tag = 25;
        this.target = target;
    }

    public DispatchTask(AdRefresher target) {
        this.tag = 17;
        this.target = target;
    }

    public DispatchTask(AdapterHolder target) {
        this.tag = 26;
        this.target = target;
    }

    public DispatchTask(AdReloader target) {
        this.tag = 18;
        this.target = target;
    }

    public DispatchTask(ListenerHolder target) {
        this.tag = 22;
        this.target = target;
    }

    public DispatchTask(IdleTarget target) {
        this.tag = 21;
        this.target = target;
    }

    public DispatchTask(ReadyState target) {
        this.tag = 12;
        this.target = target;
    }

    public DispatchTask(NativeAdHolder target) {
        this.tag = 14;
        this.target = target;
    }

    public DispatchTask(AdInitializer target) {
        this.tag = 16;
        this.target = target;
    }

    public DispatchTask(AdController target) {
        this.tag = 2;
        this.target = target;
    }

    public DispatchTask(StateTask target) {
        this.tag = 4;
        this.target = target;
    }

    public DispatchTask(VideoPlayerHost target) {
        this.tag = 5;
        this.target = target;
    }

    public DispatchTask(UiWorker target) {
        this.tag = 27;
        this.target = target;
    }

    public DispatchTask(ag target) {
        this.tag = 29;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns immediately, so exactly one action runs per call.
        switch (this.tag) {
            case 0:
                ((g6.a_2) this.target).a(Results.failure, null);
                return;
            case 1:
                ((control.Switchable) this.target).setEnabled(false);
                return;
            case 2:
                ((AdController) this.target).destroy();
                return;
            case 3:
                ThreadTask threadTask = (ThreadTask) this.target;
                // The thread is recorded before execute(), so code inside execute() already sees
                // the thread that is running it.
                threadTask.runnerThread = Thread.currentThread();
                threadTask.execute();
                return;
            case 4:
                StateTask stateTask = (StateTask) this.target;
                // The state is written before update(), so update() acts on the new value.
                stateTask.state = 4;
                stateTask.update();
                return;
            case 5:
                z0_2 videoListener = ((VideoPlayerHost) this.target).videoListener;
                // When no listener is set this branch is a no-op; a set listener must be an a1_2
                // at run time or the cast fails.
                if (videoListener != null) {
                    ((a1_2) videoListener).g();
                    return;
                }
                return;
            case 6:
                int ignored = a1_2.y;
                ((a1_2) this.target).c("surfaceCreated", new String[0]);
                return;
            case 7: {
                // Calls t() first and removes the controller's content view from its container
                // before finish(true); when A0() returns null only t() takes effect.
                d1_2 host = (d1_2) this.target;
                host.a.t();
                OverlayController controller = host.a.A0();
                if (controller != null) {
                    controller.container.removeView(controller.contentView);
                    controller.finish(true);
                }
                return;
            }
            case 8:
                g1_2.K0((g1_2) this.target);
                return;
            case 9: {
                // Same steps as case 7, applied to field d instead of a.
                i1_2 host = (i1_2) this.target;
                host.d.t();
                OverlayController controller = host.d.A0();
                if (controller != null) {
                    controller.container.removeView(controller.contentView);
                    controller.finish(true);
                }
                return;
            }
            case 10:
                // The atomic swap claims the Runnable, so a concurrent or repeated run sees null
                // and skips it.
                Runnable runnable = (Runnable) ((AtomicReference) this.target).getAndSet((Object) null);
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 11:
                ((n8_2) this.target).u(new zzcof(e6_2.NO_FILL));
                return;
            case 12:
                ReadyState readyState = (ReadyState) this.target;
                // Under the lock, the isDone check means h(Boolean.TRUE) is only called while the
                // future is still incomplete, so repeated runs leave an already finished future
                // untouched.
                synchronized (readyState) {
                    if (!readyState.readyFuture.isDone()) {
                        readyState.readyFuture.h(Boolean.TRUE);
                    }
                }
                return;
            case 13:
                // Resolves the weak reference; a null result means the target was collected, and
                // no event is delivered.
                q2_2 loader = (k2_2) ((WeakReference) this.target).get();
                if (loader != null) {
                    loader.E0((Callback<AdEventListener>) AdEventListener::notifyEvent);
                    return;
                }
                return;
            case 14:
                // adWebView is destroyed on every run, but the two asset web views are destroyed
                // only while their fields are non-null and are then cleared, so a second run skips
                // them.
                NativeAdHolder holder = (NativeAdHolder) this.target;
                holder.adWebView.destroy();
                NativeAssets assets = holder.assets;
                synchronized (assets) {
                    e1_2 primary = assets.primaryWebView;
                    if (primary != null) {
                        primary.destroy();
                        assets.primaryWebView = null;
                    }
                    e1_2 secondary = assets.secondaryWebView;
                    if (secondary != null) {
                        secondary.destroy();
                        assets.secondaryWebView = null;
                    }
                    assets.mediaContent = null;
                    // The two asset collections are emptied rather than set to null, while every
                    // other reference is dropped so the holder no longer retains the ad's views
                    // and listeners.
                    assets.imageAssets.clear();
                    assets.textAssets.clear();
                    assets.iconAsset = null;
                    assets.videoController = null;
                    assets.imageList = null;
                    assets.videoView = null;
                    assets.adChoicesView = null;
                    assets.customTemplate = null;
                    assets.attribution = null;
                    assets.mediaView = null;
                    assets.extras = null;
                    assets.clickListener = null;
                }
                return;
            case 15:
                BackgroundLoader backgroundLoader = (BackgroundLoader) this.target;
                // No loading happens here; the work is queued on the loader's own executor and
                // runs on that executor's thread.
                backgroundLoader.executor.execute(new DispatchTask3(backgroundLoader));
                return;
            case 16:
                InitReporter reporter = ((AdInitializer) this.target).reporter;
                // Events are sent only when the flag is on and nothing has been reported yet; with
                // two queued events the new init_finished event is appended and all three are
                // sent, after which reported blocks later runs. If the flag is off, reported stays
                // false and a later run can still send.
                synchronized (reporter) {
                    Flag<Boolean> flag = Flags.initReportingEnabled;
                    if (AdSdkRegistry.instance.flagValues.a(flag).booleanValue() && !reporter.reported) {
                        Map event = reporter.newEvent();
                        event.put("action", "init_finished");
                        reporter.pendingEvents.add(event);
                        // The pending list is sent in full but not cleared, so the events remain
                        // in it after reporting.
                        for (Map<String, String> pendingEvent : reporter.pendingEvents) {
                            reporter.sender.a(pendingEvent);
                        }
                        reporter.reported = true;
                    }
                }
                return;
            case 17:
                ((AdRefresher) this.target).refresh();
                return;
            case 18:
                ((AdReloader) this.target).reload();
                return;
            case 19:
                com.google.android.gms.internal.ads.h_2.g(((FlagPersister) this.target).store.a(), "persistFlags");
                return;
            case 20:
                ((e1_2) this.target).b0();
                return;
            case 21:
                IdleTarget idleTarget = (IdleTarget) this.target;
                return;
            case 22:
                ((e5_2) ((ListenerHolder) this.target).listener).m.z();
                return;
            case 23:
                // The callback stored at d.k must be a LoadCallback; it receives an APP_ID_MISSING
                // error built with two null arguments.
                LoadCallback callback = (LoadCallback) ((g5_2) this.target).d.k;
                callback.reportFailure(AdErrors.create(e6_2.APP_ID_MISSING, null, null));
                return;
            case 24:
                ((o5_2) this.target).m8();
                return;
            case 25:
                q5_2 requester = (q5_2) this.target;
                // Same hand-off as case 15, using the executor returned by requester.h.d().
                requester.h.d().execute(new DispatchTask3(requester));
                return;
            case 26:
                ((z5_2) ((AdapterHolder) this.target).adapter).d.z();
                return;
            case 27:
                UiWorker worker = (UiWorker) this.target;
                Handler handler = UiWorker.mainHandler;
                worker.process();
                return;
            case 28:
                ((StatusReporter) this.target).report(3);
                return;
            // Covers tag 29 and any value that no case above matches, so a stray tag ends in the
            // cast to ag.
            default:
                ag.d((ag) this.target);
                return;
        }
    }
}
