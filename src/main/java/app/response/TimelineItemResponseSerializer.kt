/*
 * Converts TimelineItemResponse2 values to and from any kotlinx.serialization format through a
 * 21-element descriptor, and each element's index ties together the descriptor, childSerializers,
 * serialize and deserialize. Encoding walks the indices in order: six elements are written every
 * time, and the rest are skipped while they hold their defaults. Decoding takes one of two routes.
 * It reads every element in order when the format allows it, or else it loops over whatever
 * indices the input reports. Both routes fill one local per element plus a bitmask of seen
 * indices, and all of these go into a TimelineItemResponse2 constructor after the structure is
 * closed.
 */
package app.response

import app.item.ItemData
import app.item.ItemDataSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [TimelineItemResponse2]. Elements 5 and 7 to 20 are optional and are only
 * written when they differ from their defaults or the format asks for defaults.
 */
@Suppress("UNCHECKED_CAST")
object TimelineItemResponseSerializer : GeneratedSerializer<TimelineItemResponse2> {
    /**
     * The serial name and the element names are what a format such as JSON sees, so the
     * permissions value travels under the key _permissions. The number 21 must equal the count of
     * addElement calls. The second argument marks an element optional, which holds for created and
     * every element from data on, but not for modified.
     */
    override val descriptor = PluginGeneratedSerialDescriptor(
            "com.example.mobile.shared.data.model.response.TimelineItemResponse", this, 21
    ).apply {
        // Indices follow call order: id becomes element 0 and praisedSenders element 20. Every
        // index, cast and bit mask further down relies on this order, so inserting or moving an
        // element shifts all later ones in each of those places.
        addElement("id", false)
        addElement("author", false)
        addElement("recipients", false)
        addElement("typeName", false)
        addElement("itemType", false)
        addElement("created", true)
        addElement("modified", false)
        addElement("data", true)
        addElement("stickyExpiry", true)
        addElement("restricted", true)
        addElement("unread", true)
        addElement("parentPublic", true)
        addElement("remoteReference", true)
        addElement("reportThresholdExceeded", true)
        addElement("relevantShare", true)
        addElement("attachments", true)
        addElement("_permissions", true)
        addElement("subscriptionInfo", true)
        addElement("linkPreviews", true)
        addElement("videoPreviews", true)
        addElement("praisedSenders", true)
    }

