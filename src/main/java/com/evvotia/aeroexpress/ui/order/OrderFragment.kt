/*
 * Shows the order forms in a pager that the user cannot swipe and picks the starting page from a
 * boolean argument. The forms adapter writes its loading flag into OrderViewModel and sends file
 * requests to the host MainActivity. The fragment observes the view model's loading LiveData:
 * while loading it hides the activity's buttons, and once loading is false it shows them, leaves
 * full-screen mode and stops observing. onCreateView must create the view model before it builds
 * the adapter and calls initViewModel.
 */
package com.evvotia.aeroexpress.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.evvotia.aeroexpress.databinding.FragmentSearchBinding
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.ui.adapters.OrderFormsAdapter

import androidx.lifecycle.ViewModelProvider

class OrderFragment : Fragment() {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private var orderViewModel: OrderViewModel? = null
    private var adapter: OrderFormsAdapter? = null
    /**
     * Defaults to false when there are no arguments or the key is missing, so such a fragment
     * opens form 1.
     */
    private val trainSelected get() = arguments?.getBoolean(TRAIN_SELECTED) ?: false

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    private fun downloadAndOpenFile(url: String) {
        if (activity is MainActivity) {
            (activity as MainActivity).downloadAndOpenFile(url)
        }
    }

    private fun onFormsLoading(isInProgress: Boolean) {
        if (isInProgress) {
            if (activity is MainActivity) {
                (activity as MainActivity).hideButtons()
            }
        } else {
            if (activity is MainActivity) {
                (activity as MainActivity).showButtons(true)
            }

            if (activity is MainActivity) {
                (activity as MainActivity).cancelFullScreenMode()
            }

            // After the first false value, all observers this view registered are removed, so
            // later loading changes reach no handler.
            orderViewModel?.formLoadingInProgressLiveData?.removeObservers(viewLifecycleOwner)
        }
    }

    fun initViewModel(orderViewModel: OrderViewModel) {
        // Null values are skipped.
        orderViewModel.formLoadingInProgressLiveData.observe(viewLifecycleOwner) { value ->
            value?.let { onFormsLoading(it) }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        orderViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)

        _binding = FragmentSearchBinding.inflate(inflater, container, false)

        val root: View = binding.root

        // The loading callback uses orderViewModel, so it must be assigned before the adapter can
        // call back.
        adapter = OrderFormsAdapter(activity = requireActivity(),
            formsLoadingInProgressFun = {
                orderViewModel!!.formLoadingInProgress = it },
            downloadAndOpenFile = {
                downloadAndOpenFile(it)
            })
        binding.vpForms.adapter = adapter
        // With swiping off, the page changes only through setCurrentForm.
        binding.vpForms.isUserInputEnabled = false

        initViewModel(orderViewModel!!)

        // trainSelected comes from newInstance through the arguments: true opens form 0, false
        // opens form 1.
        setCurrentForm(if (trainSelected) 0 else 1)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setCurrentForm(pos: Int) {
        // Passing false jumps straight to the page without a smooth-scroll animation.
        binding.vpForms.setCurrentItem(pos, false)
    }

    companion object {
        private const val TRAIN_SELECTED = "trainSelected"

        fun newInstance(trainSelected: Boolean) = OrderFragment().apply {
            arguments = bundleOf(TRAIN_SELECTED to trainSelected)
        }
    }
}
