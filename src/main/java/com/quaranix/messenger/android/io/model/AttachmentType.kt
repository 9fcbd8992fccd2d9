package com.quaranix.messenger.android.io.model

/**
 * The kinds of file that the app names and draws apart.
 */
enum class AttachmentType { WORD, POWERPOINT, EXCEL, PDF, IMAGE, VIDEO, TEXT, OTHER }