    /**
     * Returns one serializer per descriptor element, in index order. The element types that need
     * one take the serializer at the same position of TimelineItemResponse2.serializers, cast to
     * their concrete type. Elements 2 and 7 to 20 are wrapped in nullable so that null is a legal
     * value for them, while itemType at index 4 is taken as it stands.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        SenderItemResponseSerializer,
        (TimelineItemResponse2.serializers[2] as KSerializer<List<Recipient>>).nullable, //recipients
        StringSerializer,
        TimelineItemResponse2.serializers[4], //itemType
        LongSerializer,
        LongSerializer,
        ItemDataSerializer.nullable, //data
        LongSerializer.nullable, //stickyExpiry
        BooleanSerializer.nullable, //restricted
        BooleanSerializer.nullable, //unread
        BooleanSerializer.nullable, //parentPublic
        StringSerializer.nullable, //remoteReference
        BooleanSerializer.nullable, //reportThresholdExceeded
        RelevantShareSerializer.nullable, //relevantShare
        (TimelineItemResponse2.serializers[15] as KSerializer<List<TimelineItemResponse2.Attachment>>).nullable, //attachments
        PermissionsSerializer.nullable, //permissions
        SubscriptionInfoResponseSerializer.nullable,
        (TimelineItemResponse2.serializers[18] as KSerializer<List<TimelineItemResponse2.LinkPreview>>).nullable, //linkPreviews
        (TimelineItemResponse2.serializers[19] as KSerializer<List<TimelineItemResponse2.VideoPreview>>).nullable, //videoPreviews
        (TimelineItemResponse2.serializers[20] as KSerializer<List<PraisedSender>>).nullable //praisedSenders
    )

    override fun serialize(encoder: Encoder, value: TimelineItemResponse2) {
        // Every element is written through this composite encoder, and the structure must be
        // closed with endStructure at the end for the format to finish the object.
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeSerializableElement(descriptor, 1, SenderItemResponseSerializer, value.author)
        // The same array that childSerializers reads, so encoding and decoding use one serializer
        // per list or item-type element.
        val serializers = TimelineItemResponse2.serializers
        output.encodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<Recipient>>, value.recipients)
        output.encodeStringElement(descriptor, 3, value.typeName)
        output.encodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<ItemType>, value.itemType)

        // Example: with created = 0 and a format that does not encode defaults, element 5 is left
        // out. With created = 1700, it is written.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.created != 0L) {
            output.encodeLongElement(descriptor, 5, value.created)
        }
        // Unlike created, modified is written unconditionally, even when it is 0, because its
        // element is not optional.
        output.encodeLongElement(descriptor, 6, value.modified)
        // For this element and those after it, null is treated as the default, so a null is
        // emitted only when the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.data != null) {
            output.encodeNullableSerializableElement(descriptor, 7, ItemDataSerializer, value.data)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.stickyExpiry != null) {
            output.encodeNullableSerializableElement(descriptor, 8, LongSerializer, value.stickyExpiry)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.restricted != null) {
            output.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer, value.restricted)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.unread != null) {
            output.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, value.unread)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.parentPublic != null) {
            output.encodeNullableSerializableElement(descriptor, 11, BooleanSerializer, value.parentPublic)
        }
        // Written when the format asks for defaults or the value differs from the compared
        // constant, so a null value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.remoteReference != "") {
            output.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.remoteReference)
        }
        // The comparison is against false, and a null differs from false, so null is written. Only
        // false is left out, and then only when defaults are not requested.
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.reportThresholdExceeded != false) {
            output.encodeNullableSerializableElement(descriptor, 13, BooleanSerializer, value.reportThresholdExceeded)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.relevantShare != null) {
            output.encodeNullableSerializableElement(descriptor, 14, RelevantShareSerializer, value.relevantShare)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.attachments != null) {
            output.encodeNullableSerializableElement(descriptor, 15, serializers[15] as KSerializer<List<TimelineItemResponse2.Attachment>>, value.attachments)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.permissions != null) {
            output.encodeNullableSerializableElement(descriptor, 16, PermissionsSerializer, value.permissions)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.subscriptionInfo != null) {
            output.encodeNullableSerializableElement(descriptor, 17, SubscriptionInfoResponseSerializer, value.subscriptionInfo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.linkPreviews != null) {
            output.encodeNullableSerializableElement(descriptor, 18, serializers[18] as KSerializer<List<TimelineItemResponse2.LinkPreview>>, value.linkPreviews)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.videoPreviews != null) {
            output.encodeNullableSerializableElement(descriptor, 19, serializers[19] as KSerializer<List<TimelineItemResponse2.VideoPreview>>, value.videoPreviews)
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.praisedSenders != null) {
            output.encodeNullableSerializableElement(descriptor, 20, serializers[20] as KSerializer<List<PraisedSender>>, value.praisedSenders)
        }
        // Closes the structure opened with beginStructure. Leaving this step out would leave the
        // format mid-object for whatever is encoded next.
        output.endStructure(descriptor)
    }

    /**
     * Rebuilds a TimelineItemResponse2 from any element order the format delivers. Each element's
     * value is held in its own local until the end, and only then passed to the constructor.
     */
    override fun deserialize(decoder: Decoder): TimelineItemResponse2 {
        val input = decoder.beginStructure(descriptor)
        val serializers = TimelineItemResponse2.serializers
        // Bit i is set once element i has been read. Example: id sets 0x1, and praisedSenders sets
        // 0x100000, which is 1 shl 20.
        var seen0 = 0
        var localId: String? = null
        var localAuthor: SenderItemResponse2? = null
        var localRecipients: List<Recipient>? = null
        var localTypeName: String? = null
        var localItemType: ItemType? = null
        // The Long locals start at 0 and all others start at null. These are the values handed on
        // when an element never appears in the input, and seen0 then tells the constructor that
        // the element was absent.
        var localCreated: Long = 0
        var localModified: Long = 0
        var localData: ItemData? = null
        var localStickyExpiry: Long? = null
        var localRestricted: Boolean? = null
        var localUnread: Boolean? = null
        var localParentPublic: Boolean? = null
        var localRemoteReference: String? = null
        var localReportThresholdExceeded: Boolean? = null
        var localRelevantShare: RelevantShare? = null
        var localAttachments: List<TimelineItemResponse2.Attachment>? = null
        var localPermissions: Permissions? = null
        var localSubscriptionInfo: SubscriptionInfo? = null
        var localLinkPreviews: List<TimelineItemResponse2.LinkPreview>? = null
        var localVideoPreviews: List<TimelineItemResponse2.VideoPreview>? = null
        var localPraisedSenders: List<PraisedSender>? = null
        // A format returns true here only when it guarantees all elements arrive in descriptor
        // order, so each one is read once and no index lookup is needed.
        if (input.decodeSequentially()) {
            localId = input.decodeStringElement(descriptor, 0)
            // Each read sets its bit immediately afterwards, so if a read throws, the exception
            // leaves the method before the bit is set.
            seen0 = seen0 or 0x1
            localAuthor = input.decodeSerializableElement(descriptor, 1, SenderItemResponseSerializer)
            seen0 = seen0 or 0x2
            localRecipients = input.decodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<Recipient>>)
            seen0 = seen0 or 0x4
            localTypeName = input.decodeStringElement(descriptor, 3)
            seen0 = seen0 or 0x8
            localItemType = input.decodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<ItemType>)
            seen0 = seen0 or 0x10
            localCreated = input.decodeLongElement(descriptor, 5)
            seen0 = seen0 or 0x20
            localModified = input.decodeLongElement(descriptor, 6)
            seen0 = seen0 or 0x40
            localData = input.decodeNullableSerializableElement(descriptor, 7, ItemDataSerializer)
            seen0 = seen0 or 0x80
            localStickyExpiry = input.decodeNullableSerializableElement(descriptor, 8, LongSerializer)
            seen0 = seen0 or 0x100
            localRestricted = input.decodeNullableSerializableElement(descriptor, 9, BooleanSerializer)
            seen0 = seen0 or 0x200
            localUnread = input.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer)
            seen0 = seen0 or 0x400
            localParentPublic = input.decodeNullableSerializableElement(descriptor, 11, BooleanSerializer)
            seen0 = seen0 or 0x800
            localRemoteReference = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer)
            seen0 = seen0 or 0x1000
            localReportThresholdExceeded = input.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer)
            seen0 = seen0 or 0x2000
            localRelevantShare = input.decodeNullableSerializableElement(descriptor, 14, RelevantShareSerializer)
            seen0 = seen0 or 0x4000
            localAttachments = input.decodeNullableSerializableElement(descriptor, 15, serializers[15] as KSerializer<List<TimelineItemResponse2.Attachment>>)
            seen0 = seen0 or 0x8000
            localPermissions = input.decodeNullableSerializableElement(descriptor, 16, PermissionsSerializer)
            seen0 = seen0 or 0x10000
            localSubscriptionInfo = input.decodeNullableSerializableElement(descriptor, 17, SubscriptionInfoResponseSerializer)
            seen0 = seen0 or 0x20000
            localLinkPreviews = input.decodeNullableSerializableElement(descriptor, 18, serializers[18] as KSerializer<List<TimelineItemResponse2.LinkPreview>>)
            seen0 = seen0 or 0x40000
            localVideoPreviews = input.decodeNullableSerializableElement(descriptor, 19, serializers[19] as KSerializer<List<TimelineItemResponse2.VideoPreview>>)
            seen0 = seen0 or 0x80000
            localPraisedSenders = input.decodeNullableSerializableElement(descriptor, 20, serializers[20] as KSerializer<List<PraisedSender>>)
            // After this branch, all 21 bits are set, which gives seen0 = 0x1FFFFF.
            seen0 = seen0 or 0x100000
        } else {
            loop@ while (true) {
                // Returns the next element index the input holds, or -1 once the structure has no
                // more elements. Any value from 21 upwards reaches the else branch and throws
                // UnknownFieldException.
                val index = input.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> break@loop
                    0 -> {
                        localId = input.decodeStringElement(descriptor, 0)
                        seen0 = seen0 or 0x1
                    }
                    1 -> {
                        // The value already held is passed back as the previous value, so the
                        // element serializer may merge into it if the same key appears twice. For
                        // the string and long elements, a repeat simply overwrites the earlier
                        // value.
                        localAuthor = input.decodeSerializableElement(descriptor, 1, SenderItemResponseSerializer, localAuthor)
                        seen0 = seen0 or 0x2
                    }
                    2 -> {
                        // Recipients may be decoded as null, yet bit 0x4 is still set, so a
                        // present null is recorded differently from an absent element.
                        localRecipients = input.decodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<Recipient>>, localRecipients)
                        seen0 = seen0 or 0x4
                    }
                    3 -> {
                        localTypeName = input.decodeStringElement(descriptor, 3)
                        seen0 = seen0 or 0x8
                    }
                    4 -> {
                        localItemType = input.decodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<ItemType>, localItemType)
                        seen0 = seen0 or 0x10
                    }
                    5 -> {
                        // A repeated created key overwrites the earlier value, and the bit stays
                        // set.
                        localCreated = input.decodeLongElement(descriptor, 5)
                        seen0 = seen0 or 0x20
                    }
                    6 -> {
                        localModified = input.decodeLongElement(descriptor, 6)
                        seen0 = seen0 or 0x40
                    }
                    7 -> {
                        localData =
                            input.decodeNullableSerializableElement(descriptor, 7, ItemDataSerializer, localData)
                        seen0 = seen0 or 0x80
                    }
                    8 -> {
                        localStickyExpiry = input.decodeNullableSerializableElement(descriptor, 8, LongSerializer, localStickyExpiry)
                        seen0 = seen0 or 0x100
                    }
                    9 -> {
                        localRestricted = input.decodeNullableSerializableElement(descriptor, 9, BooleanSerializer, localRestricted)
                        seen0 = seen0 or 0x200
                    }
                    10 -> {
                        localUnread = input.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, localUnread)
                        seen0 = seen0 or 0x400
                    }
                    11 -> {
                        localParentPublic = input.decodeNullableSerializableElement(descriptor, 11, BooleanSerializer, localParentPublic)
                        seen0 = seen0 or 0x800
                    }
                    12 -> {
                        localRemoteReference = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, localRemoteReference)
                        seen0 = seen0 or 0x1000
                    }
                    13 -> {
                        localReportThresholdExceeded = input.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer, localReportThresholdExceeded)
                        seen0 = seen0 or 0x2000
                    }
                    14 -> {
                        localRelevantShare = input.decodeNullableSerializableElement(descriptor, 14, RelevantShareSerializer, localRelevantShare)
                        seen0 = seen0 or 0x4000
                    }
                    15 -> {
                        localAttachments = input.decodeNullableSerializableElement(descriptor, 15, serializers[15] as KSerializer<List<TimelineItemResponse2.Attachment>>, localAttachments)
                        seen0 = seen0 or 0x8000
                    }
                    16 -> {
                        localPermissions = input.decodeNullableSerializableElement(descriptor, 16, PermissionsSerializer, localPermissions)
                        seen0 = seen0 or 0x10000
                    }
                    17 -> {
                        localSubscriptionInfo = input.decodeNullableSerializableElement(descriptor, 17, SubscriptionInfoResponseSerializer, localSubscriptionInfo)
                        seen0 = seen0 or 0x20000
                    }
                    18 -> {
                        localLinkPreviews = input.decodeNullableSerializableElement(descriptor, 18, serializers[18] as KSerializer<List<TimelineItemResponse2.LinkPreview>>, localLinkPreviews)
                        seen0 = seen0 or 0x40000
                    }
                    19 -> {
                        localVideoPreviews = input.decodeNullableSerializableElement(descriptor, 19, serializers[19] as KSerializer<List<TimelineItemResponse2.VideoPreview>>, localVideoPreviews)
                        seen0 = seen0 or 0x80000
                    }
                    20 -> {
                        // The last element, index 20. Its bit 0x100000 is the highest that seen0
                        // can hold, well inside the range of an Int.
                        localPraisedSenders = input.decodeNullableSerializableElement(descriptor, 20, serializers[20] as KSerializer<List<PraisedSender>>, localPraisedSenders)
                        seen0 = seen0 or 0x100000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Called after both routes, so the decoder leaves the object in the same state whichever
        // route was taken.
        input.endStructure(descriptor)
        // Arguments must stay in descriptor index order, with seen0 first. Swapping two locals of
        // the same type, such as restricted and unread, would still compile but would put each
        // value into the wrong property.
        return TimelineItemResponse2(
            seen0, localId, localAuthor, localRecipients, localTypeName,
            localItemType, localCreated, localModified, localData, localStickyExpiry,
            localRestricted, localUnread, localParentPublic, localRemoteReference,
            localReportThresholdExceeded, localRelevantShare, localAttachments,
            localPermissions, localSubscriptionInfo, localLinkPreviews,
            localVideoPreviews, localPraisedSenders
        )
    }
}
