package videoresult

/** The share targets under the video result's name. */
typealias ShareCallback = sp.EditBackgroundNavArgs
