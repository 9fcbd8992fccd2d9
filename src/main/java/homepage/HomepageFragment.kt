package homepage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks2.DispatchingFunction
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.homepages.DynamicFlyerWidgets
import com.quaranix.messenger.android.feature.home.homepages.HomepageViewModel
import databinding.HomepageFragmentBinding

/**
 * The landing page of widgets; its "homepageId" argument names the page. The widgets come in the
 * server's order, pull to refresh loads them again. Until the widget kinds draw themselves here,
 * each shows its title or text, or else its kind.
 */
class HomepageFragment : BaseFragment(R.layout.homepage_fragment) {

    val homepageViewModel: HomepageViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = HomepageFragmentBinding.bind(view)
        val adapter = WidgetRows()
        view.findViewById<RecyclerView>(R.id.homepageWidgets).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        val model = homepageViewModel
        model.loadingState.observe(viewLifecycleOwner) { DispatchingFunction(binding, 4).invoke(it) }
        binding.swipeRefreshLayout.setOnRefreshListener {
            model.loadingState.value = true
            model.load(true)
        }
        model.widgets.observe(viewLifecycleOwner) {
            adapter.widgets = it
            model.loadingState.value = false
        }
        model.load(false)
    }

    private class WidgetRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var widgets: List<DynamicFlyerWidgets> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = widgets.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val widget = widgets[position]
            (holder.itemView as TextView).text = (widget.settings["title"] ?: widget.settings["text"] ?: widget.key).toString()
        }
    }
}
