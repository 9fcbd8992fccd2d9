package indication

/** The graph's navigation provider stands in package app.di; the details screens name it here. */
typealias IndicationKt = app.di.IndicationKt
