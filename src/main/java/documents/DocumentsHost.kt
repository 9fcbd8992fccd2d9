package documents

/** The screen that shows a documents app's folders. */
interface DocumentsHost
