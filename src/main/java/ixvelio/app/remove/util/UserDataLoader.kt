package ixvelio.app.remove.util

import bi.EmailIntents
import com.facebook.internal.y_2
import op.BillingClientProvider
import flow.indexed.TransformedFlow

// Waits for the first transformed value of the stored data.
suspend fun loadUserData() = EmailIntents.firstValue(
    TransformedFlow(BillingClientProvider.dataStore(y_2.t()).data, 21)
)
