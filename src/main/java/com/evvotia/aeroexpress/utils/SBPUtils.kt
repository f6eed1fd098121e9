/*
 * Builds an intent that opens a payment link in a non-browser app; the link's scheme, host and
 * path are reassembled into a new URI, which leaves out any query or fragment.
 */
package com.evvotia.aeroexpress.utils

import android.content.Intent
import android.net.Uri

object SBPUtils {

    private fun prepareNspkDeeplinkWithScheme(
        schema: String,
        authority: String,
        deepLink: String
    ): Uri {
        val uri = Uri.parse(deepLink)
        return Uri.Builder().apply {
            scheme(schema)
            authority(authority)
            path(uri.path)
        }.build()
    }

    fun getSbpAppIntent(sbpUri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW, prepareNspkDeeplinkWithScheme(
            sbpUri.scheme!!,
            sbpUri.host!!,
            sbpUri.path!!
        )).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // With both REQUIRE flags the start succeeds only when the link resolves to a
            // non-browser app without a chooser; otherwise startActivity throws
            // ActivityNotFoundException.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER or
                    Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT
        }
    }
}
