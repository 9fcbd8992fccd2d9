/*
 * Shows a profile screen for either another user or the signed-in user, binding a
 * ContactDetailsViewModel's LiveData to the views and sending clicks back to it. onCreate starts
 * the profile and detail loads on the view model's IO dispatcher, pads views for window insets,
 * and observes channel, contact state, image paths, save results and errors. The canvasMode flag
 * works as edit mode: a launch URI, the save menu item or a picked image turns it on, and while it
 * is true the back and save actions go to view model flags instead of closing. Save-item
 * visibility comes from onPrepareOptionsMenu and from AppKey observers that menuAction registers
 * again on each menu preparation.
 */
package com.quaranix.messenger.android.feature.contactdetails

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import channel.ChannelSummary
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityContactDetailsBinding
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserActivity
import common.AppKey
import common.BaseActivity
import contact.PhoneActionListener
import contact.PhoneActionSheet
import contactdetails.ContactDetailsFragment
import image.ImageLoader
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.observeOnce
import navigation.Navigator
import util.dpToPx
import viewbinding.viewBinding
import widget.SpacingDecoration

class ContactDetailsActivity : BaseActivity(R.layout.activity_contact_details, 9), PhoneActionListener, ContactActions {
    /**
     * Both picks launch the same GET_CONTENT image intent, so only these request codes tell
     * onActivityResult whether the avatar or the background was chosen.
     */
    companion object { private const val PICK_IMAGE_REQUEST = 101; private const val PICK_BACKGROUND_IMAGE_REQUEST = 102 }

    private val viewModel: ContactDetailsViewModel by viewModels()

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigator: Navigator

    private val itemHolder by lazy { ContactConfirmListItemHolder(this) }

    /**
     * Stays 0 until onCreate sets it to 24dp in pixels, which is then added to the top inset
     * padding of editName.
     */
    var avatarSize = 0

    private val binding by viewBinding(ActivityContactDetailsBinding::bind)

    /**
     * A launch without intent data gives an empty URI, so the blank check near the end of onCreate
     * leaves edit mode off.
     */
    private val sharedUri by lazy { URI(intent.dataString.orEmpty()) }

    var saveMenuItem: MenuItem? = null
    var reportMenuItem: MenuItem? = null

    /**
     * Only updateProfileMenu sets this, from the AppKey observers. It stays false until one of
     * them fires, so the first menu preparation hides the save item.
     */
    private var isOwnProfile: Boolean = false

    var isHeaderCollapsed: Boolean = false

    var phoneActionSheet: PhoneActionSheet? = null

    /**
     * Holds ChannelSummary.default until the channel emits a non-null value.
     * getFollowMenuVisibility compares its id with the current user's.
     */
    var contactUser: ChannelSummary = ChannelSummary.default

    private val spacingDecoration = SpacingDecoration(3)

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val _binding = binding
        val currentUser = viewModel.userStore
        val screenName = viewModel.screenName
        // Only profiles of other users have to be loaded
        if (screenName != currentUser.userId && screenName != currentUser.prefs.getString("slug", "").get()) {
            viewModel.launch(viewModel.ioDispatcher) {
                viewModel.loadProfile()
            }
        }
        // The details load runs for every profile, own or not. The fields fragment is attached
        // only after the first details arrive.
        viewModel.launch(viewModel.ioDispatcher) { viewModel.loadDetails() }
        viewModel.detailsLiveData.observe(this) {
            // The check stops each new details emission from swapping in a fresh fragment.
            // commitNow adds it synchronously, so the next emission already finds it.
            if (supportFragmentManager.findFragmentById(R.id.contact_details_fields) == null) {
                supportFragmentManager.beginTransaction().replace(R.id.contact_details_fields, ContactDetailsFragment()).commitNow()
            }
        }
        val helperUserStore = viewModel.userHelper.userStore
        // Uses the same id-or-slug match as the load check, but through userHelper's store. A null
        // screen name is tracked as another user's profile.
        val screen = if (screenName != null && (screenName == helperUserStore.userId ||
                    screenName == helperUserStore.prefs.getString("slug", "").get())) {
            "My Profile"
        } else {
            "User Profile"
        }
        viewModel.screenTracker.trackScreen(screen)
        _binding.viewModel = viewModel
        _binding.lifecycleOwner = this
        avatarSize = dpToPx(24)

