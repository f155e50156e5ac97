package oj;

/** kotlin.coroutines.Continuation under another of the app's names. */
public interface e_2 extends ContinuationCallback {
}
