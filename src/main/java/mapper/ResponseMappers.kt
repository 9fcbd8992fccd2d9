package mapper

import app.response.SenderItemResponse2
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import item.ItemData
import listitems.TimelineData

/** The sender of a received timeline item as the app keeps it. */
fun SenderItemResponse2.toSenderItemResponse(): SenderItemResponse = SenderItemResponse(id, displayName)

/** The content of a received timeline item as the app keeps it. */
fun ItemData.toTimelineData(): TimelineData = TimelineData(text = text)
