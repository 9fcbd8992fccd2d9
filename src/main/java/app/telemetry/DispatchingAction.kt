/*
 * Turns a numeric kind and three untyped constructor arguments into the behaviour of many callback
 * interfaces, such as event-store transactions, message dispatch, camera preview setup and
 * message-state checks. Only apply_2, apply and x branch on kind; every other override ignores it
 * and casts the three arguments to fixed types. The event-store path chains: f logs, then passes a
 * kind-13 instance to the store, and that branch writes the events, event_payloads and
 * event_metadata rows. The kind-15 branch reads those rows back and reassembles chunked payloads,
 * and the remaining apply_2 branch totals dropped events. A kind or argument that does not match
 * the cast types fails with a ClassCastException.
 */
package app.telemetry

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.RemoteException
import android.util.Base64
import android.util.Log

import b0.e1_2
import b0.f1_2

import app.chat.DeliveryStatus

import app.util.a0_2

import app.di.o0_2

import java.util.Arrays
import java.util.Collections

import kotlin.math.ceil
import kotlin.math.min

import ki.k0_2

import app.telemetry.k_2
import app.telemetry.p_2

import r6.w0_2

import s8.b4_2
import s8.c1_2
import s8.f2_2
import s8.f3_2
import s8.f4_2
import s8.k3_2
import s8.l3_2
import s8.n3_2
import s8.p1_2
import s8.p2_2
import s8.q2_2
import s8.r2_2
import s8.t1_2
import s8.t3_2
import s8.u1_2
import s8.v0_2
import s8.y1_2
import s8.z0_2

import u6.b0_2

import app.channel.MessageWithUploads
import app.repository.MessageRepository

import wt.i0_2

/**
 * The meaning of firstArg, secondArg and thirdArg depends on which override is called and, for
 * three of them, on kind, so the constructor's arguments must match the one callback this instance
 * will serve.
 */
class DispatchingAction(val kind: Int, val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?) : m4.k_2, e1_2, v0_2 , u6.l_2, u6.e_2, p2_2, ok.n_2, ep.c_2, ai.a_2, zh.h_2  {

