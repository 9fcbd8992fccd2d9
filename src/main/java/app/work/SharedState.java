/*
 * Multi-purpose two-slot holder: depending on how it is built, it wraps a camera session,
 * registers observers with executors, receives data-fetch results, validates rollout ids, creates
 * caption tracks, chains tasks, posts events on a Handler, caches availability checks, or runs
 * ordered transform callbacks. Static helpers extract a link's URL, load another package's license
 * resources, and build one process-wide instance. Each method casts primary and secondary to its
 * own role's types, so an instance supports only the methods matching its construction. Observer
 * registration locks the observer map; getInstance and getUnmodifiableMap are synchronized.
 */
package app.work;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.lifecycle.t0_2;

import callbacks.ResultCallback;

import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g5_2;

import cameraimpl.ObservableSource;
import cameraimpl.ObserverEntry;
import cameraimpl.StateObserver;

import crash.RolloutVariant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import ids.TrackIdGenerator;

import extractor.TrackOutput;

import format.ItemHolder;
import format.ViewModelLazy;

// Two general-purpose slots; each constructor and method gives them its own meaning.
public class SharedState implements ObservableSource, com.bumptech.glide.load.data.d_2, tasks.ViewBindingProperty, tasks.ObserverWrapper {
    /**
     * Process-wide instance, created on the first getInstance call and kept afterwards.
     */
    public static SharedState instance;
    public Object primary;
    public Object secondary;

    public SharedState() {
    }

    /**
     * The number picks the slot setup: 5 puts a HashMap in primary, matching what
     * getUnmodifiableMap reads; 16 creates the two TreeMaps applyTransforms walks; 13, 18 and 20
     * leave both slots null; any other value gives a t0_2 plus a HashMap in secondary, the slot
     * type addCallback and removeCallback expect.
     */
    public SharedState(int i) {
        if (i != 5) {
            if (i != 13) {
                if (i != 16) {
                    if (i != 18) {
                        if (i != 20) {
                            this.primary = new t0_2();
                            this.secondary = new HashMap();
                            return;
                        }
                        return;
                    }
                    return;
                }
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                return;
            }
            return;
        }
        this.primary = new HashMap();
    }

    public SharedState(CameraCaptureSession cameraCaptureSession, capture.LazyKt lazyKt) {
        // getClass() throws a NullPointerException for a null session here, not at the first
        // capture call.
        cameraCaptureSession.getClass();
        this.primary = cameraCaptureSession;
        this.secondary = lazyKt;
    }

