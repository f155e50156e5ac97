package auth;

import android.app.Application;
import android.content.Context;

import com.facebook.internal.y_2;

import en.a0_2;
import en.d0_2;
import en.e0_2;
import en.m0_2;
import en.n0_2;
import en.t0_2;

import java.util.Calendar;

import config.RemoteConfig;
import model.AccessToken;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

/**
 * An [Interceptor] that adds JWT authentication to API requests.
 *
 * @property tokenManager The token manager responsible for creating and managing tokens.
 */
public final class AuthInterceptor implements e0_2 {
    public final TokenManager tokenManager;
    public final Context context;

    public AuthInterceptor(TokenManager tokenManager, Application context) {
        this.tokenManager = tokenManager;
        this.context = context;
    }

    /**
     * Checks if the request is intended for the API endpoint.
     *
     * @param request The incoming request.
     */
    public final boolean isApiRequest(n0_2 request) {
        var url = request.a.h().toString();
        var baseUrl = context.getString(R.string.base_endpoint);
        return mm.m_2.n0(url, baseUrl, false);
    }

    @Override
    public final t0_2 intercept(d0_2 chain) {
        jn.f_2 realChain = (jn.f_2) chain;
        n0_2 request = realChain.e;
        m0_2 builder = new m0_2(request);
        a0_2 headers = request.c;
        String authorization = headers.c("Authorization");
        TokenManager tm = tokenManager;

        if ((authorization == null || authorization.length() == 0) && isApiRequest(request)) {
            // Renew the access token when it expires within a minute.
            if (y_2.x(y_2.t(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000L) {
                AccessToken createToken = tm.createToken();
                if (createToken == null) {
                    return realChain.b(request);
                }
                String str = createToken.token;
                builder.a("Authorization", "Bearer " + str);
                y_2.U(y_2.t(), "ACCESS_TOKEN", str);
                IxveLioApplication app = y_2.t();
                y_2.S(createToken.expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");
            } else {
                String accessToken = y_2.B(y_2.t(), "ACCESS_TOKEN");
                builder.a("Authorization", "Bearer ".concat(accessToken == null ? "" : accessToken));
            }
        }

        String integrityToken = headers.c("X-INTEGRITY-TOKEN");
        if ((integrityToken == null || integrityToken.length() == 0) && isApiRequest(request)) {
            if (RemoteConfig.isIntegrityEnabled()) {
                // Renew the integrity token when it expires within a minute.
                if (y_2.x(y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis()
                        < 60000L) {
                    AccessToken token = (AccessToken) ci.k_2.y0(new IntegrityTokenTask(tm, null));
                    if (token != null) {
                        String value = token.token;
                        builder.a("X-INTEGRITY-TOKEN", "Bearer " + value);
                        y_2.U(y_2.t(), "INTEGRITY_ACCESS_TOKEN", value);
                        IxveLioApplication app = y_2.t();
                        y_2.S(token.expiredAt, app, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                    }
                } else {
                    String currentToken = y_2.B(y_2.t(), "INTEGRITY_ACCESS_TOKEN");
                    builder.a("X-INTEGRITY-TOKEN", "Bearer ".concat(currentToken == null ? "" : currentToken));
                }
            }
        }
        String purchaseToken = y_2.B(y_2.t(), "PURCHASE_TOKEN");
        builder.a("X-PURCHASE-TOKEN", purchaseToken == null ? "" : purchaseToken);
        return realChain.b(builder.b());
    }
}
