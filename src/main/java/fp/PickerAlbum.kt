package fp

/** The album as the image grid sees it. */
typealias PickerAlbum = media.Album

/** One image of the image grid. */
typealias PickerImage = media.MediaImage
