package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's consent information (not served): no consent service
 * is reached, so consent is not required unless a test's own call sets another status.
 */
public final class ConsentInformation {
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    /**
     * Starts NOT_REQUIRED; UMP starts UNKNOWN until updated.
     */
    private int consentStatus = NOT_REQUIRED;

    public void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    /** Ads may be requested once consent is obtained or when none is required. */
    public boolean canRequestAds() {
        return consentStatus == NOT_REQUIRED || consentStatus == OBTAINED;
    }
}
