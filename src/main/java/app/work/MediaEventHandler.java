/*
 * Implements media-source and DRM event listeners that remap each event from a child source before
 * forwarding it. It also holds required-property builders, pooled Room delete statements, and a
 * chain of nested variable scopes evaluated through a j3_2 object. Each role reads the four slots
 * with its own casts, so an instance supports only the methods that match how its slots were
 * filled. Every event callback first runs updateSessionState, which may swap the dispatcher slots,
 * and then forwards through them; load events also pass through adjustMediaTime. Scopes link to a
 * parent through handle, so lookups and assignments climb the chain until a scope holds the name.
 */
package app.work;

import android.util.Range;
import android.util.Size;

import com.google.android.gms.internal.measurement.j3_2;

import crash.CommentReplyClickHandler;
import crash.TimelinePermissions;

import room.RoomDatabase;

import source.KProperty;
import source.MediaPeriodId;
import source.MediaSourceEventListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import profile.ProfileRequest;
import profile.LoadProfileCoroutine;

import events.EventDispatcher;

// Four general-purpose slots; each constructor and method gives them its own meaning.
public final class MediaEventHandler implements MediaSourceEventListener, drm.DrmEventListener, scope.Environment {
    /**
     * Holds the child source id for event forwarding, the first builder property, the RoomDatabase
     * for the delete methods, or the parent scope (null at the root).
     */
    public Object handle;
    /**
     * Holds the EventDispatcher for load events, the second builder property, or the j3_2 object
     * that evaluate and evaluateAny call.
     */
    public Object delegate;
    /**
     * Holds the drm.LazyKt dispatcher for DRM events, the third builder property, the statement
     * pool used by deleteById, or the map of this scope's values.
     */
    public Object callbacks;
    /**
     * Holds the source.MoreOptionsCallback that maps ids and times, the fourth builder property,
     * the statement pool used by deleteAll, or the map of names that declare and assign leave
     * untouched in this scope.
     */
    public Object keys;

    /**
     * Leaves callbacks and keys null, so only methods that read just handle and delegate apply to
     * this instance.
     */
    public MediaEventHandler(LoadProfileCoroutine coroutine, ProfileRequest request) {
        this.handle = coroutine;
        this.delegate = request;
        this.callbacks = null;
        this.keys = null;
    }

    /**
     * Event forwarding expects child id, EventDispatcher, drm.LazyKt and
     * source.MoreOptionsCallback in this order; the builders expect their properties in the same
     * slot order.
     */
    public MediaEventHandler(Object first, Object second, Serializable serializable, loading.Options options) {
        this.handle = first;
        this.delegate = second;
        this.callbacks = serializable;
        this.keys = options;
    }

    /**
     * Creates a nested scope with fresh value and protected-name maps; parent becomes the
     * enclosing scope, and the evaluator is shared.
     */
    public MediaEventHandler(MediaEventHandler parent, j3_2 evaluator) {
        this.callbacks = new HashMap();
        this.keys = new HashMap();
        this.handle = parent;
        this.delegate = evaluator;
    }

    /**
     * Leaves every slot null; the public fields can be assigned directly before calling a builder,
     * which then reports each required slot still null.
     */
    public MediaEventHandler() {

    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId mediaPeriodId) {
        // updateSessionState may replace callbacks or delegate, so the cast runs after it and
        // reaches the refreshed dispatcher; a false result drops the event.
        if (updateSessionState(i, mediaPeriodId)) {
            ((drm.LazyKt) this.callbacks).sessionAcquired();
        }
    }