        // Top padding is the status bar inset plus avatarSize. For example, a 63px inset with a
        // 72px avatarSize (24dp at density 3) gives 135px. The insets are returned unchanged
        // rather than consumed.
        _binding.editName.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft, insets.systemWindowInsetTop + avatarSize, v.paddingRight, v.paddingBottom)
            _binding.editName.requestLayout()
            insets
        }
        _binding.expandedAppBarLayout.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
            insets
        }
        _binding.collapsedAppBarLayout.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
            insets
        }
        // Only the bottom inset is applied here, so content clears the navigation bar while its
        // top padding stays as laid out.
        _binding.contentContainer.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.systemWindowInsetBottom)
            insets
        }

        binding.contactHeaderLayout.collapsedHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        binding.contactHeaderLayout.headerBackButton.setOnClickListener {
            // Goes through onBackPressed, so the edit-mode check applies, while goToPrevious below
            // calls finish directly and skips it.
            onBackPressed()
        }
        binding.goToPrevious.setOnClickListener {
            finish()
        }
        binding.notifications.setOnClickListener {
            viewModel.onNotificationsClicked()
        }
        binding.pinsMeetings.setOnClickListener {
            viewModel.onPinsMeetingsClicked()
        }
        binding.permissions.setOnClickListener {
            viewModel.onPermissionsClicked()
        }
        binding.favorites.setOnClickListener {
            viewModel.onFavoritesClicked()
        }
        binding.sharePhoneNumber.setOnClickListener {
            viewModel.onSharePhoneNumberClicked()
        }
        binding.editBackground.setOnClickListener {
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                PICK_BACKGROUND_IMAGE_REQUEST
            )
        }

        // Refreshes the menu once, on the first channel value. Later channel changes only update
        // contactUser and the follow button.
        viewModel.channel.observeOnce {
            invalidateOptionsMenu()
        }
        // True closes the screen. False keeps it open and shows the update error toast.
        viewModel.isSaveSuccessful.observe(this) { done ->
            if (done) {
                finish()
            } else {
                Toast.makeText(this, R.string.error_while_updating_profile, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.isLoadingProfileBackground.observe(this) { isBusy ->
            if (isBusy) {
                binding.progressbar.visibility = View.VISIBLE
            } else {
                binding.progressbar.visibility = View.GONE
            }
        }
        // Null emissions are ignored, so contactUser and the follow button keep their previous
        // values.
        viewModel.channel.observe(this) { channel ->
            if (channel != null) {
                contactUser = channel
                _binding.followButton.visibility = getFollowMenuVisibility()
            }
        }
        // Maps each contact state to the contact button. APPROVED hides it and reveals sharing and
        // direct chat. NONE and REJECTED both show the plain contact title.
        viewModel.contactState.observe(this) { state ->
            when (state) {
                ContactState.NONE -> {
                    _binding.contactProfileLayout.contactButton.text = getString(R.string.TITLE_CONTACT)
                    _binding.contactProfileLayout.contactButton.visibility = View.VISIBLE
                }
                ContactState.APPROVED -> {
                    _binding.contactProfileLayout.sharePhoneNumber.visibility = View.VISIBLE
                    _binding.contactProfileLayout.directChat.visibility = View.VISIBLE
                    _binding.contactProfileLayout.contactButton.visibility = View.GONE
                }
                ContactState.TO_WAIT -> {
                    _binding.contactProfileLayout.contactButton.text = getString(R.string.contact_invite_sent)
                    _binding.contactProfileLayout.contactButton.visibility = View.VISIBLE
                }
                ContactState.TO_CONFIRM -> {
                    _binding.contactProfileLayout.contactButton.text = getString(R.string.contact_confirm_buttonTitle)
                    _binding.contactProfileLayout.contactButton.visibility = View.VISIBLE
                }
                ContactState.IGNORE -> {
                    _binding.contactProfileLayout.contactButton.visibility = View.GONE
                }
                ContactState.WAIT -> {

                }
                ContactState.CONFIRM -> {

                }
                ContactState.REJECTED -> {
                    _binding.contactProfileLayout.contactButton.text = getString(R.string.TITLE_CONTACT)
                    _binding.contactProfileLayout.contactButton.visibility = View.VISIBLE
                }
            }
        }
        _binding.editAvatar.setOnClickListener {
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                PICK_IMAGE_REQUEST
            )
        }
        // Loads whatever path the view model holds. After a pick this is the encoded path, and
        // onActivityResult also loads the full URI into the same view.
        viewModel.avatarImage.observe(this) { path ->
            imageLoader.load(path, binding.avatarImage)
        }
        viewModel.backgroundImage.observe(this) { path ->
            imageLoader.load(path, _binding.backgroundImage)
        }
        viewModel.isError.observe(this) { isError ->
            if (isError) {
                Toast.makeText(this, R.string.failure_message, Toast.LENGTH_SHORT).show()
            }
        }

        // Opening the screen with a URI starts in edit mode
        if (sharedUri.toString().isNotBlank()) {
            viewModel.channel.value
            // This is set before the canvasMode observer is registered, so that observer receives
            // true when it starts and enables editName.
            viewModel.canvasMode.value = true
        }
        // A null value counts as not editing. Each change invalidates the menu so the save item is
        // prepared again.
        viewModel.canvasMode.observe(this) { editing ->
            _binding.editName.isEnabled = editing == true
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_contact_edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuContactEditSave -> {
                // The save item has two steps: the first tap enters edit mode, and a tap while
                // editing sets finishContactFlow on the view model.
                if (viewModel.canvasMode.value == true) {
                    viewModel.finishContactFlow.value = true
                } else {
                    // Enter edit mode
                    viewModel.channel.value
                    viewModel.canvasMode.value = true
                }
                return true
            }
            // This branch does not return early, so the result comes from the superclass call
            // below.
            R.id.menuReportUser -> startActivity(
                Intent(
                    this,
                    ReportUserActivity::class.java
                ).putExtra(
                    "reportUserOrPost",
                    true
                ).putExtra("userId", viewModel.screenName)
            )
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after every invalidateOptionsMenu. menuAction removes the previous observer before
     * adding a new one, so repeated preparations don't stack observers.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        saveMenuItem = menu?.findItem(R.id.menuContactEditSave)
        reportMenuItem = menu?.findItem(R.id.menuReportUser)
        menuAction(R.color.white, saveMenuItem)
        menuAction(R.color.white, reportMenuItem)

        // Needs isOwnProfile from the last AppKey emission, an id-or-slug match and
        // shouldUpdateProfile. If the key marks the own profile but the screen name is null, the
        // item is still hidden.
        saveMenuItem?.isVisible = if (isOwnProfile) {
            val screenName = viewModel.screenName
            val userStore = viewModel.userHelper.userStore
            screenName != null && (screenName == userStore.userId ||
                    screenName == userStore.prefs.getString("slug", "").get()) && viewModel.shouldUpdateProfile
        } else {
            false
        }

        // The report item shows only when the configured host equals this fixed string exactly.
        // Any other host hides it.
        reportMenuItem?.isVisible = (viewModel.settingsRepository.settings.host ==
                "review.example")

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks are ignored. Both branches also need a non-null encoded path before
        // entering edit mode.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PICK_IMAGE_REQUEST -> {
                    // The server gets the picked image's encoded path; the preview loads the full
                    // URI. A cancelled pick or a result without data changes nothing.
                    data?.data?.let { uri ->
                        uri.encodedPath?.let {
                            viewModel.canvasMode.value = true
                            viewModel.avatarImage.value = it
                            imageLoader.load(uri.toString(), binding.avatarImage)
                        }
                    }
                }
                PICK_BACKGROUND_IMAGE_REQUEST -> {
                    data?.data?.let { uri ->
                        uri.encodedPath?.let {
                            viewModel.canvasMode.value = true
                            viewModel.backgroundImage.value = it
                            imageLoader.load(uri.toString(), binding.backgroundImage)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // While editing, back only raises backPressedWhileEditing and leaves the screen open.
        // Otherwise the normal back handling runs.
        if (viewModel.canvasMode.value == true) {
            viewModel.backPressedWhileEditing.value = true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only an AppKey named "user_profile" marks the profile as the user's own. Any other key
     * clears isOwnProfile and hides the save item.
     */
    private fun updateProfileMenu(appKeyName: AppKey) {
        if (appKeyName.keyName == "user_profile") {
            saveMenuItem?.isVisible = viewModel.screenName.let { screenName ->
                val userStore = viewModel.userHelper.userStore
                screenName != null && (screenName == userStore.userId ||
                        screenName == userStore.prefs.getString("slug", "").get()) && viewModel.shouldUpdateProfile
            }
            isOwnProfile = true
        } else {
            isOwnProfile = false
            saveMenuItem?.isVisible = false
        }
    }


    /**
     * These are kept so menuAction can unregister the previous observer from the same LiveData
     * before registering its replacement.
     */
    private var saveItemObserver: Observer<AppKey>? = null
    private var reportItemObserver: Observer<AppKey>? = null

    /**
     * callingId is a color resource applied as the icon tint each time the observer fires. A null
     * item matches neither branch and registers nothing.
     */
    private fun menuAction(callingId: Int, item: MenuItem?) {

        try {

            when (item?.itemId) {
                R.id.menuContactEditSave -> {
                    saveItemObserver?.let { viewModel.updateOwnProfile.removeObserver(it) }
                    // Each updateOwnProfile emission recomputes save visibility and isOwnProfile,
                    // then tints the save icon.
                    saveItemObserver = Observer<AppKey> {
                        updateProfileMenu(it)
                        item.icon?.setTint(ContextCompat.getColor(this, callingId))
                    }.also { viewModel.updateOwnProfile.observe(this, it) }
                }

                R.id.menuReportUser -> {
                    reportItemObserver?.let { viewModel.screenNameOfProfile.removeObserver(it) }
                    // Emissions from screenNameOfProfile also go through updateProfileMenu, so
                    // they can change the save item's visibility as well as tint the report icon.
                    reportItemObserver = Observer<AppKey> {
                        updateProfileMenu(it)
                        item.icon?.setTint(ContextCompat.getColor(this, callingId))
                    }.also { viewModel.screenNameOfProfile.observe(this, it) }
                }
            }

        } catch (e: IndexOutOfBoundsException) {

        }
    }

    /**
     * The follow button shows only when the loaded contact is not the current user and the
     * settings permissions include FOLLOW_USER. Otherwise it is GONE.
     */
    fun getFollowMenuVisibility(): Int {
        return if (contactUser.id != userStore.userId && viewModel.settingsRepository.settings.permissions.contains("FOLLOW_USER")) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Removes every character except digits and '+'. For example, "+1 (555) 010-9999" becomes
     * "+15550109999", which is passed with the chooser title to uriLauncher.
     */
    override fun sharePhoneNumber(phone: String) {
        uriLauncher.value.launch(
            phone.replace(Regex("[^0-9+]"), ""),
            resources.getString(R.string.shared_choose_app)
        )
    }


}
