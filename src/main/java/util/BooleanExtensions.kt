package util

/** A missing value counts as false. */
fun Boolean?.toBoolean(): Boolean = this == true
