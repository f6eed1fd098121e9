/*
 * A WebChromeClient that adds nothing to the default behaviour.
 */
package com.evvotia.common.view.stages.bookingconfirmation.dialog.payment

import android.webkit.WebChromeClient

class OrdersFormsWebChromeClient : WebChromeClient()
