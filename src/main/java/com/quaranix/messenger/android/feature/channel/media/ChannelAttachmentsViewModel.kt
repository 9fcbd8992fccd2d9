/*
 * Loads the media for one channel and provides the translated title and the empty-list text for
 * the attachments screen.
 */
package com.quaranix.messenger.android.feature.channel.media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import com.quaranix.JoDi.engage.android.R
import repository.AttachmentRepository
import repository.TranslationsRepository
import viewmodel.BaseViewModel

class ChannelAttachmentsViewModel(
    private val attachmentRepository: AttachmentRepository,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository) {

    /**
     * The channel id is read once from saved state, and a missing key falls back to "". switchMap
     * starts loadMedia for that id once the result is observed.
     */
    val attachments = run {
        val channelId = MutableLiveData<String>()
        channelId.value = savedStateHandle["channelId"] ?: ""

        channelId.switchMap { attachmentRepository.loadMedia(it) }
    }
    val title = translation(R.string.messaging_channel_media)
    val noMediaText = translation(R.string.messaging_channel_no_media)
}
