package viewmodel

import androidx.lifecycle.q1_2
import androidx.lifecycle.u1_2

import app.AppKey

class ViewModelFactory(val kind: Int) : u1_2 {
    /**
     * Ignores modelClass: kind 0 gives ImageLoader, and any other kind gives AppKey.
     */
    override fun a(modelClass: Class<*>): q1_2 {
        when (kind) {
            0 -> return ImageLoader()
        }
        return AppKey()
    }
}
