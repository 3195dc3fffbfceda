package app.user;

import android.content.Intent;
import android.view.View;

import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.dortavo.view.base.BaseFragment;

import app.sports.ui.SportsFragment;

// 导航点击监听器。
// 作用：根据 action 标识处理导航按钮点击。
//       UserFragment（action=0）点击后跳转 RoleActivity 进行角色选择；
//       SportsFragment（其他 action）点击后通过 Activity Result API 跳转 LeagueSortActivity 进行联赛排序。
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    // 构造函数：
    //   - action: 导航操作类型（0 = UserFragment 角色选择，其他 = SportsFragment 联赛排序）。
    //   - fragment: 触发此监听器的 BaseFragment 实例。
    public NavigationClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 根据 action 执行对应的页面跳转。
    @Override
    public void onClick(View v) {
        // Each branch casts the fragment, so action 0 requires a UserFragment and any other value
        // a SportsFragment; a mismatch throws ClassCastException.
        switch (action) {
            case 0:     // UserFragment: 跳转 RoleActivity
            ((UserFragment) fragment).context.startActivity(new Intent(((UserFragment) fragment).context, RoleActivity.class));
                break;
            default:     // SportsFragment: 跳转 LeagueSortActivity
                ((SportsFragment) fragment).activityLauncher.launch(new Intent(((SportsFragment) fragment).requireActivity(), LeagueSortActivity.class), null);
                break;
        }
    }
}
