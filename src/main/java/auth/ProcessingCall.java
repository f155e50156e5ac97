package auth;

/** The API call handler under the processing screens' name (events.EventService is the app's one). */
public interface ProcessingCall extends api.ApiCall {
}
