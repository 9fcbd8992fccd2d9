package device

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts

/** Whether the system photo picker can be used on this device. */
fun Context.isGalleryAvailable(): Boolean = ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)
