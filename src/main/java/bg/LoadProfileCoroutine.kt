package bg

import model.NewColleague

/**
 * A new colleague's entry as the row's actions get it: the colleague's profile.
 */
data class LoadProfileCoroutine(val profile: NewColleague.Colleague)
