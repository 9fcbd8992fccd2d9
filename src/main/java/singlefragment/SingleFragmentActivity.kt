/*
 * Hosts exactly one fragment. A subclass makes it in createFragment, and onCreate builds a
 * FrameLayout container in code and adds the fragment there only on a fresh start. kind goes to
 * BaseActivity together with 0.
 */
package singlefragment

import android.os.Bundle
import android.widget.FrameLayout
import base.BaseActivity
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R

/**
 * A screen that shows the one fragment createFragment makes, filling the screen.
 */
abstract class SingleFragmentActivity(kind: Int) : BaseActivity(0, kind) {

    abstract fun createFragment(): BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        if (savedInstanceState == null) {
            // Skipped after recreation because the fragment manager restores the fragment itself;
            // commitNow adds it before onCreate returns.
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, createFragment()).commitNow()
        }
    }
}
