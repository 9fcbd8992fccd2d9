/*
 * Routes calls from many callback and factory interfaces through one final class, where the kind
 * fixed at construction picks the branch each method takes. The numbering is separate for each
 * method: kind 6 reads any JSON value in read, looks up the FLAC extractor in
 * loadExtractorConstructor and builds the messaging component in create. The only state is that
 * kind value, so one instance can be shared freely once built. Some branches build further
 * instances: read builds a kind-6 instance to parse each frame, and register installs a kind-12
 * instance in the service registry.
 */
package media.drm;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import dl.DataItem;

import el.JsonParsers;

import f7.LoadItemDetailsCoroutine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

import n.ComponentContainer;

import s8.AttachmentDispatcher;
import s8.AttachmentKind;
import s8.Channel;
import s8.ExecutionContext;
import s8.Flags;
import s8.LiveDataObserver;
import s8.LoadTimelineCoroutine;
import s8.ProcessingFlags;
import s8.Populator;
import s8.Schema;
import s8.ServiceRegistry;
import s8.SessionCallback;
import s8.Startable;
import s8.Stoppable;
import s8.Task;
import s8.TaskQueue;
import s8.VisibilityListener;

/** Handles many callback interfaces; {@link #kind} selects the behaviour. */
public final class TaskDispatcher implements u6.ValueAction, OnClickTimelineItem, app.home.section.JsonAdapter, m7.ReleasableSource, z7.ResultMapper, u6.Invokable, SessionCallback, VisibilityListener, Startable, Stoppable, el.JsonParser, qh.Matcher, ej.StatusChecker, ep.Mapper, Populator, vk.ComponentFactory {
    /**
     * Chooses the branch in every switching method below. A kind with no case of its own falls to
     * that method's default branch, so the same number can behave quite differently from one
     * interface to another.
     */
    public final int kind;

    public TaskDispatcher(int i) {
        this.kind = i;
    }

    public TaskDispatcher(int i, Schema schema, String str) {
        this.kind = i;
    }