    @Override
    public final void onDrmKeysRestored(int i, MediaPeriodId mediaPeriodId) {
        if (updateSessionState(i, mediaPeriodId)) {
            ((drm.LazyKt) this.callbacks).keysRestored();
        }
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId mediaPeriodId, source.LoadEventInfo loadEventInfo, KProperty mediaLoadData) {
        // Before forwarding, the load data's start and end times are remapped for the child id.
        if (updateSessionState(i, mediaPeriodId)) {
            ((EventDispatcher) this.delegate).loadStarted(loadEventInfo, adjustMediaTime(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId mediaPeriodId, source.LoadEventInfo loadEventInfo, KProperty mediaLoadData, IOException iOException, boolean z) {
        // The exception and the flag z are forwarded unchanged; only the load data is remapped.
        if (updateSessionState(i, mediaPeriodId)) {
            ((EventDispatcher) this.delegate).loadError(loadEventInfo, adjustMediaTime(mediaLoadData, mediaPeriodId), iOException, z);
        }
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId mediaPeriodId, source.LoadEventInfo loadEventInfo, KProperty mediaLoadData) {
        if (updateSessionState(i, mediaPeriodId)) {
            ((EventDispatcher) this.delegate).loadCanceled(loadEventInfo, adjustMediaTime(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onDrmKeysRemoved(int i, MediaPeriodId mediaPeriodId) {
        // DRM callbacks carry no load data, so no time mapping is applied.
        if (updateSessionState(i, mediaPeriodId)) {
            ((drm.LazyKt) this.callbacks).keysRemoved();
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId mediaPeriodId, KProperty mediaLoadData) {
        if (updateSessionState(i, mediaPeriodId)) {
            ((EventDispatcher) this.delegate).downstreamFormatChanged(adjustMediaTime(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onDrmSessionError(int i, MediaPeriodId mediaPeriodId, Exception exc) {
        if (updateSessionState(i, mediaPeriodId)) {
            ((drm.LazyKt) this.callbacks).sessionError(exc);
        }
    }

    /**
     * Collects a space-prefixed name for each null required slot and builds the config only when
     * none is missing; keys is optional. For example, a null handle and a null delegate give
     * "Missing required properties: resolution dynamicRange".
     */
    public final cameraimpl.StreamConfig buildResolutionInfo() {
        String str;
        if (((Size) this.handle) == null) {
            str = " resolution";
        } else {
            str = "";
        }
        if (((cameracore.DynamicRange) this.delegate) == null) {
            str = str.concat(" dynamicRange");
        }
        if (((Range) this.callbacks) == null) {
            str = app.util.Strings.joinTwo(str, " expectedFrameRateRange");
        }
        if (str.isEmpty()) {
            return new cameraimpl.StreamConfig((Size) this.handle, (cameracore.DynamicRange) this.delegate, (Range) this.callbacks, (cameraimpl.LoadProfileCoroutine) this.keys);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Applies the same check as buildResolutionInfo: base address, size and name are required, and
     * the fourth string may be null. A null handle alone gives "Missing required properties:
     * baseAddress".
     */
    public final TimelinePermissions buildMemoryRegion() {
        String str;
        if (((Long) this.handle) == null) {
            str = " baseAddress";
        } else {
            str = "";
        }
        if (((Long) this.delegate) == null) {
            str = str.concat(" size");
        }
        if (((String) this.callbacks) == null) {
            str = app.util.Strings.joinTwo(str, " name");
        }
        if (str.isEmpty()) {
            return new TimelinePermissions((Long) this.handle, (Long) this.delegate, (String) this.callbacks, (String) this.keys);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * All four properties are required here; a null delegate alone gives "Missing required
     * properties: version".
     */
    public final CommentReplyClickHandler buildPlatformInfo() {
        String str;
        if (((Integer) this.handle) == null) {
            str = " platform";
        } else {
            str = "";
        }
        if (((String) this.delegate) == null) {
            str = str.concat(" version");
        }
        if (((String) this.callbacks) == null) {
            str = app.util.Strings.joinTwo(str, " buildVersion");
        }
        if (((Boolean) this.keys) == null) {
            str = app.util.Strings.joinTwo(str, " jailbroken");
        }
        if (str.isEmpty()) {
            return new CommentReplyClickHandler((Integer) this.handle, (String) this.delegate, (String) this.callbacks, (Boolean) this.keys);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Runs the pooled delete inside a transaction; the finally block ends the transaction and
     * returns the statement to the pool even if executeUpdateDelete throws.
     */
    public final void deleteById(String str) {
        ((RoomDatabase) this.handle).assertNotMainThread();
        app.sqlite.SqlStatement acquire = ((statement.IndicationKt) this.callbacks).acquire();
        // A null id is bound as SQL NULL instead of being passed to bindString.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        ((RoomDatabase) this.handle).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) this.handle).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.handle).endTransaction();
            ((statement.IndicationKt) this.callbacks).release(acquire);
        }
    }

    /**
     * Binds no parameters and otherwise follows the same transaction and release pattern as
     * deleteById, using the pool in keys.
     */
    public final void deleteAll() {
        ((RoomDatabase) this.handle).assertNotMainThread();
        app.sqlite.SqlStatement acquire = ((statement.IndicationKt) this.keys).acquire();
        ((RoomDatabase) this.handle).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) this.handle).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.handle).endTransaction();
            ((statement.IndicationKt) this.keys).release(acquire);
        }
    }

    // Maps the event onto this child source and refreshes the dispatchers when the window or period changed.
    public final boolean updateSessionState(int i, MediaPeriodId mediaPeriodId) {
        // Stays null for events without a period; the dispatchers are then compared against null.
        MediaPeriodId childPeriodId = null;
        if (mediaPeriodId != null) {
            childPeriodId = ((source.MoreOptionsCallback) this.keys).mapMediaPeriodId(this.handle, mediaPeriodId);
            // A period the mapper cannot map to this child returns false, and every caller then
            // drops the event.
            if (childPeriodId == null) {
                return false;
            }
        }
        int windowIndex = ((source.MoreOptionsCallback) this.keys).mapWindowIndex(i, this.handle);
        EventDispatcher dispatcher = (EventDispatcher) this.delegate;
        // The dispatcher is rebuilt on the parent dispatcher's listeners only when the window
        // index or the period differs, so repeated events for the same target reuse it.
        if (dispatcher.windowIndex != windowIndex || !util.MediaTimeUtil.areEqual((MediaPeriodId) dispatcher.mediaPeriodId, childPeriodId)) {
            EventDispatcher parentDispatcher = ((source.MoreOptionsCallback) this.keys).eventDispatcher;
            this.delegate = new EventDispatcher((CopyOnWriteArrayList) parentDispatcher.listeners, windowIndex, childPeriodId);
        }
        drm.LazyKt drmState = (drm.LazyKt) this.callbacks;
        // The DRM dispatcher follows the same rule, built from the parent's DRM listeners.
        if (drmState.windowIndex != windowIndex || !util.MediaTimeUtil.areEqual(drmState.mediaPeriodId, childPeriodId)) {
            drm.LazyKt parentDrmState = ((source.MoreOptionsCallback) this.keys).drmEventDispatcher;
            this.callbacks = new drm.LazyKt(parentDrmState.listeners, windowIndex, childPeriodId);
        }
        return true;
    }

    /**
     * Maps both times through mapMediaTime for the child id and returns the same object if neither
     * changes. For example, if start 0 maps to 1000 and end 5000 to 6000, a new KProperty carries
     * 1000 and 6000, with the other five fields copied.
     */
    public final KProperty adjustMediaTime(KProperty mediaLoadData, MediaPeriodId mediaPeriodId) {
        long startTime = ((source.MoreOptionsCallback) this.keys).mapMediaTime(this.handle, mediaLoadData.startTimeMs);
        long endTime = ((source.MoreOptionsCallback) this.keys).mapMediaTime(this.handle, mediaLoadData.endTimeMs);
        if (startTime == mediaLoadData.startTimeMs && endTime == mediaLoadData.endTimeMs) {
            return mediaLoadData;
        }
        return new KProperty(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.selectionReason, mediaLoadData.selectionData, startTime, endTime);
    }

    /**
     * Returns a new scope whose parent is this one and which shares its j3_2 object; names
     * declared in the child do not reach this scope.
     */
    public final MediaEventHandler createChild() {
        return new MediaEventHandler(this, (j3_2) this.delegate);
    }

    /**
     * Hands this scope and the value to the delegate's w method and returns its result.
     */
    public final com.google.android.gms.internal.measurement.n_2 evaluate(com.google.android.gms.internal.measurement.n_2 value) {
        return ((j3_2) this.delegate).w(this, value);
    }

    /**
     * Evaluates block.u at each index from block.w() in iterator order and stops at the first
     * result that is an f_2. Otherwise it returns the last result, or n_2.f when the iterator
     * yields nothing.
     */
    public final com.google.android.gms.internal.measurement.n_2 evaluateAny(com.google.android.gms.internal.measurement.d_2 block) {
        com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.f;
        Iterator iterator = block.w();
        while (iterator.hasNext()) {
            result = ((j3_2) this.delegate).w(this, block.u(((Integer) iterator.next()).intValue()));
            if (result instanceof com.google.android.gms.internal.measurement.f_2) {
                break;
            }
        }
        return result;
    }

    /**
     * Checks this scope's values and then each parent up to the root; a name no scope holds throws
     * IllegalArgumentException("<name> is not defined").
     */
    public final com.google.android.gms.internal.measurement.n_2 resolveVariable(String str) {
        if (((Map) this.callbacks).containsKey(str)) {
            return (com.google.android.gms.internal.measurement.n_2) ((Map) this.callbacks).get(str);
        }
        MediaEventHandler parent = (MediaEventHandler) this.handle;
        if (parent != null) {
            return parent.resolveVariable(str);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", str));
    }

    /**
     * Defines the name in this scope only, shadowing any parent; names in keys are left untouched,
     * and a null value removes the local entry so the parent's value shows again.
     */
    public final void declareVariable(String str, com.google.android.gms.internal.measurement.n_2 value) {
        if (((Map) this.keys).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.callbacks).remove(str);
            return;
        }
        ((Map) this.callbacks).put(str, value);
    }

    /**
     * If the name is not local but an ancestor holds it, the write recurses to the nearest such
     * ancestor; otherwise it acts like declareVariable here. For example, with root holding x,
     * child.assignVariable("x", v) updates the root's x, while an unknown y is created in the
     * child.
     */
    public final void assignVariable(String str, com.google.android.gms.internal.measurement.n_2 value) {
        if (!((Map) this.callbacks).containsKey(str)) {
            MediaEventHandler parent = (MediaEventHandler) this.handle;
            if (parent != null && parent.hasVariable(str)) {
                ((MediaEventHandler) this.handle).assignVariable(str, value);
                return;
            }
        }
        if (((Map) this.keys).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.callbacks).remove(str);
            return;
        }
        ((Map) this.callbacks).put(str, value);
    }

    /**
     * Searches the same chain as resolveVariable but answers false instead of throwing.
     */
    public final boolean hasVariable(String str) {
        if (((Map) this.callbacks).containsKey(str)) {
            return true;
        }
        MediaEventHandler parent = (MediaEventHandler) this.handle;
        if (parent != null) {
            return parent.hasVariable(str);
        }
        return false;
    }

    @Override
    public final void onDrmStateChanged(int i, MediaPeriodId mediaPeriodId, int state) {
        if (updateSessionState(i, mediaPeriodId)) {
            ((drm.LazyKt) this.callbacks).stateChanged(state);
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, source.LoadEventInfo loadEventInfo, KProperty mediaLoadData) {
        if (updateSessionState(i, mediaPeriodId)) {
            ((EventDispatcher) this.delegate).upstreamDiscarded(loadEventInfo, adjustMediaTime(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaPeriodId mediaPeriodId) {
        if (updateSessionState(i, mediaPeriodId)) {
            ((drm.LazyKt) this.callbacks).sessionReleased();
        }
    }
}
