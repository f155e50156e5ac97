package xj;

/** Kotlin's Function0 under another name of the app's Java code. */
public interface Function0Callback extends Callback {
}
