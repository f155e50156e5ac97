package en;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** OkHttp's Interceptor: the app's interceptors take the chain and give the response in the app's types. */
public interface e0_2 extends Interceptor {
    t0_2 intercept(d0_2 chain);

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return intercept(new net.jalvovia.f_2(chain)).response;
    }
}
