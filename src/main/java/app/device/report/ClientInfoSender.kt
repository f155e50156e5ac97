/*
 * Registers this installation with the backend through apiClient, combining the caller's country
 * and language with the Android ID, OS release, device model and fixed source and version values.
 */
package app.device.report

import android.os.Build
import android.provider.Settings
import ci.orFalse
import ixvelio.app.remove.IxveLioApplication

/**
 * isGoogle is true only when the installer package name equals "com.android.vending"; a null
 * installer name becomes false through orFalse.
 */
suspend fun IxveLioApplication.sendClientInfo(
    countryCode: String,
    deviceLanguage: String
) = apiClient.registerDevice(
    deviceId = Settings.Secure.getString(
        /* resolver = */ contentResolver,
        /* name = */ Settings.Secure.ANDROID_ID
    ),
    idfv = "",
    appSource = "99702",
    deliveryChannel = "ads",
    osVersion = Build.VERSION.RELEASE,
    appVersion = "5.5.3",
    deviceModel = Build.MODEL,
    country = countryCode,
    language = deviceLanguage,
    isGoogle = packageManager.getInstallerPackageName(applicationContext.packageName)
        ?.equals("com.android.vending").orFalse()
)
