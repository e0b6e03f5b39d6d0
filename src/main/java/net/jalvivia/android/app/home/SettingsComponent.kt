/*
 * Fills SettingsDependencies by calling install and registerBlockedProfilesRoutes with the
 * provider, then registerDependencies with the activity's resources and application context.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.payment.auto.renewal.cancellation.install
import net.jalvivia.injection.api.Provider

fun SettingsActivity.createSettingsComponent(injection: Provider) = SettingsDependencies().apply {

  install(injection)
  registerBlockedProfilesRoutes(injection)

  registerDependencies(
    injection = injection,
    resources = resources,
    context = applicationContext
  )
}
