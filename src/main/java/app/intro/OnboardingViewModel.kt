/*
 * Lets app.intro code name the onboarding view model without importing it.
 */
package app.intro

typealias OnboardingViewModel = app.onboarding.OnboardingViewModel
