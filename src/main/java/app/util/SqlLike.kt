package app.util

/** This text with LIKE's wildcards (% and _) and the escape character \ escaped, for a pattern with ESCAPE '\'. */
fun String.escapeLikeWildcards(): String = replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
