package host

/**
 * An activity that hosts the home tabs' fragments.
 */
interface HostActivity
