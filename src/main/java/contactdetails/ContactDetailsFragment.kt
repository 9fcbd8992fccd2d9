/*
 * Builds a contact details screen whose sections and fields are inflated at runtime from the view
 * model's section list and then kept in sync through LiveData. onViewCreated creates one container
 * per section and one field binding per field, keyed by field key. Later detailsLiveData emissions
 * find those bindings by key and fill them through bindField, which picks a switch, date,
 * date-time or text setup and a text watcher by the field type's ordinal. stateLiveData turns
 * editing on or off, and a saving event reads every bound widget back into a key-to-string map
 * stored on the view model.
 */
package contactdetails

import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ContactFieldBinding
import com.quaranix.messenger.android.databinding.FragmentContactDetailsBinding
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsViewModel
import common.BaseFragment
import extensions.viewBinding
import i18n.TranslationManager
import java.util.Locale
import model.ChannelSummary
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.dateInputFormatter
import util.dateOutputFormatter
import util.dateTimeInputFormatter
import util.dateTimeOutputFormatter
import util.setupDateInput
import util.toDisplayDate

class ContactDetailsFragment : BaseFragment(R.layout.fragment_contact_details) {

    /**
     * Section containers by section key. A duplicate key replaces the map entry, while both
     * containers stay on screen.
     */
    val sectionLayouts = mutableMapOf<String, LinearLayout>()

    /**
     * Field bindings by field key. Only fields present here are filled by bindField and read by
     * collectFieldValues, and a duplicate key keeps only the later binding.
     */
    val fieldBindings = mutableMapOf<String, ContactFieldBinding>()

    /**
     * The text watcher currently attached to each field's edit text, kept so that a rebind can
     * detach it before adding a new one.
     */
    private val fieldWatchers = mutableMapOf<String, TextWatcher>()

    var detailsFilter: ChannelSummary = ChannelSummary.EMPTY

    private val binding by viewBinding(FragmentContactDetailsBinding::bind)
    val viewModel by activityViewModel<ContactDetailsViewModel>()
    val translations by inject<TranslationManager>()
    /**
     * Lazy because requireContext needs the fragment to be attached. It is first used in
     * bindField's text branch, where it supplies the context and view model handed to the
     * validating watchers.
     */
    private val textWatcherFactory by lazy {
        FieldWatcherFactory(requireContext(), viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayout =
            binding.contactDetailsScrollViewChildContainer

        // These maps outlive the view, so a recreated view would otherwise keep bindings to the
        // views it replaced.
        sectionLayouts.clear()
        fieldBindings.clear()
        fieldWatchers.clear()

        // create dynamic sections and fields; sections get a top margin until
        // the first field has been added, a divider afterwards
        var isFirst = true
        // A null section list builds no sections, which leaves detailsLiveData nothing to bind.
        viewModel.sections()?.forEach { section ->
            val container = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }

            // isFirst turns false only once a field is added. So a leading section with no fields
            // still lets the next section take the top margin, e.g. sections with 0 and 2 fields
            // both get margins.
            if (isFirst) {
                val margin =
                    layoutInflater.inflate(
                        R.layout.view_margin_16,
                        linearLayout,
                        false
                    )
                container.addView(margin)
            } else {
                val divider =
                    layoutInflater.inflate(
                        R.layout.view_divider,
                        linearLayout,
                        false
                    )
                container.addView(divider)
            }

            // section header
            container.addView(
                layoutInflater.inflate(
                    R.layout.view_contact_details_section_header,
                    linearLayout,
                    false
                )
            )

            section.fields.forEach { field ->
                ContactFieldBinding.inflate(
                    layoutInflater,
                    linearLayout,
                    false
                )
                    .apply {
                        fieldBindings[field.key] = this
                        // The id depends only on the key, so the same field gets the same id each
                        // time the view is rebuilt.
                        fieldLayout.id = field.key.hashCode() or 0x1a80000

                        root.setOnTouchListener(ClickHandler())
                        container.addView(root)
                    }
                isFirst = false
            }

            linearLayout.addView(container)
            sectionLayouts[section.key] = container
        }


        // Each emission rebinds every field, and fields whose key got no binding above are
        // skipped.
        viewModel.detailsLiveData.observe(viewLifecycleOwner) { sections ->
            sections.flatMap { it.fields }.forEach { field -> fieldBindings[field.key]?.let { bindField(field, it, field.type.inputType) } }
        }

        viewModel.updateValuesLiveData.observe(viewLifecycleOwner) {
        }

        // A null state counts as not editing, so both the input and the switch are disabled.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { editing ->
            fieldBindings.values.forEach { it.fieldInput.isEnabled = editing == true; it.fieldSwitch.isEnabled = editing == true }
        }