    /**
     * Receives either a SQLiteDatabase (kinds 13 and 14) or a Cursor (kind 15 and all others) as
     * object, and returns a row id, null, or a drop summary.
     */
    override fun apply_2(`object`: Any?): Any? {
        when (kind) {
            13 -> {
                val transportContext: zh.j_2 = firstArg as zh.j_2
                val event: th.h_2 = secondArg as th.h_2
                val context: th.i_2 = thirdArg as th.i_2
                val db = `object` as SQLiteDatabase
                val isTffsFileTooBig = zh.j_2.X
                val pageCount: Long = transportContext.f().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val pageSize: Long = transportContext.f().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val maxByteSize = transportContext.M.a
                // The store size is page_count times page_size; for example, 1000 pages of 4096
                // bytes is 4,096,000 bytes. Once that reaches the limit, nothing is inserted and
                // -1 is returned instead of a row id.
                if (pageCount * pageSize >= maxByteSize) {
                    transportContext.M(i0.e_2(1L, event.a, wh.c_2.CACHE_FULL))
                    return -1L
                }
                // The context row is reused when it exists; otherwise it is inserted with
                // next_request_ms set to 0 and extras stored as Base64 text, using flag 0.
                var contextId = zh.j_2.k(db, context)
                if (contextId == null) {
                    val contentValues = ContentValues()
                    contentValues.put("backend_name", context.a)
                    contentValues.put("priority", ci.a_2.a(context.c))
                    contentValues.put("next_request_ms", 0)
                    if (context.b != null) {
                        contentValues.put(
                            "extras",
                            Base64.encodeToString(context.b, 0)
                        )
                    }
                    contextId = db.insert("transport_contexts", null, contentValues)
                }
                val payload = event.c.b
                val payloadLength = payload.size
                val maxBlobSize = transportContext.M.e
                // Caps the inline part at the blob limit: a 300-byte payload with a 1000-byte
                // limit gives 300, and a 2500-byte payload gives 1000.
                val firstChunkLength = if (payloadLength > maxBlobSize) maxBlobSize else payloadLength
                val contentValues = ContentValues()
                contentValues.put("context_id",  contextId)
                contentValues.put("transport_name", event.a)
                contentValues.put("timestamp_ms", event.d)
                contentValues.put("uptime_ms", event.e)
                contentValues.put("payload_encoding", event.c.a.a)
                contentValues.put("code", event.b)
                contentValues.put("num_attempts", 0)
                // inline is true only when the whole payload fits; otherwise the events row stores
                // an empty byte array and the bytes go to event_payloads.
                contentValues.put("inline", (payloadLength <= firstChunkLength))
                contentValues.put(
                    "payload",
                    if (payloadLength <= firstChunkLength) payload else ByteArray(0)
                )
                val newEventId = db.insert("events", null, contentValues)
                // Payloads over the blob limit are stored in numbered chunks
                if (payloadLength > firstChunkLength) {
                    // For 2500 bytes and a 1000-byte limit this gives ceil(2.5) = 3 chunks,
                    // [0,1000), [1000,2000) and [2000,2500), numbered 1 to 3; min keeps the last
                    // chunk from running past the end of the payload.
                    val totalChunks = ceil(payloadLength.toDouble() / maxBlobSize).toInt()
                    for (chunkIndex in 1..totalChunks) {
                        val chunkStart = (chunkIndex - 1) * maxBlobSize
                        val chunkEnd = min(chunkIndex * maxBlobSize, payload.size)
                        val chunk = Arrays.copyOfRange(payload, chunkStart, chunkEnd)
                        val cv = ContentValues()
                        cv.put("event_id", newEventId)
                        cv.put("sequence_num", chunkIndex)
                        cv.put("bytes", chunk)
                        db.insert("event_payloads", null, cv)
                    }
                }
                // Every metadata pair becomes its own event_metadata row keyed by the new event
                // id, so an empty map adds no rows.
                for (metaEntry in Collections.unmodifiableMap(event.f).entries) {
                    val metaCv = ContentValues()
                    metaCv.put("event_id", newEventId)
                    metaCv.put("name", metaEntry.key)
                    metaCv.put("value", metaEntry.value)
                    db.insert("event_metadata", null, metaCv)
                }
                return newEventId
            }

            14 -> {
                val eventStore = firstArg as zh.j_2
                val backwardStatement = secondArg as String
                val forwardStatement = thirdArg as String
                val database = `object` as SQLiteDatabase
                val shouldResetDatabase = zh.j_2.X
                // The second string runs only after the first statement has executed, so the rows
                // it reads reflect that change; each row is then handed with zh.g_2(eventStore, 2)
                // to zh.j_2.w0.
                database.compileStatement(backwardStatement).execute()
                val updatedEntries = database.rawQuery(forwardStatement, null)
                val processFn = zh.g_2(eventStore, 2)
                zh.j_2.w0(updatedEntries, processFn)
                // Runs last, so events with 16 or more attempts are removed after the earlier
                // statements have run.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }

            15 -> {
                val eventStore = firstArg as zh.j_2
                val eventsList = secondArg as MutableList<Any?>
                val context = thirdArg as th.i_2
                val cursor = `object` as Cursor
                val shouldResetDatabase = zh.j_2.X
                // Expects column 0 as the event id, 1 as the transport name, 2 and 3 as longs, 4
                // as the encoding, 5 as the inline blob, 6 as a nullable int and 7 as the inline
                // flag.
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val isBlobInline = cursor.getInt(7)
                    val builder = fl.b_2(6)
                    builder.g = HashMap<String, String>()
                    // A row with a null transport name stops the loop with an exception, and
                    // events already added to eventsList stay there.
                    if (cursor.getString(1) != null) {
                        builder.b = cursor.getString(1)
                        builder.e = cursor.getLong(2)
                        builder.f = cursor.getLong(3)
                        if (isBlobInline != 0) {
                            val encoding = cursor.getString(4)
                            val dataBytes = cursor.getBlob(5)
                            // A null encoding column falls back to zh.j_2.X instead of being
                            // parsed by qh.b_2.
                            val parsed = if (encoding == null) zh.j_2.X else qh.b_2(encoding)
                            builder.w(th.l_2(parsed, dataBytes))
                        } else {
                            // Non-inline payloads are reassembled from their chunks
                            val encoding = cursor.getString(4)
                            // Ordering by sequence_num matches the 1-based numbering used when the
                            // chunks were written, so they come back in payload order.
                            val queryResult = eventStore
                                .f()
                                .query(
                                    "event_payloads",
                                    arrayOf("bytes"),
                                    "event_id = ?",
                                    arrayOf(eventId.toString()),
                                    null,
                                    null,
                                    "sequence_num"
                                )
                            val cursorProcessor = f3_2(19)
                            val dataBytes = zh.j_2.w0(queryResult, cursorProcessor) as ByteArray
                            val parsed = if (encoding == null) zh.j_2.X else qh.b_2(encoding)
                            builder.w(th.l_2(parsed, dataBytes))
                        }
                        // The builder's c field is set only when column 6 is not SQL NULL;
                        // otherwise it keeps whatever fl.b_2(6) gave it.
                        if (!cursor.isNull(6)) {
                            val lateness = cursor.getInt(6)
                            builder.c = lateness
                        }
                        val completedEvent: th.h_2 = builder.g()
                        val entry = zh.b_2(eventId, context, completedEvent)
                        eventsList.add(entry)
                    } else {
                        throw NullPointerException("Null transportName")
                    }
                }
                return null
            }

            else -> {
                val eventStore = firstArg as zh.j_2
                val dropDataMap = secondArg as MutableMap<String, MutableList<wh.d_2>>
                val eventBuilder = thirdArg as yl.t_2
                val cursor = `object` as Cursor
                val shouldResetDatabase = zh.j_2.X
                // Each row carries a backend name, a reason code and a count, and several rows may
                // share one backend.
                while (cursor.moveToNext()) {
                    val backendName = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    var reason: wh.c_2 = wh.c_2.REASON_UNKNOWN
                    // Unknown codes are logged and fall back to REASON_UNKNOWN
                    if (reasonCode != 0) {
                        reason = when (reasonCode) {
                            1 -> wh.c_2.MESSAGE_TOO_OLD
                            2 -> wh.c_2.CACHE_FULL
                            3 -> wh.c_2.PAYLOAD_TOO_BIG
                            4 -> wh.c_2.MAX_RETRIES_REACHED
                            5 -> wh.c_2.INVALID_PAYLOD
                            6 -> wh.c_2.SERVER_ERROR
                            else -> {
                                k0_2.x(
                                    reasonCode,
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN"
                                )
                                reason
                            }
                        }
                    }
                    val eventsDropped = cursor.getLong(2)
                    // Creates a list the first time a backend appears, so counts for the same
                    // backend collect under one key, each still tagged with its own reason.
                    if (!dropDataMap.containsKey(backendName)) {
                        dropDataMap[backendName] = ArrayList<wh.d_2>()
                    }
                    dropDataMap[backendName]!!.add(
                        wh.d_2(
                            eventsDropped,
                            reason
                        )
                    )
                }
                // Each backend's list is copied into a read-only list inside a wh.e_2 appended to
                // eventBuilder.L; an empty cursor adds no entries.
                for (entry in dropDataMap.entries) {
                    val dropEvent = ux.e_2(14)
                    dropEvent.I = entry.key
                    dropEvent.L = entry.value
                    val timestampEvent = wh.e_2(
                        dropEvent.I as String,
                        Collections.unmodifiableList(dropEvent.L as List<Any?>)
                    )
                    (eventBuilder.L as MutableList<Any?>).add(timestampEvent)
                }
                val currentTime = (eventStore.I as bi.c_2).a()
                eventBuilder.I = eventStore.M(p1_2(3, currentTime)) as wh.g_2
                val observer = o0_2()
                // Reports the current database size, page_count times page_size, alongside
                // zh.a_2.f.a.
                val pageCount =
                    eventStore.f().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val pageSize = eventStore.f().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val logEvents = zh.a_2.f.a
                observer.I = wh.f_2(
                    pageCount * pageSize,
                    logEvents
                )
                eventBuilder.M = wh.b_2(observer.I as wh.f_2?)
                eventBuilder.e = eventStore.S.get() as String
                // Builds the result from the four fields set above, so each must be assigned
                // before this line.
                return wh.a_2(
                    eventBuilder.I as wh.g_2,
                    Collections.unmodifiableList(eventBuilder.L as List<Any?>),
                    eventBuilder.M as wh.b_2?,
                    eventBuilder.e as String?
                )
            }
        }
    }

