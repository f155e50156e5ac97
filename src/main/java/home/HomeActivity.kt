package home

/** Home, as the shared lambdas name it. */
typealias HomeActivity = ixvelio.app.remove.screen.home.HomeComposeActivity
