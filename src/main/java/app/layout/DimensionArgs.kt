package app.layout

/**
 * The spacing of a widgets list: space between rows and at its edges, in pixels; includeEdge
 * also spaces the first and last rows from the edges.
 */
data class DimensionArgs(val spacing: Int, val edge: Int, val includeEdge: Boolean)