    /**
     * Both branches wrap the callback and the incoming object in a task, pair it with the message
     * and text in a y1_2, and return a fresh ok.b0_2 to the caller.
     */
    override fun apply(`object`: Any?): ok.v_2 {
        val thirdArgument = thirdArg
        val secondArgument = secondArg
        val firstArgument = firstArg
        when (kind) {
            8 -> {
                val messageDescription = firstArgument as f2_2
                val textContent = secondArgument as t1_2
                val callback = thirdArgument as l3_2
                val payload = `object` as u1_2
                val targetThread = n3_2.l
                // The !! throws if the description is null, before any task is created.
                val messagePoster = messageDescription!!.l
                // Kind 8 expects a single u1_2 as object, which is wrapped with the callback in
                // r2_2.
                val attachmentTask = r2_2(1, messageDescription, callback, payload)
                val queuedMessage = y1_2(messageDescription, textContent, attachmentTask)
                val isBackgroundMessage = f4_2(0)
                val htmlExtractor = b0_2.a
                val responseSuccess = ok.b0_2<Void?>()
                val dispatchRunnable = v.i_2(
                    19,
                    responseSuccess,
                    queuedMessage,
                    isBackgroundMessage
                )
                // Hands the same responseSuccess that is returned below to the runnable, so the
                // caller's result and the runnable refer to one object.
                b0_2.L(messagePoster, dispatchRunnable)
                return responseSuccess
            }

            else -> {
                val messageDescription = firstArgument as f2_2
                val textContent = secondArgument as t1_2
                val callback = thirdArgument as k3_2
                val payload = `object` as List<Any?>
                val targetThread = n3_2.l
                val messagePoster = messageDescription!!.l
                // Unlike kind 8, this branch expects a List as object and a k3_2 callback,
                // combined by v.u_2 with code 13.
                val redactText = v.u_2(messageDescription, callback, textContent, payload, 13)
                val queuedMessage = y1_2(messageDescription, textContent, redactText)
                val isBackgroundMessage = f4_2(0)
                val htmlExtractor = b0_2.a
                val responseSuccess = ok.b0_2<Void?>()
                val dispatchRunnable = v.i_2(
                    19,
                    responseSuccess,
                    queuedMessage,
                    isBackgroundMessage
                )
                b0_2.L(messagePoster, dispatchRunnable)
                return responseSuccess
            }
        }
    }

