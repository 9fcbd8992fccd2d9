package documents

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** A row of a documents list: one file or folder. */
data class DocumentItem(val details: FileDetails)
