package app.di

/**
 * A graph node paired with the index it is checked under.
 */
data class GraphEntry(val graph: Graph, val index: Int)
