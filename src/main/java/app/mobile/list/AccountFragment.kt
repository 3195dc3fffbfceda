/*
 * Shows the account screen: it wires each button to an AccountClickAction with its own code, lists
 * favorites horizontally from the view model, and redraws the user card from login state, selected
 * role and stored check result. refreshUi fills the card after view creation, on every resume and
 * on EventBus account or profile events. Events arrive only between onStart and onStop. The
 * binding exists only between onCreateView and onDestroyView, and refreshUi returns early when it
 * is null.
 */
package app.mobile.list

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ObserverDispatcher
import app.dispatch.ResultObserver
import app.mine.ProfileChangedEvent
import app.roles.util.CompareUtils
import org.greenrobot.eventbus.EventBus
import app.ui.binding.MobileMyBinding
import favorites.LiveSettings
import app.listeners.HapticClickListener
import coil3.network.ViewHelpers
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.zenvevik.mobile.user.MobileMyViewModel
import xyz.dortavo.api.entity.RoleEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.utils.event.CheckEvent
import xyz.dortavo.view.UiUtils
import org.drive_hunter.R

open class AccountFragment : Fragment() {
    var lastUpdateMillis: Long = 0
    var binding: MobileMyBinding? = null
    var viewModel: MobileMyViewModel? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var pendingMode: Int = 0
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MobileMyBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    final override fun onDestroyView() {
        // Removes every pending callback so none runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        bottomSheetDialog?.dismiss()
        
        // 清理 RecyclerView Adapter 引用
        binding!!.favoritePreview.adapter = null
        
        // From here until the next onCreateView, refreshUi returns early and binding!! callers
        // would throw.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = binding!!
        // Scoped to the fragment, not its view, so the same view model and its data outlive view
        // recreation.
        viewModel = ViewModelProvider(this).get(MobileMyViewModel::class.java)
        binding.header.setPaddingRelative(LiveSettings.dpToPx(requireContext(), 16f), 0, 0, 0)
        ui.ViewUtils.setUp(binding.header)
        // Each button gets a distinct AccountClickAction code (0, then 7 to 14), all wrapped with
        // the same HapticClickListener argument 3.
        binding.scan.setOnClickListener(HapticClickListener(AccountClickAction(this, 0), 3))
        binding.search.setOnClickListener(HapticClickListener(AccountClickAction(this, 7), 3))
        binding.menu.setOnClickListener(HapticClickListener(AccountClickAction(this, 8), 3))
        binding.account.setOnClickListener(HapticClickListener(AccountClickAction(this, 9), 3))
        binding.subscription.setOnClickListener(HapticClickListener(AccountClickAction(this, 10), 3))
        binding.favorites.setOnClickListener(HapticClickListener(AccountClickAction(this, 11), 3))
        binding.referral.setOnClickListener(HapticClickListener(AccountClickAction(this, 12), 3))
        binding.iptv.setOnClickListener(HapticClickListener(AccountClickAction(this, 13), 3))
        binding.downloads.setOnClickListener(HapticClickListener(AccountClickAction(this, 14), 3))
        val adapter = FavoriteAdapter(requireActivity())
        binding.favoritePreview.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding.favoritePreview.setAdapter(adapter)
        // Observers are tied to the view lifecycle, so they detach in onDestroyView and a
        // recreated view does not stack duplicates.
        viewModel!!.favorites.observe(viewLifecycleOwner, ResultObserver(3, this, adapter))
        viewModel!!.hasDownloads.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
        refreshUi()
    }