    override fun a(`object`: Any?) {
        val recorder = firstArg as c1_2
        val surface = `object` as s8.b0_2?
        throw NullPointerException()
    }

    @Throws(RemoteException::class)
    override fun b(callback: s8.s_2, result: Int) {
        val client = firstArg as z0_2
        val status = secondArg as b4_2
        val extras = thirdArg as Bundle?
        val bundle = status.b()
        // Forwards client.c, the caller's result code, status.b() and the extras unchanged; a
        // RemoteException from S0 propagates to the caller.
        callback.S0(client.c, result, bundle, extras)
    }

    override fun c(callback: t1_2) {
        val dispatcher = firstArg as q2_2
        val status = secondArg as b4_2?
        var notificationData = thirdArg as Bundle?
        if (notificationData == null) {
            // A missing bundle becomes Bundle.EMPTY, so dispatcher.g.m always receives a non-null
            // bundle.
            notificationData = Bundle.EMPTY
        }
        dispatcher.g.m(notificationData, callback, status)
    }

    fun cleanUp() {
        val processor = firstArg as c1.h_2
        val task = secondArg as c1.e_2
        val queue = thirdArg as a0_2
        val scheduler = processor.e
        val result = scheduler.r0
        // Clear the pending task only while it is still the current one
        do {
            // Clears the reference only while it still holds this task, so a task stored there by
            // someone else is left untouched; on success the task is marked IDLE.
            if (result.compareAndSet(task, null)) {
                task.b(c1.m_2.IDLE)
                break
            }
        } while (result.get() === task)
        val scheduledTask = task!!.e
        if (scheduledTask != null) {
            // Any scheduled work on the task is cancelled with false as the argument and then
            // cleared, so a second cleanUp on the same task skips this step.
            scheduledTask.cancel(false)
            task!!.e = null
        }
        queue.g().a(task)
    }

    override fun f(): Any? {
        val eventStorage = firstArg as xh.a_2
        val data = arrayOfNulls<Any>(3)
        val transportContext = secondArg as th.i_2
        val event = thirdArg as th.h_2
        val persistence = eventStorage.d as zh.j_2
        data[0] = transportContext.c
        data[1] = event.a
        data[2] = transportContext.a
        val tagName: String = "TRuntime.".plus("SQLiteEventStore")
        // Level 3 is Log.DEBUG, so the message is formatted only when debug logging is enabled for
        // the TRuntime.SQLiteEventStore tag.
        if (Log.isLoggable(tagName, 3)) {
            Log.d(
                tagName,
                String.format("Storing event with priority=%s, name=%s for destination %s", *data)
            )
        }
        // Builds the kind-13 action with the store, event and context in that order, matching the
        // casts in apply_2's kind-13 branch; the yh.c_2 call below runs only after this store call
        // returns.
        val eventId = persistence.M(DispatchingAction(13, persistence, event, transportContext)) as Long
        (eventStorage.a as yh.c_2).a(transportContext, 1, false)
        return null
    }

