/*
 * Holds the localized strings for the kudos screen: titles, hints, visibility notices and the
 * three kudos type labels.
 */
package app.kudos

data class CreateKudosUiModel(
    val titleKudos: String,
    val post: String,
    val messageOnlyMemberCanSeeKudos: String,
    val messageAllUserCanSeeKudos: String,
    val titleSendKudosTo: String,
    val kudosMessageHint: String,
    val titleWriteMessage: String,
    val titleSelectKudosType: String,
    val textAddColleagues: String,
    val kudosTypeCelebrate: String,
    val kudosTypeAppreciate: String,
    val kudosTypeRecognize: String,
)
