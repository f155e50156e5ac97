package auth

/** The app's API call handler under the name the picker's view model takes it by. */
class ProcessingCall : api.ApiCall()
