package security

import javax.inject.Inject

/**
 * Injected into MainActivity, which runs its root checks itself through RootBeer.
 */
class RootedDeviceChecker @Inject constructor()
