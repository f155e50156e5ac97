package en;

/** OkHttp's Interceptor.Chain. */
public interface d0_2 {
}
