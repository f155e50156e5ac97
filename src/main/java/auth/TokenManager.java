package auth;

import android.app.Application;
import android.content.Context;

import com.facebook.internal.y_2;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.Objects;

import config.RemoteConfig;
import model.AccessToken;
import ixvelio.app.remove.R;

/**
 * A class that manages JWT tokens used for accessing resources.
 *
 * @property clock A clock that provides the current time to be used in the expiration time of the token.
 * @property context Android context to access the [R.string.api_key]
 *
 */
public final class TokenManager {
    public final xg.a_2 clock;

    public final Context context;

    public final TokenStorage tokenStore;
    public final SessionStore sessionStore;

    public TokenManager(xg.a_2 clock, Application context, TokenStorage tokenStore, SessionStore sessionStore) {
        this.clock = clock;
        this.context = context;
        this.tokenStore = tokenStore;
        this.sessionStore = sessionStore;
    }

    /**
     * Creates a JWT access token.
     *
     * The generated token is valid for the configured JWT duration (5 minutes by default)
     * and is signed with the `api_key` from the resources.
     *
     * @return A generated [AccessToken], or null if it could not be created
     *
     **/
    public final AccessToken createToken() {
        AccessToken accessToken = null;

        try {
            Long timeInMillis = clock.a();
            if (timeInMillis == null) {
                // When the first read is null, clock.a.c() is called and the clock is read again.
                clock.a.c();
            }

            Long id = clock.a();
            // If the clock still gives null, system time is used instead, so the expiry is never
            // computed from null.
            long currentMillis = id != null ? id : System.currentTimeMillis();

            // The remote duration, when present, replaces the 5-minute default.
            Integer durationInMinutes = RemoteConfig.getConfig().getJwtDurationInMinutes();
            long defaultDuration = 5;
            if (durationInMinutes != null) {
                defaultDuration = (long) durationInMinutes;
            }
            // Default: now + 5 × 60000 = now + 300000 ms. A configured 10 minutes gives now +
            // 600000 ms.
            long expiredAt = currentMillis + (defaultDuration * (long)60000);


            JwtBuilder builder = Jwts.builder().setSubject("ignore").claim("platform", "android").claim("version", "5.5.3");
            addClaims(builder);
            // The same expiredAt is written into the JWT expiration and into the returned
            // AccessToken. The interceptor's stored expiry therefore matches the token.
            String jwt = builder
                    .setExpiration(new Date(expiredAt))
                    .signWith(SignatureAlgorithm.HS256, context.getString(R.string.api_key)).compact();
            Objects.requireNonNull(jwt);
            accessToken = new AccessToken(jwt, expiredAt);
        } catch (Exception e) {
            // Any failure, including signing or config errors, goes to vq.c_2.a.g and leaves the
            // result null. Callers must handle a null token.
            vq.c_2.a.g(e);
        }
        return accessToken;
    }

    /**
     * Adds custom claims to a JWT token builder with user subscription details.
     *
     * This method reads the saved purchase data and adds the following claims:
     *
     * - `is_premium`: Whether the user is premium
     * - `product_id`: The purchased product ID for a lifetime purchase, empty otherwise
     * - `subscription_id`: The subscription product ID when the purchase is not lifetime, empty otherwise
     * - `order_id`: The user's order ID
     */
    public static void addClaims(JwtBuilder builder) {
        boolean isPremium = y_2.K();
        boolean isLifetime = ci.k_2.t0(y_2.u(y_2.t(), "IS_LIFETIME", false));

        String productId = y_2.B(y_2.t(), "PRODUCT_ID");
        if (productId == null) {
            productId = "";
        }
        // product_id and subscription_id both come from the PRODUCT_ID key. IS_LIFETIME decides
        // which claim carries it; the other is always "".
        String product = (!isLifetime) ? null : productId;
        if (product == null) {
            product = "";
        }
        String subscription = y_2.B(y_2.t(), "PRODUCT_ID");
        if (subscription == null) {
            subscription = "";
        }
        String subscriptionId = (isLifetime) ? null : subscription;
        if (subscriptionId == null) {
            subscriptionId = "";
        }
        // Missing keys become empty strings, so every claim is always present as a string.
        String orderId = y_2.B(y_2.t(), "ORDER_ID");
        if (orderId == null) {
            orderId = "";
        }

        builder.claim("is_premium", isPremium);
        builder.claim("product_id", product);
        builder.claim("subscription_id", subscriptionId);
        builder.claim("order_id", orderId);
    }
}
