package launcher

/** The tool launcher DispatchLambda's kind 14 is handed: home's DeepLinkLauncher. */
typealias ToolLauncher = app.ui.DeepLinkLauncher
