package app.storage

/**
 * A global permission as stored under global_permissions, for example "CREATE_COMMENT".
 */
data class Permission(val key: String) {
    companion object {
        fun parse(key: String) = Permission(key)
    }
}