    /**
     * Delivered on the main thread because refreshUi writes straight to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAccountChanged(event: CheckEvent) {
        refreshUi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onProfileChanged(event: ProfileChangedEvent?) {
        refreshUi()
        viewModel?.load()
    }

    final override fun onResume() {
        super.onResume()
        refreshUi()
        // Reloads the view model's data on every resume, then asks for a version check only for
        // logged-in users.
        viewModel!!.load()
        if (AppState.isLoggedIn()) {
            RemoteApiHelper.getInstance().checkAppVersion()
        }
    }

    final override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop so subscriptions exist only while started; EventBus
        // rejects a second register of the same subscriber.
        EventBus.getDefault().register(this)
    }

    final override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun refreshUi() {
        val binding = binding ?: return
        val loggedIn: Boolean = AppState.isLoggedIn()
        val role: RoleEntity? = CompareUtils.getSelectedRole()
        val checkResultEntity: CheckResultEntity? = AppState.getInstance().getCheckResult()
        // A missing check result counts as not premium, and premium also requires being logged in.
        val premium: Boolean = loggedIn &&
                (checkResultEntity!=null&&checkResultEntity.isPremium == 1)
        val layoutParams: ViewGroup.LayoutParams = binding.userCard.getLayoutParams()
        layoutParams.height = UiUtils.dp2px((if (premium) 620 else 780).toFloat())
        binding.userCard.setLayoutParams(layoutParams)
        // Card colour: guest, premium member, regular member
        binding.userCard.setBackground(
            GradientDrawable().apply {
                setColor(if (!loggedIn) -14540254 else if (premium) -1432027 else -13421773)
                setCornerRadius(UiUtils.dp2px(44f).toFloat())
            }
        )

        binding.planDetails.setVisibility(if (loggedIn) View.VISIBLE else View.GONE)
        binding.upgrade.setVisibility(if (loggedIn && !premium) View.VISIBLE else View.GONE)
        binding.premiumMessage.setVisibility(if (premium) View.VISIBLE else View.GONE)
        binding.referral.setVisibility(if (loggedIn) View.VISIBLE else View.GONE)
        binding.profileArrow.setVisibility(if (loggedIn) View.VISIBLE else View.GONE)
        binding.unidRow.setVisibility(if (loggedIn) View.VISIBLE else View.GONE)
        // The avatar hides only for a logged-in user with no selected role; guests always see one.
        binding.ivProfile.setVisibility(if (loggedIn && role == null) View.GONE else View.VISIBLE)
        val avatarId: Int
        // Logged-in users with a role show the role's avatar; otherwise a number is derived from
        // the device id hash, e.g. a hash of 30 gives 30 % 14 + 1 = 3.
        if (loggedIn && role != null) {
            avatarId = role.getAvatarId()
        } else {
            avatarId = ViewHelpers.oneAtATimeHash(AppState.getInstance().getDeviceId()) % 14 + 1
        }
        ViewHelpers.showAvatar(binding.ivProfile, avatarId, !loggedIn)
        // Logged-in users without a role get an empty name; guests see the login prompt.
        binding.tvProfileName.setText(if (loggedIn) (if (role == null) "" else role.getName()) else getString(
            R.string.nf_login
        ))
        // An empty stored UNID, including a missing key, shows the unknown-friend text instead of
        // a UNID label.
        val spUnid: String = PreferenceStore.getInstance().getString("flutter.spUnid", "")
        binding.tvUnid.setText(if (spUnid.isEmpty()) getString(R.string.nf_unknown_friend) else "UNID $spUnid")
        // Status depends only on whether the check result has a channel, not on the expiry date.
        binding.tvStatus.setText(if (checkResultEntity != null && checkResultEntity.getChannel() != null) R.string.nf_effective else R.string.nf_expired)
        val productName: String? =
            if (checkResultEntity == null) null else checkResultEntity.getProductName()
        // A missing check result, a null product name and an empty product name all fall back to
        // the free-trial label.
        binding.tvPlan.setText(
            if (checkResultEntity == null || productName == null || productName.isEmpty()) getString(R.string.nf_free_trial) else productName
        )
        val expiredAt = if (checkResultEntity == null) null else checkResultEntity.getExpiredAt()
        val nowTs = if (checkResultEntity == null) null else checkResultEntity.getNowTs()
        // Whole days left, floored at zero: expiredAt 1,000,000 and nowTs 827,200 give 172,800 /
        // 86,400 = 2; a past expiry shows 0 and partial days are dropped.
        val days: Int =
            if (expiredAt == null || nowTs == null) 0 else max(0, (expiredAt.toInt() - nowTs.toInt()) / 86400)
        binding.tvExpiry.setText(days.toString() + " " + getString(R.string.nf_days_up))
    }
}
