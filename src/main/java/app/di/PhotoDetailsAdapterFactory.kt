package app.di

/** What the photo viewer's adapter is made from: the graph of its activity. */
class PhotoDetailsAdapterFactory(val component: ActivityComponentImpl)
