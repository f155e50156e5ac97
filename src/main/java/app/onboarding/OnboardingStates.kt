package app.onboarding

/** Navigation state: show the onboarding walkthrough. */
object OnboardingStates

/** Navigation state: onboarding was shown before; go home, offering the trial when it is unused. */
data class OnboardingDone(val hasTrialOffer: Boolean)
