package api

/** The app's API call handler, as the premium view model takes it (events.EventService is the app's one). */
interface ApiCall
