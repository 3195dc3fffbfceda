/*
 * Binds one of three row layouts, fixed for the whole adapter by viewType, over a shared untyped
 * list: match channels with an optional icon, leagues with a shimmer skeleton for null entries,
 * and match cards with team logos, a title and a reformatted time. createBinding and onBindData
 * switch on the same code, so the list may only hold the entity type for that code. Focus changes
 * on channel and match rows go through FocusChangeDispatcher; the static companion handlers report
 * the focused position to onItemListener and restyle the row.
 */
package app.sports.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemSelectMatchChannelBinding
import app.ui.binding.ItemLeagueSportsBinding
import app.binding.ItemSportMatchesBinding
import com.bumptech.glide.Glide
import org.drive_hunter.R
import xyz.dortavo.api.entity.LeagueEntity
import xyz.dortavo.api.entity.MatchChannelEntity
import xyz.dortavo.api.entity.MatchEntity
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.view.list.SingleTypeAdapter

// viewType 0: channels, 1: leagues, anything else: matches
class SportsItemAdapter(val viewType: Int, activity: Activity?, list: MutableList<*>?) : SingleTypeAdapter<Any?, ViewBinding?>(list, activity) {

    /**
     * Channel rows inflate from the parent's context, while league and match rows use the
     * adapter's context inflater.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        when (viewType) {
            0 -> return ItemSelectMatchChannelBinding.inflate(LayoutInflater.from(
                parent!!.context), parent, false)
            1 -> return ItemLeagueSportsBinding.inflate(context.layoutInflater, parent, false)
            else -> return ItemSportMatchesBinding.inflate(context.layoutInflater, parent, false)
        }
    }

    /**
     * Casts item to that code's entity; null is a valid skeleton for leagues and matches, but a
     * channel row needs a non-null MatchChannelEntity.
     */
    override fun onBindData(binding: ViewBinding?, item: Any?, position: Int) {
        when (viewType) {
            0 -> {
                binding as ItemSelectMatchChannelBinding
                val entity = item as MatchChannelEntity
                binding.tvItemText.setText(entity.name)
                val icon = entity.icon
                val nameText = binding.tvItemText
                val view = binding.root
                val logo = binding.ivLogo
                // A non-empty icon URL loads the logo and left-aligns the name; otherwise the logo
                // is hidden and the name centred in the freed space.
                if (icon != null && !entity.icon.isEmpty()) {
                    logo.visibility = View.VISIBLE
                    Glide.with(view).load(entity.icon).into(logo)
                    nameText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                } else {
                    logo.visibility = View.GONE
                    nameText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                // Set again on every bind so the recycled view captures this row's current
                // position.
                view.setOnFocusChangeListener(FocusChangeDispatcher(this, position, binding, 0))
            }

            1 -> {
                binding as ItemLeagueSportsBinding
                val item = item as LeagueEntity?
                if (item == null) {
                    binding.shimmerLeagueSports.visibility = View.VISIBLE
                } else {
                    binding.shimmerLeagueSports.visibility = View.GONE
                    binding.tvLeagueSports.setText(item.name)
                    val icon = item.icon
                    val view = binding.ivLeagueSports
                    // A non-zero bundled drawable takes precedence, so the remote logo is loaded
                    // only when no local resource is given.
                    if (icon != null && icon != 0) {
                        view.setImageResource(icon)
                    } else Glide.with(context).load(item.logo).into(view)
                }
            }

            else -> {
                binding as ItemSportMatchesBinding
                val item = item as MatchEntity?
                if (item == null) {
                    binding.teamsLayout.visibility = View.GONE
                    binding.shimmerContainer.visibility = View.VISIBLE
                } else {
                    binding.teamsLayout.visibility = View.VISIBLE
                    binding.shimmerContainer.visibility = View.GONE
                    val view = binding.root
                    // Clearing the earlier loads first keeps a recycled card from showing the
                    // previous match's logos while the new ones arrive.
                    Glide.with(view).clear(binding.team1Icon)
                    Glide.with(view).clear(binding.team2Icon)
                    Glide.with(view).load(item.team1Logo).into(binding.team1Icon)
                    Glide.with(view).load(item.team2Logo).into(binding.team2Icon)
                    val title = item.team1Name + " vs. " + item.team2Name
                    binding.matchTitleText.setText(title)
                    // Reparses the server time from yyyy-MM-dd HH:mm:ss into weekday, month, day
                    // and time for display.
                    val time = DateUtils.convertDateFormat(item.time, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd HH:mm a")
                    binding.matchTimeText.setText(time)
                    view.setOnFocusChangeListener(FocusChangeDispatcher(this, position, binding, 3))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onChannelFocusChanged(adapter: SportsItemAdapter, binding: ItemSelectMatchChannelBinding, position: Int, hasFocus: Boolean) {
            val view = binding.root
            val nameText = binding.tvItemText
            if (hasFocus) {
                if (adapter.onItemListener != null) adapter.onItemListener.onItemFocus(view, position)
                nameText.isSelected = true
            } else nameText.isSelected = false
        }

        @JvmStatic
        fun onMatchFocusChanged(adapter: SportsItemAdapter, position: Int, binding: ItemSportMatchesBinding, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (adapter.onItemListener != null) adapter.onItemListener.onItemFocus(view, position)
                binding.matchTitleText.isSelected = true
                binding.teamsLayout.setBackgroundResource(R.drawable.shape_radius_white_4_24)
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, view)
            } else {
                binding.matchTitleText.isSelected = false
                binding.teamsLayout.setBackgroundResource(R.color.transparent)
                xyz.dortavo.utils.AppUtils.postRefresh(view)
            }
        }
    }
}
