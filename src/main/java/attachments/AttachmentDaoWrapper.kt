package attachments

/** The chat attachments stand in package daowrapper; the share screen names them here. */
typealias AttachmentDaoWrapper = daowrapper.AttachmentDaoWrapper
