package ku

/**
 * The server's story service, which the story details are built with. The app calls none of its
 * endpoints yet; the graph makes it from the app's Retrofit.
 */
interface StoryService
