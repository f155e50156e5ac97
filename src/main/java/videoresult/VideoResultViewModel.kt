package videoresult

/** The restoration view model under the video result share's name (uiState.value.video). */
typealias VideoResultViewModel = app.restoration.RestorationViewModel
