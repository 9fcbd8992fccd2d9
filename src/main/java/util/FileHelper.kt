package util

import javax.inject.Inject

/**
 * Handed to the view models that attach files; none of its members is called yet.
 */
class FileHelper @Inject constructor()
