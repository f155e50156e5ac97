package lh;

/** The SCAR query info an ad loader is given. */
public final class AdRequestProvider {
}
