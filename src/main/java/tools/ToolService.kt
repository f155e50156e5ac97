package tools

import androidx.annotation.StringRes

/** A tool of the app: its id (the name DeepLinkLauncher.showService takes) and its title. */
class ToolService(val id: String, @StringRes val title: Int)
