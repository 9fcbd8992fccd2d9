package cg

/** The attachment store stands in package daowrapper; the reply thread names it here. */
typealias AttachmentDaoWrapper = daowrapper.AttachmentDaoWrapper
