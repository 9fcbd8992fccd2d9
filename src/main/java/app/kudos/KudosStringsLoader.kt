/*
 * Fills the kudos screen's UI model with localized text fetched through the view model, replacing
 * whatever model it held before. load reads each string, picks a page or community label by the
 * feed type and substitutes that label into the visibility message.
 */
package app.kudos

import app.news.PageType
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import java.util.Locale
import kotlinx.coroutines.flow.update

class KudosStringsLoader(
    private val viewModel: CreateKudosViewModel
) {
    suspend fun load() {
        // Preparar strings dependientes
        val title = viewModel.getString(R.string.kudos_title)
        val titlePost = viewModel.getString(R.string.timeline_post_button)
        // PAGE_TIMELINE selects the page label and every other feed type gets the community label;
        // lowercasing with Locale.ROOT keeps the result independent of the device's locale casing
        // rules.
        val sharedType = (if (viewModel.feedType == PageType.PAGE_TIMELINE) {
            viewModel.getString(R.string.shared_page)
        } else {
            viewModel.getString(R.string.shared_community)
        }).lowercase(Locale.ROOT)

        // Construir el UI model con todos los campos
        viewModel.uiModel.update {
            // The update lambda ignores the previous model and builds a fresh one, so any field
            // set on it elsewhere before this call is replaced.
            CreateKudosUiModel(
                titleKudos = title,
                post = titlePost,
                messageOnlyMemberCanSeeKudos = viewModel.getString(R.string.kudos_message_only_member_can_see_kudos, sharedType),
                messageAllUserCanSeeKudos = viewModel.getString(R.string.kudos_message_all_user_can_see_kudos),
                titleSendKudosTo = viewModel.getString(R.string.kudos_title_send_kudos_to),
                kudosMessageHint = viewModel.getString(R.string.kudos_kudos_message_hint),
                titleWriteMessage = viewModel.getString(R.string.kudos_title_write_message),
                titleSelectKudosType = viewModel.getString(R.string.kudos_title_select_kudos_type),
                textAddColleagues = viewModel.getString(R.string.kudos_text_add_colleagues),
                kudosTypeCelebrate = viewModel.getString(R.string.kudos_type_celebrate),
                kudosTypeAppreciate = viewModel.getString(R.string.kudos_type_appreciate),
                kudosTypeRecognize = viewModel.getString(R.string.kudos_type_recognize)
            )
        }
    }
}
