package vm

import javax.inject.Inject

/**
 * Injected into MainActivity; no member of it is called there.
 */
class UploadsHelper @Inject constructor()
