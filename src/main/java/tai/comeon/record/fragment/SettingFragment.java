/*
 * Settings tab with links to the privacy, policy, feedback and about screens and a switch for
 * personalised recommendations stored in AdPrefs. init sets the switch icon from the stored
 * preference and shows the switch only when the channel string resource is "vivo". viewClick tells
 * the clicked view apart by id. For the switch it flips both the icon and the stored value, so the
 * two stay in step.
 */
package tai.comeon.record.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;
import tai.comeon.record.activty.AboutActivity;
import tai.comeon.record.activty.FeedbackActivity;
import tai.comeon.record.activty.PrivacyActivity;
import tai.comeon.record.ad.AdPrefs;
import tai.comeon.record.base.BaseFragment;

public class SettingFragment extends BaseFragment {


	@BindView(R.id.topbar)
	QMUITopBarLayout topBar;
	@BindView(R.id.qib_user_notice)
	ImageView qib_user_notice;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_setting_ui;
	}

	@Override
	protected void init() {
		topBar.setTitle("我的");

		// The icon follows the stored preference each time init runs, so it matches whatever
		// viewClick last saved.
		if (AdPrefs.isPersonalEnabled()) {
			qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
		} else {
			qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
		}

		// the personalisation switch is only offered on the vivo channel
		if ("vivo".equals(getString(R.string.channel))){
			qib_user_notice.setVisibility(View.VISIBLE);
		} else {
			qib_user_notice.setVisibility(View.GONE);
		}

	}


	@OnClick({R.id.layoutPrivacy, R.id.policy, R.id.feedback, R.id.qib_user_notice, R.id.about})
	public void viewClick(View view) {
		int i = view.getId();
		if (i == R.id.qib_user_notice) {
			// The stored value decides the direction: if enabled it is turned off, if disabled it
			// is turned on, each with a short toast.
			if (AdPrefs.isPersonalEnabled()) {
				qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
				AdPrefs.setPersonalEnabled(false);
				Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
			} else {
				qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
				AdPrefs.setPersonalEnabled(true);
				Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
			}

		} else if (i == R.id.policy) {
			// policy and layoutPrivacy open the same activity, with codes 1 and 0.
			PrivacyActivity.start(getContext(), 1);
		} else if (i == R.id.layoutPrivacy) {
			PrivacyActivity.start(getContext(), 0);
		} else if (i == R.id.feedback) {
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
		} else if (i == R.id.about) {
			startActivity(new Intent(getActivity(), AboutActivity.class));
		}
	}
}
