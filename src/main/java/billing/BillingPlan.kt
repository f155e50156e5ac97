package billing

/** A plan the user bought: a one-time (lifetime) product or a subscription with its ISO-8601 period. */
data class BillingPlan(
    val productId: String?,
    val isLifetime: Boolean?,
    val subscriptionType: String?,
    val billingPeriod: String?,
)