    /**
     * Runs one action on the argument, which must have the type the chosen kind expects. Kind 0
     * dispatches a DrmEventDispatcher, kind 5 releases the resource held by a
     * LoadItemDetailsCoroutine, and kinds 16 to 27 each call one Channel method. Any other kind,
     * such as 17, casts to Channel and aborts it, so a wrong argument type ends in a
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((DrmEventDispatcher) obj).dispatch();
                return;
            case 5:
                ((LoadItemDetailsCoroutine) obj).resource.release();
                return;
            case 16:
                ((Channel) obj).open();
                return;
            case 19:
                ((Channel) obj).close();
                return;
            case 21:
                ((Channel) obj).finish();
                return;
            case 22:
                int i = Flags.value;
                ((Channel) obj).flush();
                return;
            case 23:
                int i2 = Flags.value;
                ((Channel) obj).reset();
                return;
            case 24:
                ((Channel) obj).cancel();
                return;
            case 25:
                ((Channel) obj).retry();
                return;
            case 26:
                int i3 = Flags.value;
                ((Channel) obj).commit();
                return;
            case 27:
                ((Channel) obj).dispose();
                return;
            default:
                ((Channel) obj).abort();
                return;
        }
    }

    /**
     * Turns a value into bytes. Kind 8 serializes a DataItem and encodes the result as UTF-8.
     * Every other kind encodes a ProtoMessage through the shared encoder into an in-memory stream.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 8:
                DataItem dataItem = (DataItem) obj;
                // Calling getClass on the holder instance throws NullPointerException when the
                // holder is not set, before any serializing starts.
                gl.SerializerHolder.instance.getClass();
                return el.JsonParsers.serializer.serialize(dataItem).getBytes(Charset.forName("UTF-8"));
            default:
                zl.ProtoMessage protoMessage = (zl.ProtoMessage) obj;
                // Dereferences the message so that a null argument fails here rather than inside
                // the encoder.
                protoMessage.getClass();
                v8.ProtoModel protoModel = yl.ProtoCodecs.encoder;
                protoModel.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // If encode throws IOException, the exception is dropped and whatever bytes
                // reached the stream are returned, which may be an empty array.
                try {
                    protoModel.encode(protoMessage, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * Decodes the first i bytes of bArr into a Bitmap and reports any failure as
     * ImageDecoderException. A ParserException is wrapped with both lengths in the message, for
     * example "data.length = 100, input length = 80" when only 80 of 100 bytes were passed. Any
     * other IOException is wrapped without a message.
     */
    public static Bitmap decodeBitmap(byte[] bArr, int i) throws ImageDecoderException {
        try {
            return iv.NodeUpdater.decode(bArr, i, null);
        } catch (ParserException e) {
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + bArr.length + ", input length = " + i + ")", e);
        } catch (IOException e2) {
            throw new ImageDecoderException(e2);
        }
    }

    /**
     * Parses one JSON value from the reader, and the kind picks the shape. Kinds 0 and 1 read a
     * value, kind 2 reads a map, and kinds 3 to 5 read one object each into a builder. Kind 6 and
     * every other kind read any value.
     */
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                return JsonParsers.readValue(jsonReader);
            case 1:
                return JsonParsers.readValue(jsonReader);
            case 2:
                return JsonParsers.readMap(jsonReader);
            case 3:
                // Maps libraryName, arch and buildId onto the builder's three slots in that order.
                // Any other key is skipped, so extra fields do not break parsing.
                v8.ProtoModel protoModel = new v8.ProtoModel(24);
                jsonReader.beginObject();
                // Keys may arrive in any order, and a repeated key overwrites the value stored for
                // it earlier.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "libraryName":
                            String nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            protoModel.primary = nextString;
                            break;
                        case "arch":
                            String nextString2 = jsonReader.nextString();
                            if (nextString2 == null) {
                                throw new NullPointerException("Null arch");
                            }
                            protoModel.secondary = nextString2;
                            break;
                        case "buildId":
                            String nextString3 = jsonReader.nextString();
                            if (nextString3 == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            protoModel.tertiary = nextString3;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return protoModel.buildLibraryInfo();
            case 4:
                v8.ProtoModel protoModel2 = new v8.ProtoModel(26);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    nextName2.getClass();
                    switch (nextName2) {
                        case "frames":
                            // Each element of the frames array is parsed by a new kind-6 instance,
                            // whose read falls to readAny. The frames list therefore holds
                            // whatever value each element contains.
                            List readArray = JsonParsers.readArray(jsonReader, new TaskDispatcher(6));
                            if (readArray == null) {
                                throw new NullPointerException("Null frames");
                            }
                            protoModel2.primary = readArray;
                            break;
                        case "name":
                            String nextString4 = jsonReader.nextString();
                            if (nextString4 == null) {
                                throw new NullPointerException("Null name");
                            }
                            protoModel2.secondary = nextString4;
                            break;
                        case "importance":
                            // importance is read with nextInt, so a non-integer token makes the
                            // reader throw instead of the key being skipped.
                            protoModel2.tertiary = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return protoModel2.buildFrame();
            case 5:
                // A MediaEventHandler serves as the builder here: name, size, uuid and baseAddress
                // fill its fields before buildMemoryRegion assembles the result.
                app.work.MediaEventHandler mediaEventHandler = new app.work.MediaEventHandler();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName3 = jsonReader.nextName();
                    nextName3.getClass();
                    switch (nextName3) {
                        case "name":
                            String nextString5 = jsonReader.nextString();
                            if (nextString5 == null) {
                                throw new NullPointerException("Null name");
                            }
                            mediaEventHandler.callbacks = nextString5;
                            break;
                        case "size":
                            mediaEventHandler.delegate = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // The uuid arrives Base64-encoded. Flag 2 is Base64.NO_WRAP, and the
                            // decoded bytes become a String in DataItem's charset.
                            mediaEventHandler.keys = new String(Base64.decode(jsonReader.nextString(), 2), DataItem.charset);
                            break;
                        case "baseAddress":
                            mediaEventHandler.handle = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return mediaEventHandler.buildMemoryRegion();
            case 6:
                return JsonParsers.readAny(jsonReader);
            default:
                return JsonParsers.readAny(jsonReader);
        }
    }

    /**
     * Kind 14 is true only when the ConnectionEvent's state is exactly "CONNECTED", with case
     * counting. All other kinds unbox the argument, so it must be a non-null Boolean.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 14:
                return ((zx.ConnectionEvent) obj).state.equals("CONNECTED");
            case 15:
                return ((Boolean) obj).booleanValue();
            default:
                return ((Boolean) obj).booleanValue();
        }
    }

    /**
     * Scores a codec by its name. Kind 3 returns 1 for names starting "OMX.google" or
     * "c2.android", for example "c2.android.aac.decoder". It returns -1 for
     * "OMX.MTK.AUDIO.DECODER.RAW" only when the SDK level is below 26, and 0 otherwise. Every
     * other kind returns 1 only for "OMX.google" names, so a "c2.android" codec scores 0 there.
     */
    @Override
    public final int compare(Object obj) {
        switch (this.kind) {
            case 3:
                app.home.section.CodecInfo codecInfo = (app.home.section.CodecInfo) obj;
                Pattern pattern = app.home.section.CodecFilters.PATTERN;
                String str = codecInfo.name;
                if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
                    return (u6.MediaTimeUtil.sdkInt >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
                }
                return 1;
            default:
                app.home.section.CodecInfo codecInfo2 = (app.home.section.CodecInfo) obj;
                Pattern pattern2 = app.home.section.CodecFilters.PATTERN;
                return codecInfo2.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    /**
     * Does nothing for any kind.
     */
    @Override
    public final void release() {
    }

    /**
     * Kind 9 yields the boxed Integer 403 and every other kind yields -1, whatever the execution
     * state holds.
     */
    @Override
    public final Object errorCode(ej.ExecutionState executionState) {
        switch (this.kind) {
            case 9:
                Object code = yl.ErrorCodes.code;
                return 403;
            default:
                Object code2 = yl.ErrorCodes.code;
                return -1;
        }
    }

    /**
     * Hands the list to the channel unchanged, the same for every kind. The execution context is
     * not consulted.
     */
    @Override
    public final void populate(Channel channel, ExecutionContext executionContext, List list) {
        int i = Flags.value;
        channel.setItems(list);
    }

    /**
     * Builds one component for the dependency container, chosen by kind. Kinds 0 to 2 return
     * executors taken from ExecutorsRegistrar, and kind 1 reads field c while kind 2 reads field
     * b. Kinds 4 to 6 and 8 onwards delegate to the Firebase registrars' own factory methods.
     */
    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                vk.ThreadKey threadKey = ExecutorsRegistrar.a;
                return wk.NoopLogger.INSTANCE;
            case 4:
                return TransportRegistrar.a(componentContainer);
            case 5:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 6:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 7:
                // Gathers every registered HeartbeatEntry in the container as a set. That set goes
                // into a new collector, together with the single shared HeartbeatController.
                Set set = componentContainer.setOf(vk.QualifiedKey.of(am.HeartbeatEntry.class));
                am.HeartbeatController heartbeatController = am.HeartbeatController.instance;
                if (heartbeatController == null) {
                    // Reads the instance again inside the lock. Two threads that both saw null
                    // then serialize here, and the second one reuses the controller the first one
                    // created.
                    synchronized (am.HeartbeatController.class) {
                        heartbeatController = am.HeartbeatController.instance;
                        if (heartbeatController == null) {
                            heartbeatController = new am.HeartbeatController(0);
                            am.HeartbeatController.instance = heartbeatController;
                        }
                    }
                }
                return new am.HeartbeatCollector(set, heartbeatController);
            case 8:
                return FirebaseSessionsRegistrar.e(componentContainer);
            case 9:
                return FirebaseSessionsRegistrar.b(componentContainer);
            case 10:
                return FirebaseSessionsRegistrar.d(componentContainer);
            case 11:
                return FirebaseSessionsRegistrar.f(componentContainer);
            case 12:
                return FirebaseSessionsRegistrar.c(componentContainer);
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }

    @Override
    public final Object resolve(Task task, ExecutionContext executionContext, int i) {
        // Guards.fail never returns normally.
        switch (this.kind) {
            case 0:
                unnamed.Guards.fail(task);
                throw null;
            default:
                unnamed.Guards.fail(task);
                throw null;
        }
    }

    /**
     * Every kind takes the same path and forwards the channel and attachment kind to
     * AttachmentDispatcher.
     */
    @Override
    public final void onAttach(Channel channel, AttachmentKind attachmentKind) {
        switch (this.kind) {
            default:
                AttachmentDispatcher.dispatch(channel, attachmentKind);
                return;
        }
    }

    /**
     * Forwards i to the coroutine, the same for every kind. A RemoteException thrown by deliver
     * propagates to the caller.
     */
    @Override
    public final void onEvent(LoadTimelineCoroutine loadTimelineCoroutine, int i) throws RemoteException {
        loadTimelineCoroutine.deliver(i);
    }

    /**
     * Kind 11 sets the Updatable's state to 1, and every other kind clears it instead.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 11:
                ((r6.Updatable) obj).setState(1);
                return;
            default:
                ((r6.Updatable) obj).clear();
                return;
        }
    }

    /**
     * Finds an extension extractor constructor by reflection, so the extension classes only need
     * to be present at runtime. Failures to find or call them propagate as the declared checked
     * exceptions.
     */
    public final Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.kind) {
            case 6:
                int[] iArr = m7.ExtractorDefaults.supportedTypes;
                // Boolean.TRUE.equals also handles a null result from isAvailable, so a null or
                // false result returns null rather than a constructor. That null means the FLAC
                // extractor cannot be used even though its class exists.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    // The FLAC extractor is built through its single-int constructor.
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(m7.Extractor.class).getConstructor(Integer.TYPE);
                }
                return null;
            default:
                int[] iArr2 = m7.ExtractorDefaults.supportedTypes;
                // The MIDI extractor needs no availability check here and is built through its
                // no-argument constructor.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(m7.Extractor.class).getConstructor(new Class[0]);
        }
    }

    /**
     * Kind 13 registers a new instance under handler key 26. That instance carries kind 12, so
     * whichever of its methods the registry calls takes the branch for 12, or that method's
     * default. Every other kind instead posts a kind-9 LiveDataObserver to the registry's
     * scheduler.
     */
    @Override
    public final void register(ServiceRegistry serviceRegistry) {
        switch (this.kind) {
            case 13:
                TaskDispatcher taskDispatcher = new TaskDispatcher(12);
                serviceRegistry.handlers.register(26, taskDispatcher);
                return;
            default:
                int i = ProcessingFlags.flag;
                TaskQueue taskQueue = serviceRegistry.scheduler;
                // The scheduler must be set before registration. A null one fails here instead of
                // when the observer is posted.
                Objects.requireNonNull(taskQueue);
                taskQueue.post(new LiveDataObserver(taskQueue, 9));
                return;
        }
    }
}
