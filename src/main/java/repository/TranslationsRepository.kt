package repository

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaranix.JoDi.engage.android.R
import reportui.ReportUiState

/**
 * The texts the screens show, by string resource id, in the device's language.
 */
class TranslationsRepository(val context: Context) : translations.StringProvider {

    private val resources: Resources get() = context.resources

    /** The texts by resource name, for screens that look a text up by its name. */
    val translations = Texts(context)

    class Texts(private val context: Context) {
        fun find(name: String): Text? = context.resources.getIdentifier(name, "string", context.packageName)
            .takeIf { it != 0 }?.let { Text(context.getString(it)) }
    }

    class Text(val text: String)

    override fun getString(@StringRes id: Int): String = resources.getString(id)

    override fun getLabel(@StringRes id: Int): String = getString(id)

    fun get(@StringRes id: Int): String = getString(id)

    /** The text as currently translated. */
    fun getLiveString(@StringRes id: Int): String = getString(id)

    fun getLive(@StringRes id: Int): LiveData<String> = value(id)

    fun getStringLiveData(@StringRes id: Int): LiveData<String> = value(id)

    /** The text, to set on a view or to observe. */
    fun translate(@StringRes id: Int): TranslatedText = TranslatedText(getString(id))

    class TranslatedText(text: String) : MutableLiveData<String>(text), CharSequence by text

    fun getTranslation(@StringRes id: Int): LiveData<String> = value(id)

    /**
     * The text with its placeholders filled from args.
     */
    fun format(@StringRes id: Int, vararg args: Any): String = resources.getString(id, *args)

    /**
     * The text as LiveData, for screens that observe their titles.
     */
    fun value(@StringRes id: Int): LiveData<String> = MutableLiveData(getString(id))

    /**
     * Makes the texts ready; they come with the app's resources, so onLoaded runs at once.
     */
    fun load(resources: Resources, onLoaded: () -> Unit) {
        onLoaded()
    }

    fun loadTranslations(resources: Resources, onLoaded: () -> Any?) = load(resources) { onLoaded() }

    /** A user signed in; the texts come with the app's resources, so none are reloaded. */
    fun onUserLogin() {}

    /** Makes the texts ready; they come with the app's resources, so there is nothing to load. */
    fun launch() {}

    /**
     * The texts of the report screen, for reporting a user (reportUserOrPost) or a post.
     */
    fun getReportFields(reportUserOrPost: Boolean): ReportUiState.Fields = ReportUiState.Fields(
        getString(if (reportUserOrPost) R.string.report_user_title else R.string.report_post_title),
        getString(R.string.report_description),
        getString(R.string.report_reason_label),
        getString(R.string.report_reason_hint),
        getString(R.string.report_submit),
        getString(R.string.report_cancel)
    )
}