        viewModel.savingEvent.observe(viewLifecycleOwner) {
            // Values are read from the widgets at the moment of the event, so the map reflects
            // whatever the user has entered so far.
            viewModel.fieldValues = collectFieldValues()
        }
    }


    /**
     * Builds one entry per bound field by priority. A visible switch yields "true" or "false".
     * Otherwise a tag on the edit text is used as it stands, date-time input is normalised through
     * the formatters, and other text is trimmed. A layout without an edit text yields an empty
     * string.
     */
    fun collectFieldValues(): Map<String, String> =
        fieldBindings
            .map { (key, binding) ->
                key to
                        when (binding.fieldSwitch.visibility) {
                            View.VISIBLE ->
                                binding.fieldSwitch.isChecked.toString()
                            else -> {
                                val editText =
                                    binding.fieldInput.editText

                                when {
                                    editText?.tag != null ->
                                        editText.tag.toString()
                                    editText != null ->
                                        when {
                                            // Empty date text maps to "". Otherwise the text is
                                            // parsed as a date first and, if that throws, as a
                                            // date-time. An exception from the second parse
                                            // escapes this method.
                                            editText.inputType == InputType.TYPE_CLASS_DATETIME -> {
                                                if (editText.text.isNullOrEmpty()) ""
                                                else {
                                                    try {
                                                        val date =
                                                            dateInputFormatter.parseDateTime(editText.text.toString()).toDate()
                                                        dateOutputFormatter.print(
                                                            date.time
                                                        )
                                                    } catch (e: Exception) {
                                                        val date =
                                                            dateTimeInputFormatter.parseDateTime(editText.text.toString())
                                                                .toDate()
                                                        dateTimeOutputFormatter.print(
                                                            date.time
                                                        )
                                                    }
                                                }
                                            }
                                            else -> editText.text.toString()
                                        }.trim()
                                    else -> ""
                                }
                            }
                        }
            }
            .toMap()


    fun bindField(
        field: ContactDetailsField,
        binding: ContactFieldBinding,
        inputType: Int
    ) {
        val textInputLayout = binding.fieldInput
        textInputLayout.visibility = View.VISIBLE

        // Locale.US keeps case mapping independent of the device language, so the translation key
        // stays stable, e.g. key "email" looks up "USER.EMAIL" and falls back to "email" when no
        // translation exists.
        val hintArg =
            field.key.uppercase(Locale.US)

        val translatedHint =
            translations.translationMap.value
                ?.get("USER.$hintArg")

        textInputLayout.hint =
            translatedHint ?: field.key

        val type =
            field.type

        val content =
            field.value

        // Ordinals 0, 3 and 4 get a switch, a date input and a date-time input; every other type
        // takes the plain text path below.
        when (type.ordinal) {
            0 -> {
                val checkbox =
                    binding.fieldSwitch
                checkbox.visibility = View.VISIBLE
                // Only text equal to "true", ignoring case, checks the switch; anything else
                // leaves it unchecked.
                val isChecked =
                    content.toBoolean()

                checkbox.isChecked =
                    isChecked

                val editText =
                    textInputLayout.editText

                // The edit text mirrors the switch by showing its on or off label.
                editText?.setText(
                    when {
                        checkbox.isChecked ->
                            checkbox.textOn
                        else ->
                            checkbox.textOff
                    }
                )

                // The listener is set after the initial state, so that first change is not
                // reported to this new listener.
                checkbox.setOnCheckedChangeListener(
                    CheckedListener(
                        textInputLayout,
                        checkbox
                    )
                )
            }
            3 -> {
                textInputLayout.editText?.apply {
                    setupDateInput(
                        this,
                        false
                    )
                    setText(
                        toDisplayDate(
                            content
                        )
                    )
                }
            }
            4 -> {
                textInputLayout.editText?.apply {
                    setupDateInput(
                        this,
                        true
                    )
                    setText(
                        toDisplayDate(
                            content
                        )
                    )
                }
            }
            else -> {
                // The old watcher is removed before setText and the new one is added after it. So
                // neither watcher sees this programmatic text, and watchers do not pile up across
                // repeated rebinds.
                fieldWatchers.remove(field.key)?.let {
                    textInputLayout.editText?.removeTextChangedListener(it)
                }
                textInputLayout.editText?.setText(content)

                val factory = textWatcherFactory
                val model = factory.viewModel
                val context = factory.context
                val textWatcher =
                    when (type.ordinal) {
                        // Ordinals 0, 3 and 4 take the branches above and never get here, which
                        // leaves 5 as the only type given a no-op watcher; an ordinal above 8
                        // throws.
                        0, 3, 4, 5 -> NoOpFieldWatcher()
                        1 -> InputFieldWatcher()
                        2 -> TextFieldWatcher()
                        6 -> ValidatingFieldWatcher(context, textInputLayout, model)
                        7 -> CheckingFieldWatcher(context, textInputLayout, model)
                        8 -> VerifyingFieldWatcher(context, textInputLayout, model)
                        else -> throw NoWhenBranchMatchedException()
                    }

                textInputLayout.editText?.addTextChangedListener(
                    textWatcher
                )
                fieldWatchers[field.key] = textWatcher

                textInputLayout.editText?.inputType =
                    inputType
            }
        }
    }
}
