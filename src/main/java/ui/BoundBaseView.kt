package ui

/** The base of the views that inflate a binding and take injected members; it stands as ChatInputBaseView. */
typealias BoundBaseView = ChatInputBaseView
