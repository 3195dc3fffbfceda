package app.user;

import android.view.View;

import clientgosdk.Clientgosdk;

import org.greenrobot.eventbus.EventBus;

import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.utils.AppState;

import xyz.dortavo.utils.PreferenceStore;
// 用户页面登出按钮点击监听器。
// 作用：处理登出操作，清理所有登录相关状态。
//       清除内存中的校验结果、本地存储中的用户凭据和角色信息、
//       以及 Clientgosdk 的 Token，然后发送 CheckEvent(null) 和 LogoutEvent，
//       使应用恢复到未登录状态。
public final class LogoutClickListener implements View.OnClickListener {

    // 点击登出按钮时的处理逻辑：
    //   1. 清空 AppState 中缓存的 CheckResult。
    //   2. 清除本地存储中的 sp_is_login_new、sp_account、sp_token、
    //      角色选择和角色实体数据。
    //   3. 清除 Clientgosdk 的认证 Token。
    //   4. 发送 CheckEvent(null) 通知账户状态变更。
    //   5. 发送 LogoutEvent 触发登出后的清理操作。
    //   6. 重置校验标志并触发家长锁定事件。
    @Override
    public void onClick(View v) {
        // Memory state, stored credentials, role data and the SDK token are all cleared before any
        // event is posted, so handlers of these events see the logged-out state.
        AppState.getInstance().setCheckResult(null);
        PreferenceStore.getInstance().remove("sp_is_login_new");
        PreferenceStore.getInstance().remove("sp_account");
        PreferenceStore.getInstance().remove("sp_token");
        PreferenceStore.getInstance().remove("flutter.selectRoles");
        PreferenceStore.getInstance().remove("flutter.role_entity");
        Clientgosdk.clearToken();
        EventBus.getDefault().post(new CheckEvent(null));
        EventBus.getDefault().post(new LogoutEvent(true));
        // checked is reset only after the CheckEvent and LogoutEvent are posted, and
        // ParentalLockEvent always goes last.
        AppState.getInstance().checked = false;
        EventBus.getDefault().post(new ParentalLockEvent());
    }
}
