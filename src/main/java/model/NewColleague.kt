package model

/**
 * An entry of the "new colleagues" row: the colleague who joined.
 */
data class NewColleague(val colleague: Colleague) {

    data class Colleague(val id: String, val displayName: String?, val userName: String?)
}
