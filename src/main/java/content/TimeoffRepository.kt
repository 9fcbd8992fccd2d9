package content

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.io.IOException

/** The absences the HR integration reports. */
class TimeoffRepository(private val api: CoyoApiInterface) {

    /** The current absences; null when they could not be loaded. */
    suspend fun getTimeOff(): List<TimeOff>? {
        val response = try {
            api.getTimeOff()
        } catch (e: IOException) {
            return null
        }
        return if (response.isSuccessful) response.body() else null
    }
}
