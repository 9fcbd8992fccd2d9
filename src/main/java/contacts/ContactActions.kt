package contacts

/**
 * A screen that acts on contacts shown in it.
 */
interface ContactActions
