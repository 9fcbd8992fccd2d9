package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Saves the signed-in user's profile.
 */
class ProfileViewModel(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val api: OnboardApiInterface
) : ViewModel() {

    /**
     * Sends the bio, and the avatar picked into cacheDir when there is one; callback gets whether
     * the server took it.
     */
    fun uploadAvatar(bio: String, cacheDir: File, callback: (Any?) -> Any?) {
        val avatar = File(cacheDir, AVATAR_FILE)
        val avatarPart = if (avatar.exists()) {
            MultipartBody.Part.createFormData("avatar", avatar.name, avatar.asRequestBody("image/jpeg".toMediaType()))
        } else {
            null
        }
        viewModelScope.launch {
            val accepted = try {
                api.updateProfile(sharedPrefsStorage.getUserId(), bio.toRequestBody("text/plain".toMediaType()), avatarPart).isSuccessful
            } catch (e: Exception) {
                false
            }
            callback(accepted)
        }
    }

    companion object {
        /** Where the avatar picker leaves the picked image. */
        const val AVATAR_FILE = "avatar.jpg"
    }
}
