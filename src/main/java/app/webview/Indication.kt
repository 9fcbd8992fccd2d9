package app.webview

/** What the web view has done with a URL so far: recorded it in its history, finished loading it. */
class Indication {
    var visited = false
    var finished = false
}
