/*
 * Adds authentication headers to outgoing OkHttp requests. A request gets an Authorization bearer
 * token when it has none and its URL starts with the base endpoint string. When RemoteConfig
 * enables it, such a request also gets an X-INTEGRITY-TOKEN. Each token is reused from values read
 * through y_2.B, or recreated through TokenManager once it is within a minute of the saved expiry.
 * Every request that reaches the end of intercept also gets an X-PURCHASE-TOKEN header before it
 * proceeds.
 */
package auth;

import android.app.Application;
import android.content.Context;

import com.facebook.internal.y_2;

import java.io.IOException;
import java.util.Calendar;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import config.RemoteConfig;
import model.AccessToken;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

/**
 * An [Interceptor] that adds JWT authentication to API requests.
 *
 * @property tokenManager The token manager responsible for creating and managing tokens.
 */
public final class AuthInterceptor implements Interceptor {
    public final TokenManager tokenManager;
    public final Context context;

    /**
     * The Application is kept as a plain Context, and isApiRequest reads the base_endpoint
     * resource from it on every call.
     */
    public AuthInterceptor(TokenManager tokenManager, Application context) {
        this.tokenManager = tokenManager;
        this.context = context;
    }

    /**
     * Checks if the request is intended for the API endpoint.
     *
     * @param request The incoming request.
     */
    public final boolean isApiRequest(Request request) {
        // The prefix test is case-sensitive because ignoreCase is false, so a URL that differs
        // from base_endpoint only in letter case is not an API request and gets neither token
        // header.
        var url = request.url().url().toString();
        var baseUrl = context.getString(R.string.base_endpoint);
        return StringsKt.startsWith(url, baseUrl, false);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Headers headers = request.headers();
        String authorization = headers.get("Authorization");
        TokenManager tm = tokenManager;

        // The original request's headers are checked, not the builder's, so a caller-supplied
        // non-empty Authorization header is kept and no token is created.
        if ((authorization == null || authorization.length() == 0) && isApiRequest(request)) {
            // Renew the access token when it expires within a minute.
            if (y_2.x(y_2.t(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000L) {
                AccessToken createToken = tm.createToken();
                if (createToken == null) {
                    // If creation fails, the original request goes out unchanged, without the
                    // integrity and X-PURCHASE-TOKEN headers added further down.
                    return chain.proceed(request);
                }
                String str = createToken.token;
                builder.addHeader("Authorization", "Bearer " + str);
                // The token and its expiredAt are passed to y_2 under the same keys read at the
                // expiry check, so a request made soon after reuses this token instead of signing
                // a new one.
                y_2.U(y_2.t(), "ACCESS_TOKEN", str);
                IxveLioApplication app = y_2.t();
                y_2.S(createToken.expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");
            } else {
                String accessToken = y_2.B(y_2.t(), "ACCESS_TOKEN");
                // A null stored value gives the header "Bearer " with nothing after it.
                builder.addHeader("Authorization", "Bearer ".concat(accessToken == null ? "" : accessToken));
            }
        }

        String integrityToken = headers.get("X-INTEGRITY-TOKEN");
        if ((integrityToken == null || integrityToken.length() == 0) && isApiRequest(request)) {
            if (RemoteConfig.isIntegrityEnabled()) {
                // Renew the integrity token when it expires within a minute.
                if (y_2.x(y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis()
                        < 60000L) {
                    // When the task returns null, no integrity header is added, but the request
                    // still continues with the purchase header.
                    AccessToken token = (AccessToken) ci.k_2.y0(new IntegrityTokenTask(tm, null));
                    if (token != null) {
                        String value = token.token;
                        builder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + value);
                        y_2.U(y_2.t(), "INTEGRITY_ACCESS_TOKEN", value);
                        IxveLioApplication app = y_2.t();
                        y_2.S(token.expiredAt, app, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                    }
                } else {
                    String currentToken = y_2.B(y_2.t(), "INTEGRITY_ACCESS_TOKEN");
                    builder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(currentToken == null ? "" : currentToken));
                }
            }
        }
        String purchaseToken = y_2.B(y_2.t(), "PURCHASE_TOKEN");
        // This header is added to every request that gets this far, API or not, with an empty
        // value when nothing is stored.
        builder.addHeader("X-PURCHASE-TOKEN", purchaseToken == null ? "" : purchaseToken);
        return chain.proceed(builder.build());
    }
}
