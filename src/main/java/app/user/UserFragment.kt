/*
 * Shows the user's profile page: the id, plan, username, expiry, role name and avatar, plus a
 * profile entry and a logout button. initView fills the fields once from stored preferences and
 * the app's last check result. A sticky CheckEvent refills them while the fragment is started.
 * EventBus registration lasts from onStart to onStop, so sticky events posted while the fragment
 * is stopped arrive on the next start. Both handlers remove the sticky event they receive, so it
 * is not delivered again after the next registration.
 */
package app.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.UserFragmentBinding
import app.list.LoginKeyListener

import org.drive_hunter.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import androidx.viewbinding.ViewBinding

import xyz.dortavo.api.entity.RoleEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AvatarUtils
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.RemainingDayHelper
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.utils.event.CheckEvent
import xyz.dortavo.utils.event.RemainingDayEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.base.BaseViewModel

/**
 * Every access casts binding to UserFragmentBinding, and the cast holds because getViewBinding
 * inflates that type.
 */
open class UserFragment : BaseFragment<BaseViewModel, ViewBinding>() {

    override fun focus() {
        (binding as UserFragmentBinding).logoutButton.requestFocus()
    }

    override fun initListener() {

        // The focused profile entry gets the white outline on the avatar and grows to 1.2;
        // losing focus removes the outline and resets the scale.
        (binding as UserFragmentBinding).navigationButton.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    (binding as UserFragmentBinding).avatarImage.setBackgroundResource(R.drawable.shape_radius_white_4_circle)
                    xyz.dortavo.utils.AppUtils.postFloatUpdate(1.2f, (binding as UserFragmentBinding).navigationButton)
                } else {
                    (binding as UserFragmentBinding).avatarImage.setBackgroundResource(R.color.transparent)
                    xyz.dortavo.utils.AppUtils.postRefresh((binding as UserFragmentBinding).navigationButton)
                }
            }

        (binding as UserFragmentBinding).navigationButton.setOnClickListener(NavigationClickListener(this, 0))
        (binding as UserFragmentBinding).logoutButton.setOnClickListener(LogoutClickListener())
        (binding as UserFragmentBinding).logoutButton.setOnKeyListener(
            LoginKeyListener(
                this,
                9
            )
        )

    }

    override fun initData() {


        // The only data step is the update check. The profile fields are filled by initView and
        // onMessageEvent, not here.
        RemoteApiHelper.getInstance().checkAppUpdate()

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return UserFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("UserPage")
        (binding as UserFragmentBinding).header.titleText.text = getString(R.string.my)
        // In the paused app state, both buttons are made unfocusable, and logout gets the
        // shape_login_select background and the main_text color.
        if (AppState.getInstance().isPaused) {
            UiUtils.setUnFocusable((binding as UserFragmentBinding).logoutButton)
            UiUtils.setUnFocusable((binding as UserFragmentBinding).navigationButton)
            (binding as UserFragmentBinding).logoutButton.setBackgroundResource(R.drawable.shape_login_select)
            (binding as UserFragmentBinding).logoutButton.setTextColor(requireContext().getColor(R.color.main_text))
        }

        (binding as UserFragmentBinding).unidRow.visibility = View.VISIBLE
        (binding as UserFragmentBinding).unidText.visibility = View.VISIBLE



         // The stored id defaults to an empty string when it is absent, and it also serves as the
         // fallback role name below.
         val name = PreferenceStore.getInstance().getString("flutter.spUnid", "")


        (binding as UserFragmentBinding).unidText.text =name
        // With no stored check result, only the product label is set, and username and expiry keep
        // whatever the layout holds.
        val checkResultEntity: CheckResultEntity? = AppState.getInstance().getCheckResult()

        if (checkResultEntity != null) {
            // A null or empty product name shows the free_trial string instead.
            val productName =
                if (!checkResultEntity.getProductName()
                        .isNullOrEmpty()
                ) checkResultEntity.getProductName() else getString(R.string.free_trial)

            (binding as UserFragmentBinding).productText.setText(productName)
            (binding as UserFragmentBinding).usernameText.text = checkResultEntity.username
            (binding as UserFragmentBinding).expiredText.text = checkResultEntity.expired ?: ""

        }else{
            (binding as UserFragmentBinding).productText.setText(getString(R.string.free_trial))

        }
        // With no stored role, the default avatar is shown and the role name falls back to the
        // stored id.
        val roleEntity =PreferenceStore.getInstance().getObject(RoleEntity::class.java,"flutter.role_entity")
        if (roleEntity != null) {
            (binding as UserFragmentBinding).roleNameText.text = roleEntity.name
            val avatarResId = AvatarUtils.getAvatarRes(roleEntity.avatarId)
            (binding as UserFragmentBinding).avatarImage.setImageResource(avatarResId)
        }else{
            val defaultAvatarRes = AvatarUtils.getDefaultAvatar()
            (binding as UserFragmentBinding).avatarImage.setImageResource(defaultAvatarRes)
            (binding as UserFragmentBinding).roleNameText.text = name

        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here delivers any pending sticky CheckEvent at once, on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CheckEvent) {
        // The sticky copy is removed first, so the same result is not replayed on the next
        // onStart.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)

        // This repeats initView's id and role logic, so each new check refreshes them too.
        val name = PreferenceStore.getInstance().getString("flutter.spUnid", "")
        (binding as UserFragmentBinding).unidText.text =name
        val roleEntity =PreferenceStore.getInstance().getObject(RoleEntity::class.java,"flutter.role_entity")
        if (roleEntity != null) {
            (binding as UserFragmentBinding).roleNameText.text = roleEntity.name
            val avatarResId = AvatarUtils.getAvatarRes(roleEntity.avatarId)
            (binding as UserFragmentBinding).avatarImage.setImageResource(avatarResId)
        }else{
            val defaultAvatarRes = AvatarUtils.getDefaultAvatar()
            (binding as UserFragmentBinding).avatarImage.setImageResource(defaultAvatarRes)
            (binding as UserFragmentBinding).roleNameText.text = name

        }
        val instance: RemainingDayHelper = RemainingDayHelper.getInstance()
        // Remaining days are recomputed with the host activity every time a check arrives.
        instance.updateRemainingDays(requireActivity())
        val result = event.checkResultEntity
        // A null result leaves product, expiry and username as they were, and a null expiry shows
        // as empty.
        if (result != null) {
            val productName =
                if (!result.getProductName()
                        .isNullOrEmpty()
                ) result.getProductName() else getString(R.string.free_trial)
            (binding as UserFragmentBinding).productText.setText(productName)
            (binding as UserFragmentBinding).expiredText.text = result.getExpired() ?: ""
            (binding as UserFragmentBinding).usernameText.text = result.getUsername()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RemainingDayEvent?) {
        // This handler only clears the sticky RemainingDayEvent and changes no view.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
    }
}
