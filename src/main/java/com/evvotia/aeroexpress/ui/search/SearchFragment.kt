/*
 * Shows a pager of search forms with swiping turned off, opening page 0 or 1 according to the flag
 * passed to newInstance. The adapter reports form loading through a callback that writes into the
 * fragment-scoped SearchViewModel. The fragment observes that value to hide the host activity's
 * buttons while loading; once loading ends, it shows them, leaves full-screen mode and stops
 * observing. Download requests from the adapter are passed to the host activity, and when that
 * activity is not a MainActivity these calls do nothing.
 */
package com.evvotia.aeroexpress.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evvotia.aeroexpress.databinding.FragmentSearchBinding
import com.evvotia.aeroexpress.ui.MainActivity
import com.evvotia.aeroexpress.ui.adapters.SearchFormsAdapter

class SearchFragment : Fragment() {
    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private var searchViewModel: SearchViewModel? = null
    private var adapter: SearchFormsAdapter? = null

    /**
     * Set only through newInstance and kept in the arguments; true shows page 0, false shows
     * page 1.
     */
    private val trainSelected get() = arguments?.getBoolean(TRAIN_SELECTED) ?: false

    private fun downloadAndOpenFile(url: String) {
        (activity as? MainActivity)?.downloadAndOpenFile(url)
    }

    private fun onFormsLoading(isInProgress: Boolean) {
        if (isInProgress) {
            (activity as? MainActivity)?.hideButtons()
        } else {
            (activity as? MainActivity)?.showButtons(true)
            (activity as? MainActivity)?.cancelFullScreenMode()
            // Because the observer is removed here, only the first finished load restores the
            // buttons and later loading reports are ignored.
            searchViewModel?.formLoadingInProgressLiveData?.removeObservers(viewLifecycleOwner)
        }
    }

    fun initViewModel(searchViewModel: SearchViewModel) {
        with(searchViewModel) {
            formLoadingInProgressLiveData.observe(viewLifecycleOwner) {
                // The value starts as null before the adapter reports anything, so that state is
                // skipped.
                if (it != null) {
                    onFormsLoading(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        val root: View = binding.root

        adapter = SearchFormsAdapter(
            requireActivity(),
            formsLoadingInProgressFun = { searchViewModel!!.formLoadingInProgress = it },
            downloadAndOpenFile = { downloadAndOpenFile(it) },
        )

        with(binding.vpForms) {
            adapter = this@SearchFragment.adapter
            // Pages change only through setCurrentForm.
            isUserInputEnabled = false
        }

        initViewModel(searchViewModel!!)

        // For example, newInstance(true) opens page 0, while a fragment without arguments opens
        // page 1.
        setCurrentForm(if (trainSelected) 0 else 1)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setCurrentForm(pos: Int) {
        binding.vpForms.setCurrentItem(pos, false)
    }

    companion object {
        private const val TRAIN_SELECTED = "trainSelected"

        fun newInstance(trainSelected: Boolean): SearchFragment =
            SearchFragment().apply { arguments = bundleOf(TRAIN_SELECTED to trainSelected) }
    }
}
