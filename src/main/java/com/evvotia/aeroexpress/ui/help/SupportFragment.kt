/*
 * Support screen that lets the user email or phone support, using the address and number shown in
 * its layout. onCreateView attaches a SupportClickListener to the email and phone rows, passing
 * the fragment, the binding and 0 or 1. The companion's static handlers take those same arguments
 * and build the intents. The email path fills in a subject and a body from SupportEmailCreator and
 * shows an error dialog when no app can take it. The phone path only opens the dialer with the
 * number filled in.
 */
package com.evvotia.aeroexpress.ui.help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.support.SupportClickListener
import com.evvotia.aeroexpress.R
import com.evvotia.aeroexpress.databinding.FragmentSupportBinding
import com.evvotia.aeroexpress.ui.dialog.ErrorDialogFragment
import com.evvotia.aeroexpress.utils.SupportEmailCreator

class SupportFragment : Fragment() {

    private var _binding: FragmentSupportBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * ACTION_SENDTO with a bare mailto: URI matches only email apps. Recipients, subject and body
     * travel as extras.
     */
    private fun getEmailIntent(
            emailAddresses: Array<String>,
            subject: String = "",
            body: String = ""): Intent {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        return emailIntent
    }
    private fun getPhoneCallIntent(phoneNumber: String)
            : Intent = Intent(Intent.ACTION_DIAL).also {
        // Strips all whitespace from the shown number, so "12 34 56" becomes tel:123456.
        it.data = Uri.parse("tel:${phoneNumber.replace("\\s".toRegex(), "")}")
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val supportViewModel =
                ViewModelProvider(this).get(SupportViewModel::class.java)

        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        val root: View = binding.root

        with(binding) {
            // The last argument tells the rows apart: 0 for email, 1 for phone.
            clEmail.setOnClickListener(SupportClickListener(this@SupportFragment, this, 0))
            clPhone.setOnClickListener(SupportClickListener(this@SupportFragment, this, 1))
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun onEmailClick(fragment: SupportFragment, binding: FragmentSupportBinding, view: View) {
            with(fragment) {
                try {
                    // The recipient is whatever text tvMail currently shows. Only
                    // ActivityNotFoundException, raised when no email app exists, is turned into
                    // the dialog.
                    val body = SupportEmailCreator.createSupportEmailBody(activity?.applicationContext!!)
                    startActivity(
                        getEmailIntent(
                            arrayOf(binding.tvMail.text.toString()),
                            getString(R.string.feedback_aero),
                            body
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    val errorDialog = ErrorDialogFragment(
                        getString(R.string.email_activity_not_found_exception_dialog_message)
                    )
                    errorDialog.show(
                        activity?.supportFragmentManager!!,
                        "ErrorDialog"
                    )
                }
            }
        }

        @JvmStatic
        fun onPhoneClick(fragment: SupportFragment, binding: FragmentSupportBinding, view: View) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            fragment.startActivity(fragment.getPhoneCallIntent(phoneNumber = binding.tvPhoneNumber.text.toString()))
        }
    }
}
