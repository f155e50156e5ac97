package gallery

/** The album as the album list sees it. */
typealias Album = media.Album
