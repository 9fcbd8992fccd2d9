package com.quaranix.messenger.android.feature.home.menunavigations.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaranix.JoDi.engage.android.R

/**
 * The privacy policy from the About screen; shows its title until the policy's source is known.
 */
class AgreementsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.shared_privacy_policy)
    }
}
