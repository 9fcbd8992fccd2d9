package app.messaging

/** Shows previews of images; the image widget is handed one and previews through its navigator. */
class PreviewManager
