package app.refresh

/** The view model and collect action RefreshCoroutine serves, under its names. */
typealias DataSource = app.facebook.data.DataViewModel
/**
 * FetchCoroutine and CropState are one type under two names.
 */
typealias FetchCoroutine = app.facebook.data.CropState
