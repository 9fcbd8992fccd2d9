package app.messaging

import retrofit2.Response

/**
 * A section of the home screen as a page of sections lists it.
 */
data class HomeSection(val id: String)

/** A successful page without sections is the last one. */
fun Response<List<HomeSection>>.isLastContentPage(): Boolean = raw().isSuccessful && body().isNullOrEmpty()
