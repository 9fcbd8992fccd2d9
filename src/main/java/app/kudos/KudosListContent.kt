/*
 * Builds three kinds of UI content from one function object. Variant 0 builds an editable kudos
 * message field, variant 1 a centered multiline text whose overflow is checked after layout, and
 * any other value lazy-list entries grouped under letter headers. The four untyped slots are cast
 * inside invoke, so callers must fill them in the order the chosen branch expects. Within each
 * branch, flag gates the search binding, chooses three-line truncation, or is passed on to every
 * recipient row.
 */
package app.kudos

import android.content.Context
import android.os.Build
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.common.ModelCallback
import app.list.ContentTypeFunction
import app.recipient.list.RecipientItemLambda
import app.search.ContactSearchController
import sharetarget.SenderItem
import app.sharetarget.SenderItemCallback
import app.text.SpanHandler
import app.ui.TextViewBindings
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import com.quaranix.messenger.android.views.EditTextWithCommitContent
import kotlin.jvm.internal.Ref
import unnamed.SectionHeaderContent

// Variant 0 builds the kudos message editor, 1 an expandable text view, any other the grouped recipient list.
class KudosListContent(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Fills the slots for variant 0 in this order: search controller, UI-state holder, message
     * holder, model.
     */
    constructor(
        flag: Boolean,
        searchController: ContactSearchController,
        uiState: c2.q3_2<*>,
        messageState: c2.q3_2<*>,
        model: CreateKudosViewModel,
    ) : this(0, searchController, uiState, messageState, model, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val searchController = first as ContactSearchController
                val editTextHolder = second as c2.q3_2<*>
                val messageContentHolder = third as c2.q3_2<*>
                val model = fourth as CreateKudosViewModel
                // p1 must be a Context; any other argument fails the cast.
                val context = p1 as Context
                (EditTextWithCommitContent(context, null, 0)).apply {
                    setTextAppearance(R.style.TextStyle_Engage_Regular)
                    setWidth(maxWidth)
                    setMinLines(3)
                    setMaxLines(5)
                    background = null
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    // Guarded so Api34Compat runs only on API 34 and newer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        Api34Compat.configure(this)
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    gravity = Gravity.START or Gravity.TOP
                    // Hint and starting text are read once, when the view is built, so later
                    // holder changes are not applied by this code.
                    hint = (editTextHolder.value as CreateKudosUiModel).kudosMessageHint
                    setText(messageContentHolder.value as String)
                    setLinkTextColor(x4.b_2.a(context, R.color.action_color))
                    setTextColor(x4.b_2.a(context, R.color.black))
                    setHintTextColor(x4.b_2.a(context, R.color.disabled_text_color))
                    setCommitContentListener(
                        ModelCallback(model, 23)
                    )
                    addTextChangedListener(
                        KudosTextWatcher(model, 0)
                    )
                    // The search binding is attached only when flag is true.
                    if (flag) TextViewBindings.bindEditText(this, searchController, KudosEditCallback(0))
                }
            }
            1 -> {
                val spanned = first as Spanned
                val items = second as List<*>
                val spanHandler = third as SpanHandler
                // Its element must hold a MutableState<Boolean>, because LineCountChecker casts it
                // that way and writes the overflow result into it.
                val lineOverflow = fourth as Ref.ObjectRef<Any?>
                val context = p1 as Context
                val view = TextView(context)
                view.setTextAppearance(R.style.TextStyle_Engage_Regular)
                view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                view.text = spanned
                TextViewBindings.bindTextView(view, items, spanHandler, view)
                view.setLinkTextColor(x4.b_2.a(context, R.color.action_color))
                view.minLines = 3
                view.setSingleLine(false)
                // With flag true the text is cut at three lines with a trailing ellipsis. With
                // flag false it grows without limit, and minLines still keeps at least three lines
                // tall.
                view.ellipsize = if (flag) TextUtils.TruncateAt.END else null
                view.maxLines = if (!flag) Int.MAX_VALUE else 3
                // Posted so the check runs after layout has set view.layout. If the layout is
                // still null at that point, the state is not updated.
                view.post(LineCountChecker(view, lineOverflow, 1))
                view
            }
            else -> {
                val items = first as List<*>
                val modifier = second as o2.r_2
                val onClick = third as () -> Unit
                val callback = fourth as SenderItemCallback
                val scope = p1 as q1.w_2
                // Sections keyed by the upper-cased first letter of the sender name.
                val sections = items.groupBy { item ->
                    (item as SenderItem).sender.name?.let { it.firstOrNull()?.toString()?.uppercase() }
                }
                // groupBy keeps keys in the order they first appear, not alphabetical order. Names
                // "bob", "Ann", "bea" give sections B (bob, bea) then A (Ann). A null or empty
                // name yields a null key.
                sections.entries.forEachIndexed { index, entry ->
                    val key = entry.key
                    val value = entry.value
                    // The header receives the key as is, including a null key.
                    val header = SectionHeaderContent(1, modifier, key)
                    // index is the section's position among the entries, not a running item count.
                    q1.w_2.a(scope, index, k2.c_2(true, -289626819, header), 2)
                    val size = value.size
                    // Content type, item lambda and size all come from this section's own list, so
                    // each section adds exactly value.size rows after its header.
                    val contentType = ContentTypeFunction(14, value)
                    // flag and callback go unchanged to every row of the section.
                    val itemLambda = RecipientItemLambda(value, modifier, onClick, flag, callback)
                    val itemContent = k2.c_2(true, -1091073711, itemLambda)
                    (scope as q1.h_2).G(size, null, contentType, itemContent)
                }
                Unit
            }
        }
    }
}
