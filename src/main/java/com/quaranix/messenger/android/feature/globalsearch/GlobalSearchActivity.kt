/*
 * Hosts the global search screen. onCreate turns the layout's toolbar into the action bar with an
 * up button and a title. It then puts a new SearchFragment into the fragment container and passes
 * the same fragment to a MainActivityRunnable, which runs only once that transaction has
 * committed.
 */
package com.quaranix.messenger.android.feature.globalsearch

import android.os.Bundle
import app.base.BaseActivity
import app.search.MainActivityRunnable
import app.search.SearchFragment
import viewbinding.viewBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityGlobalSearchBinding
import com.quaranix.messenger.android.databinding.ViewHomeToolbarBinding

class GlobalSearchActivity : BaseActivity(R.layout.activity_global_search, 15) {

    private val binding by viewBinding(ActivityGlobalSearchBinding::bind)
    private val toolbarBinding by viewBinding(ViewHomeToolbarBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val searchFragment = SearchFragment()

        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Passing null restores the theme's default up indicator instead of a custom drawable.
        supportActionBar?.setHomeAsUpIndicator(null)

        supportFragmentManager.beginTransaction().apply {
            replace(binding.fragmentContainer.id, searchFragment)
            // runOnCommit runs the runnable after the replace has taken effect, so the fragment is
            // already attached; it is allowed only because this transaction is not added to the
            // back stack.
            runOnCommit(MainActivityRunnable(searchFragment))
        }.commit()
    }
}
