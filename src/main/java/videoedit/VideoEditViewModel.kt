package videoedit

/** The restoration view model under the saved-video share's name (uiState.value.outputPath). */
typealias VideoEditViewModel = app.restoration.RestorationViewModel
