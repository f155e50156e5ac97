package ixvelio.app.remove.screen.home.service.model

import androidx.annotation.StringRes

/** A use case shown on home, opening the tool that does it. */
data class HomeServiceUseCaseItem(val toolId: String, @StringRes val title: Int)