    override fun g(info: b0.j_2) {
        val renderer = firstArg as c1.h_2
        val surface = secondArg as a0_2
        val imageReader = thirdArg as f1_2?
        aw.b_2.j("PreviewView", "Preview transformation info updated. $info")
        val lensDirection = surface.o().g()
        // A null lens direction is logged and treated the same as direction 0; any other value
        // gives false.
        val target: Boolean = if (lensDirection == null) {
            aw.b_2.E("PreviewView", "The lens facing is null, probably an external.")
            true
        } else {
            lensDirection == 0
        }
        val previewView = renderer.e
        val transformationManager = previewView.L
        val size = imageReader!!.b
        aw.b_2.j("PreviewTransform", "Transformation info set: $info $size $target")
        transformationManager.b = info.a
        transformationManager.c = info.b
        transformationManager.e = info.c
        transformationManager.a = size
        transformationManager.f = target
        transformationManager.g = info.d
        transformationManager.d = info.e
        // With info.c equal to -1, previewView.M is always true; otherwise it is true only when
        // the active renderer is a c1.v_2.
        if (info.c != -1) {
            val activeRenderer = previewView.I
            previewView.M = !(activeRenderer == null || activeRenderer !is c1.v_2)
        } else {
            previewView.M = true
        }
        previewView.a()
    }

    override fun i(`object`: Any?, `object2`: Any?, `object3`: Any?): Any? {
        val messageData = firstArg as MessageWithUploads
        val channelId = secondArg as String
        val analyzer = thirdArg as MessageRepository
        val firstValue = `object` as Int
        val secondValue = `object2` as Int
        // For inputs 1, 1 and 1 the sum is 3, which alone satisfies the fallback check below.
        val combinedCount = secondValue + firstValue + (`object3` as Int)
        val caption = messageData.message.caption
        val messages = messageData.uploads
        val mediaRecord = messageData.message
        val result: Boolean
        // The update path runs only for an undelivered message with a null or blank caption and
        // exactly one upload whose target id equals channelId.
        result = if ((caption == null || i0_2.isBlank(caption)) &&
            messages.size == 1 &&
            mediaRecord.status !== DeliveryStatus.DELIVERED &&
            messages[0].target.id == channelId
        ) {
            val cursorResult = analyzer.messageDao.db
            cursorResult.b()
            val queryStatement = analyzer.messageDao.updateStatement.c()
            // A null message id is bound through a0 at index 1; otherwise the id is bound with o
            // at the same index.
            if (mediaRecord.id == null) {
                queryStatement.a0(1)
            } else {
                queryStatement.o(1, mediaRecord.id)
            }
            val totalCount: Int
            // The nested finally blocks make the database call m and the statement release run
            // even when the update throws, so neither is left open.
            try {
                cursorResult.c()
                try {
                    totalCount = queryStatement.r()
                    cursorResult.r()
                } finally {
                    cursorResult.m()
                }
            } finally {
                analyzer.messageDao.updateStatement.f(queryStatement)
            }
            // The update's count joins the sum, so with a sum of 3 the result is true only when it
            // reports exactly 1.
            combinedCount + totalCount == 4
        } else {
            // Outside the update path, the result is true only when the three values add up to 3.
            combinedCount == 3
        }
        return result
    }

    override fun invoke(`p0`: Any?) {
        val first = firstArg as fl.b_2
        val second = secondArg as fl.b_2
        val index = thirdArg as Int
        val coroutine = `p0` as w0_2
        // Both values come from the c.a of a t3_2 held in each builder's b field, and the !!
        // throws if either builder is null.
        val a = (first!!.b as t3_2).c.a
        val b = (second!!.b as t3_2).c.a
        // Passes the index before the two values, in the first-then-second order in which they
        // were read.
        coroutine!!.K(index, a, b)
    }

    override fun x(frame: m4.j_2?): String {
        val cameraProvider = firstArg
        val bufferPool = secondArg
        when (kind) {
            // Returns a fixed label; the real work is the task passed to cameraX.b together with a
            // v.h_2(2) error handler.
            0 -> {
                val cameraX = cameraProvider as k_2
                val renderer = bufferPool as b0.w_2?
                val callback = thirdArg as p_2?
                val processNextFrame = v.u_2(
                    cameraX,
                    renderer,
                    callback,
                    frame,
                    5
                )
                val errorHandler = v.h_2(2)
                cameraX.b(processNextFrame, errorHandler)
                return "Init GlRenderer"
            }

            else -> {
                val camera = cameraProvider as c1.e_2
                val cameraRepository = bufferPool as b0.p_2?
                val retries = thirdArg as MutableList<Any?>?
                val task = c1.d_2(frame, cameraRepository)
                // The task is recorded in retries before it is handed to the repository, so it is
                // already in the list when f receives it.
                retries!!.add(task)
                (cameraRepository as d0.y_2?)!!.f(pi.a_2.p(), task)
                return "waitForCaptureResult"
            }
        }
    }
}
