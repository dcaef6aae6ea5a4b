/*
 * Shows the usage rules from SlideshowViewModel in a RecyclerView, switches to an empty-state text
 * when there are none, and opens the add-rule screen from the floating button. onViewCreated wires
 * things in a fixed order: view model, then adapter, then observer, then button. The view binding
 * lives only from onCreateView to onDestroyView.
 */
package de.zalnovex.accountabilitybuddy.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.databinding.FragmentSlideshowBinding

class SlideshowFragment : Fragment() {

    private var _binding: FragmentSlideshowBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var slideshowViewModel: SlideshowViewModel
    private lateinit var usageRuleAdapter: UsageRuleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSlideshowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model outlives view recreation, and
        // AndroidViewModelFactory hands it the Application.
        slideshowViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[SlideshowViewModel::class.java]

        // Must run before observeViewModel, since the observer calls submitList on the lateinit
        // adapter and would throw if it were unassigned.
        setupRecyclerView()
        observeViewModel()
        setupFab()
    }

    private fun setupRecyclerView() {
        // The rule callback currently does nothing
        usageRuleAdapter = UsageRuleAdapter { ruleWithDetails ->
        }

        binding.recyclerUsageRules.apply {
            adapter = usageRuleAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer never touches the nulled binding.
        slideshowViewModel.usageRulesWithDetails.observe(viewLifecycleOwner) { rules ->
            usageRuleAdapter.submitList(rules)

            // Show/hide empty state
            if (rules.isEmpty()) {
                binding.textEmptyState.visibility = View.VISIBLE
                binding.recyclerUsageRules.visibility = View.GONE
            } else {
                binding.textEmptyState.visibility = View.GONE
                binding.recyclerUsageRules.visibility = View.VISIBLE
            }
        }
    }

    private fun setupFab() {
        binding.fabAddRule.setOnClickListener {
            // Navigate to add rule fragment
            findNavController().navigate(R.id.action_nav_slideshow_to_addUsageRule)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy; binding throws from here until the next onCreateView.
        _binding = null
    }
}