    /**
     * The order is reversed: the first argument goes to secondary, the second to primary.
     */
    public SharedState(Object obj, Object obj2) {
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * The int only selects this overload and is not stored.
     */
    public SharedState(Object obj, Object obj2, int i) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The TextView's text must be Spanned or the cast throws. A URLSpan yields its URL, and any
     * other clickable span yields the text it covers; the span goes in primary and the string in
     * secondary.
     */
    public static SharedState extractLinkUrl(TextView textView, ClickableSpan clickableSpan) {
        String str;
        Spanned spanned = (Spanned) textView.getText();
        if (clickableSpan instanceof URLSpan) {
            str = ((URLSpan) clickableSpan).getURL();
        } else {
            str = spanned.subSequence(spanned.getSpanStart(clickableSpan), spanned.getSpanEnd(clickableSpan)).toString();
        }
        return new SharedState(clickableSpan, str, 0);
    }

    /**
     * When the named package cannot be found, it logs a warning and falls back to the activity's
     * own resources and package name.
     */
    public static services.LazyKt loadLicenseResources(ui.ActivityContext activityContext, String str) {
        try {
            Resources resourcesForApplication = activityContext.getPackageManager().getResourcesForApplication(str);
            return new services.LazyKt(resourcesForApplication, str);
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("OssLicenses", "Unable to get resources for " + str + ", using local resources.");
            return new services.LazyKt(activityContext.getResources(), activityContext.getPackageName());
        }
    }

    /**
     * Class-level synchronization makes concurrent first calls create one instance; storing the
     * application context keeps the caller's context out of the instance.
     */
    public static synchronized SharedState getInstance(Context context) {
        if (instance == null) {
            SharedState sharedState = new SharedState();
            Context applicationContext = context.getApplicationContext();
            sharedState.secondary = applicationContext;
            settings.ReflectionFactory factory = settings.ReflectionFactory.DEFAULT;
            common.Holder config = api.IndicationKt.DEFAULT_API;
            sharedState.primary = new api.IndicationKt(applicationContext, config, null, factory);
            instance = sharedState;
        }
        return instance;
    }

    /**
     * Under the map lock, it removes the entry, clears its active flag, and schedules follow-up
     * work on the shared executor; unknown observers are ignored.
     */
    @Override
    public final void removeCallback(StateObserver observer) {
        synchronized (((Map) this.secondary)) {
            ObserverEntry entry = (ObserverEntry) ((Map) this.secondary).remove(observer);
            if (entry != null) {
                entry.active.set(false);
                executors.ExecutorProvider.getExecutor().execute(new lambdas.PairRunnable(26, this, entry));
            }
        }
    }

    /**
     * Failure callback: it is reported only while the owner's current load is this exact LoadData,
     * so results from a load the owner has replaced or cleared are dropped.
     */
    @Override
    public final void b(Exception exc) {
        loaders.LoadData current = (loaders.LoadData) this.primary;
        decode.ObserverBinder binder = (decode.ObserverBinder) this.secondary;
        loaders.LoadData active = binder.loadData;
        if (active != null && active == current) {
            decode.ObserverBinder owner = (decode.ObserverBinder) this.secondary;
            loaders.LoadData loadData = (loaders.LoadData) this.primary;
            decode.ClickHandler sourceKey = owner.sourceKey;
            com.bumptech.glide.load.data.e_2 fetcher = loadData.fetcher;
            keys.DataOrigin origin = fetcher.d();
            owner.callback.onFetchFailed(sourceKey, exc, fetcher, origin);
        }
    }

    @Override
    public final concurrent.ResultFuture getFuture() {
        return futures.NodeUpdater.getFuture(new resolvers.ViewBindingProperty(this, 6));
    }

    /**
     * Re-adding an observer deactivates its previous entry and replaces it with one bound to the
     * new executor; the old and new entries go to a task run on the shared executor, not on the
     * caller's thread.
     */
    @Override
    public final void addCallback(StateObserver observer, Executor executor) {
        synchronized (((Map) this.secondary)) {
            ObserverEntry previous = (ObserverEntry) ((Map) this.secondary).get(observer);
            if (previous != null) {
                previous.active.set(false);
            }
            ObserverEntry entry = new ObserverEntry(observer, executor);
            ((Map) this.secondary).put(observer, entry);
            executors.ExecutorProvider.getExecutor().execute(new events.TripleRunnable(3, this, previous, entry));
        }
    }

    /**
     * Both ids are required; a null secondary alone gives "Missing required properties:
     * variantId".
     */
    public final RolloutVariant build() {
        String str;
        if (((String) this.primary) == null) {
            str = " rolloutId";
        } else {
            str = "";
        }
        if (((String) this.secondary) == null) {
            str = str.concat(" variantId");
        }
        if (str.isEmpty()) {
            return new RolloutVariant((String) this.primary, (String) this.secondary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Applies the same staleness check as b. Non-null data whose origin the cache strategy accepts
     * is stored on the owner, which is then rescheduled. Otherwise, including null data, the data
     * goes straight to onFetchReady with the load's key and the owner's source key.
     */
    @Override
    public final void f(Object obj) {
        loaders.LoadData current = (loaders.LoadData) this.primary;
        decode.ObserverBinder binder = (decode.ObserverBinder) this.secondary;
        loaders.LoadData active = binder.loadData;
        if (active != null && active == current) {
            decode.ObserverBinder owner = (decode.ObserverBinder) this.secondary;
            loaders.LoadData loadData = (loaders.LoadData) this.primary;
            decode.CacheStrategy strategy = owner.helper.cacheStrategy;
            if (obj != null && strategy.isDataCacheable(loadData.fetcher.d())) {
                owner.dataToCache = obj;
                owner.callback.reschedule();
                return;
            }
            decode.ObserverWrapper callback = owner.callback;
            keys.ObserverWrapper key = loadData.key;
            com.bumptech.glide.load.data.e_2 fetcher = loadData.fetcher;
            callback.onFetchReady(key, obj, fetcher, fetcher.d(), owner.sourceKey);
        }
    }

    /**
     * Wraps the callback together with the executor, while the session still receives the Handler
     * held by the capture.LazyKt slot; returns the session's capture sequence id.
     */
    public int captureBurst2(ArrayList arrayList, Executor executor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        capture.ExecutorCaptureCallback callbackWrapper = new capture.ExecutorCaptureCallback(executor, captureCallback);
        capture.LazyKt lazyKt = (capture.LazyKt) this.secondary;
        return ((CameraCaptureSession) this.primary).captureBurst(arrayList, callbackWrapper, lazyKt.handler);
    }

    /**
     * Creates one text track per TrackOutput array slot, using the Format at the same index in the
     * primary list, so the list must be at least as long as the array. The generator is advanced
     * before each trackId read, so every track gets a new id, and the array slot is overwritten
     * with the created output.
     */
    public final void addCaptionTracks(extractor.ExtractorOutput output, TrackIdGenerator idGenerator) {
        for (int i1 = 0;  i1 < ((TrackOutput[]) this.secondary).length;  i1++) {
            idGenerator.generateNewId();
            idGenerator.ensureInitialized();
            TrackOutput trackOutput = output.track(idGenerator.trackId, androidx.media3.common.C.TRACK_TYPE_TEXT);
            format.Format captionFormat = (format.Format) ((List) this.primary).get(i1);
            String mimeType = captionFormat.sampleMimeType;
            // Only CEA-608 and CEA-708 MIME types pass; any other value goes to checkArgument as
            // false.
            boolean valid = ("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType)) ? true : false;
            unnamed.ResourceColor.checkArgument("Invalid closed caption MIME type provided: " + mimeType, valid);
            String id = captionFormat.id;
            if (id == null) {
                // A format without an id takes one formatted by the generator.
                id = idGenerator.formatId();
            }
            format.FormatBuilder builder = new format.FormatBuilder();
            builder.id = id;
            builder.sampleMimeType = ItemHolder.normalizeMimeType(mimeType);
            builder.selectionFlags = captionFormat.selectionFlags;
            builder.roleFlags = captionFormat.roleFlags;
            builder.accessibilityChannel = captionFormat.accessibilityChannel;
            builder.initializationData = captionFormat.initializationData;
            trackOutput.setFormat(new format.Format(builder));
            ((TrackOutput[]) this.secondary)[i1] = trackOutput;
        }
    }

    @Override
    public final tasks.PendingResult mapBoolean(Object obj) {
        Boolean value = (Boolean) obj;
        return ((bridge.LazyKt) this.secondary).task.then(new continuations.ReflectionFactory(22, this, value));
    }

    /**
     * If the task succeeded with a Bundle containing google.messenger, it sends the stored bundle
     * through the messenger and returns that chained task; otherwise it returns the original task,
     * failures included.
     */
    @Override
    public final Object handleResult(tasks.MoreOptionsCallback task) {
        messaging.ViewBindingProperty messenger = (messaging.ViewBindingProperty) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        messenger.getClass();
        Bundle result;
        if (task.isSuccessful() && (result = (Bundle) task.getResult()) != null && result.containsKey("google.messenger")) {
            return messenger.send(bundle).continueWith(messaging.LazyKt.EXECUTOR, messaging.ResultContinuation.INSTANCE);
        }
        return task;
    }

    /**
     * On the first call it copies primary into an unmodifiable map and then returns that same
     * snapshot, so later changes to primary are not seen.
     */
    public final synchronized Map getUnmodifiableMap() {
        if (((Map) this.secondary) == null) {
            secondary = Collections.unmodifiableMap(new HashMap(((Map) this.primary)));
        }
        return (Map) this.secondary;
    }

    /**
     * Status 0 posts a runnable carrying the event's value, and any other status posts one
     * carrying the status code; either way the callback runs via the Handler, not on the caller's
     * thread.
     */
    public final void onEvent(results.IndicationKt event) {
        int i = event.status;
        if (i == 0) {
            ResultCallback callback = (ResultCallback) this.primary;
            ((Handler) this.secondary).post(new results.CallbackRunnable(0, this, callback, event.value));
        } else {
            ResultCallback callback = (ResultCallback) this.primary;
            ((Handler) this.secondary).post(new runners.IndicationKt(this, callback, i, 3));
        }
    }

    public int setRepeatingRequest2(CaptureRequest captureRequest, Executor executor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        capture.ExecutorCaptureCallback callbackWrapper = new capture.ExecutorCaptureCallback(executor, captureCallback);
        capture.LazyKt lazyKt = (capture.LazyKt) this.secondary;
        return ((CameraCaptureSession) this.primary).setRepeatingRequest(captureRequest, callbackWrapper, lazyKt.handler);
    }

    /**
     * With no Handler in primary, the event is dropped.
     */
    public final void dispatchEvent(ViewModelLazy event) {
        Object obj = this.primary;
        if (((Handler) obj) != null) {
            ((Handler) obj).post(new playback.EventRunnable(10, this, event));
        }
    }

    // Results are cached per minimum version; an available higher version counts as available.
    public final int resolveCachedValue(Context context, services.ApiClient value) {
        extractor.ModifierExtensions.checkNotNull(context);
        extractor.ModifierExtensions.checkNotNull(value);
        int id = value.minVersion();
        // -1 marks an id with no cached result.
        int i2 = ((SparseIntArray) this.primary).get(id, -1);
        // For example, with cache {5→0} and request 3, the loop finds key 5 > 3 with value 0, so 3
        // is cached as 0 without calling checkAvailability. With cache {2→0}, nothing matches, and
        // the checker's result is stored.
        if (i2 == -1) {
            i2 = 0;
            int i = 0;
            while (true) {
                if (i >= ((SparseIntArray) this.primary).size()) {
                    i2 = -1;
                    break;
                }
                int keyAt = ((SparseIntArray) this.primary).keyAt(i);
                if (keyAt > id && ((SparseIntArray) this.primary).get(keyAt) == 0) {
                    break;
                }
                i++;
            }
            if (i2 == -1) {
                i2 = ((availability.ClickHandler) this.secondary).checkAvailability(context, id);
            }
            ((SparseIntArray)  this.primary).put(id, i2);
            return i2;
        }
        return i2;
    }

    /**
     * Runs the first map's callbacks in ascending key order on a wrapper of holder, cloning
     * holder.value before each one; the clone is restored when the result is not a g_2 or f3_2.g
     * returns 2 or -1, undoing that callback's change. The second map's callbacks run afterwards
     * with no restore.
     */
    public final void applyTransforms(MediaEventHandler handler, common.Holder holder) {
        g5_2 wrapper = new g5_2(holder);
        for (Integer integer : (Set<Integer>) ((TreeMap) this.primary).keySet()) {
            com.google.android.gms.internal.measurement.b_2 snapshot = ((com.google.android.gms.internal.measurement.b_2) holder.value).clone();
            com.google.android.gms.internal.measurement.n_2 result = ((com.google.android.gms.internal.measurement.m_2) ((TreeMap) this.primary).get(integer)).d(handler, Collections.singletonList(wrapper));
            int g = result instanceof com.google.android.gms.internal.measurement.g_2 ? f3_2.g(result.c()) : -1;
            if (g == 2 || g == -1) {
                holder.value = snapshot;
            }
        }
        Iterator it = ((TreeMap) this.secondary).keySet().iterator();
        while (it.hasNext()) {
            com.google.android.gms.internal.measurement.n_2 result = ((com.google.android.gms.internal.measurement.m_2) ((TreeMap) this.secondary).get(((Integer) it.next()))).d(handler, Collections.singletonList(wrapper));
            if (result instanceof com.google.android.gms.internal.measurement.g_2) {
                f3_2.g(result.c());
            }
        }
    }
}
