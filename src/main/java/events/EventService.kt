package events

import auth.ProcessingCall

/** The app's API call handler that the view models take. */
class EventService : ProcessingCall
