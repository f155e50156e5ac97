package kotlin.jvm.internal;

/** kotlin's Ref.IntRef under the app's name: a mutable int a collector keeps across values. */
public final class a0_2 {
    public int a;
}
