package com.quaranix.messenger.android.feature.contactdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.SingleLiveEvent
import app.analytics.UserHelper
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.ProfileImagesRequest
import common.AppKey
import common.UserStore
import contactdetails.ContactDetailsSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.ChannelSummary
import kotlin.coroutines.CoroutineContext

/**
 * A colleague's profile, or the signed-in user's own with its edit mode (canvasMode): the picked
 * avatar and background are saved when the edit flow finishes.
 */
class ContactDetailsViewModel(
    sharedPrefsStorage: SharedPrefsStorage,
    private val coyoApi: CoyoApiInterface,
    val userHelper: UserHelper,
    val screenTracker: AnalyticsTracker,
    val ioDispatcher: CoroutineContext,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    val userStore = UserStore(sharedPrefsStorage)
    val settingsRepository = ProfileSettingsRepository(sharedPrefsStorage)

    /** The id or slug of the shown profile. */
    val screenName: String? = savedStateHandle["contactId"]

    private val isOwn: Boolean
        get() = screenName != null && (screenName == userStore.userId || screenName == userStore.prefs.getString("slug", "").get())

    /** The signed-in user may edit an own profile. */
    val shouldUpdateProfile: Boolean = true

    val channel = MutableLiveData<ChannelSummary?>()
    val contactState = MutableLiveData(ContactState.NONE)
    val isLoadingProfileBackground = MutableLiveData(false)
    val isError = MutableLiveData<Boolean>()
    val isSaveSuccessful = MutableLiveData<Boolean>()
    val canvasMode = MutableLiveData(false)
    /** Whether the user follows the shown colleague. */
    val following = MutableLiveData(false)
    val finishContactFlow = MutableLiveData<Boolean>()
    val backPressedWhileEditing = MutableLiveData<Boolean>()
    val avatarImage = MutableLiveData<String>()
    val backgroundImage = MutableLiveData<String>()
    val updateOwnProfile = MutableLiveData(AppKey(if (isOwn) OWN_PROFILE else CONTACT_PROFILE))
    val screenNameOfProfile = updateOwnProfile

    /** The profile's fields in their sections, once loaded. */
    val detailsLiveData = MutableLiveData<List<ContactDetailsSection>>()

    /** The field values the server took with the last save. */
    val updateValuesLiveData = MutableLiveData<Map<String, String>>()

    /** Whether the fields can be edited: the edit mode. */
    val stateLiveData: LiveData<Boolean> get() = canvasMode

    /** Asks the fields screen to hand in its values (fieldValues) before a save. */
    val savingEvent = SingleLiveEvent<Unit>()

    var fieldValues: Map<String, String>? = null

    /** The ids of the fields whose values don't pass their check. */
    private val invalidFields = mutableSetOf<Int>()

    fun sections(): List<ContactDetailsSection>? = detailsLiveData.value

    fun setFieldValid(id: Int, valid: Boolean) {
        if (valid) invalidFields.remove(id) else invalidFields.add(id)
    }

    /** Loads the shown profile's fields into detailsLiveData; failures set isError. Call on ioDispatcher. */
    suspend fun loadDetails() {
        val id = screenName ?: return
        try {
            val response = coyoApi.getProfileFields(id)
            val sections = response.body()
            if (response.isSuccessful && sections != null) detailsLiveData.postValue(sections) else isError.postValue(true)
        } catch (e: Exception) {
            isError.postValue(true)
        }
    }

    /** The setting row tapped on the own profile, for the screen to open. */
    val sectionEvents = SingleLiveEvent<ProfileSection>()

    private val finishObserver = Observer<Boolean> { if (it == true) saveProfile() }
    private val backObserver = Observer<Boolean> { if (it == true) canvasMode.value = false }

    init {
        finishContactFlow.observeForever(finishObserver)
        backPressedWhileEditing.observeForever(backObserver)
    }

    /** Loads the shown colleague into channel; failures set isError. Call on ioDispatcher. */
    suspend fun loadProfile() {
        val id = screenName ?: return
        isLoadingProfileBackground.postValue(true)
        try {
            val response = coyoApi.getUser(id)
            val user = response.body()
            if (response.isSuccessful && user != null) {
                following.postValue(user.follow)
                channel.postValue(ChannelSummary(id = user.id, name = user.displayName.orEmpty()))
            } else {
                isError.postValue(true)
            }
        } catch (e: Exception) {
            isError.postValue(true)
        } finally {
            isLoadingProfileBackground.postValue(false)
        }
    }

    fun onNotificationsClicked() = sectionEvents.setValue(ProfileSection.NOTIFICATIONS)
    fun onPinsMeetingsClicked() = sectionEvents.setValue(ProfileSection.PINS_MEETINGS)
    fun onPermissionsClicked() = sectionEvents.setValue(ProfileSection.PERMISSIONS)
    fun onFavoritesClicked() = sectionEvents.setValue(ProfileSection.FAVORITES)
    fun onSharePhoneNumberClicked() = sectionEvents.setValue(ProfileSection.SHARE_PHONE_NUMBER)

    /** Follows the shown colleague, or stops following; the server's answer sets following. */
    fun toggleFollow() {
        val id = channel.value?.id ?: return
        launch {
            try {
                val response = if (following.value == true) coyoApi.unfollow(id) else coyoApi.follow(id)
                val user = response.body()
                if (response.isSuccessful && user != null) following.value = user.follow else isError.value = true
            } catch (e: Exception) {
                isError.value = true
            }
        }
    }

    /**
     * Sends the picked pictures and the fields' values; isSaveSuccessful tells whether the server
     * took them. While a field's value doesn't pass its check, nothing is sent.
     */
    private fun saveProfile() {
        if (invalidFields.isNotEmpty()) {
            isSaveSuccessful.value = false
            return
        }
        fieldValues = null
        savingEvent.setValue(Unit)
        val fields = fieldValues
        launch {
            val saved = try {
                coyoApi.updateProfileImages(userStore.userId, ProfileImagesRequest(avatarImage.value, backgroundImage.value)).isSuccessful &&
                    (fields == null || coyoApi.updateProfileFields(userStore.userId, fields).isSuccessful)
            } catch (e: Exception) {
                false
            }
            if (saved && fields != null) updateValuesLiveData.value = fields
            if (saved) canvasMode.value = false
            isSaveSuccessful.value = saved
        }
    }

    override fun onCleared() {
        finishContactFlow.removeObserver(finishObserver)
        backPressedWhileEditing.removeObserver(backObserver)
    }

    companion object {
        const val OWN_PROFILE = "user_profile"
        const val CONTACT_PROFILE = "contact_profile"
    }
}
