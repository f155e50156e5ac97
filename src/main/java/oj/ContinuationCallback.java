package oj;

import kotlin.coroutines.Continuation;

/** kotlin.coroutines.Continuation under the name the app's Java coroutines use. */
public interface ContinuationCallback extends Continuation<Object> {
}
